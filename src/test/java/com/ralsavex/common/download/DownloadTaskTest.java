/*
 * Checks that DownloadTask enqueues its url with DownloadManager and reports its index and file
 * path through the callback only once the download succeeds. downloadsTurn is also used by
 * UpdateCheckerTest. It sets a status on the requests held by Robolectric's DownloadManager
 * shadow, signals a change on DownloadQuery.CONTENT_URI, and drains the main looper so observers
 * of that uri can react.
 */
package com.ralsavex.common.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.os.Looper;
import android.util.SparseArray;

import com.ralsavex.common.download.util.DownloadQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {

    /** Sets the status of each enqueued download and tells the observers, as the provider does. */
    public static void downloadsTurn(int status) {
        downloadsTurn(status, "");
    }

    /** The same for the downloads whose url ends with urlEnd. */
    public static void downloadsTurn(int status, String urlEnd) {
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager dm = (DownloadManager) app.getSystemService(Application.DOWNLOAD_SERVICE);
        // Only ids 0 to 99 are probed, so a download with an id of 100 or more keeps its status.
        // With an empty urlEnd every request matches, because endsWith of an empty string is true.
        for (long id = 0; id < 100; id++) {
            DownloadManager.Request request = shadowOf(dm).getRequest(id);
            if (request != null && shadowOf(request).getUri().toString().endsWith(urlEnd)) {
                shadowOf(request).setStatus(status);
            }
        }
        // Setting a status on the shadow does not notify anyone by itself, so the change is
        // announced on the query uri, as the javadoc above describes.
        app.getContentResolver().notifyChange(DownloadQuery.CONTENT_URI, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSuccessfulDownloadGivesItsIndexAndPath() {
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<SparseArray> result = new AtomicReference<SparseArray>();
        DownloadTask task = new DownloadTask();
        // Index 3 goes in as an int and is expected back as the string "3" at key 0 of the result.
        task.startDownloadWithIndex(app, "http://cdn.example/mods/mod1.zip", 3, result::set);
        DownloadManager dm = (DownloadManager) app.getSystemService(Application.DOWNLOAD_SERVICE);
        assertEquals("http://cdn.example/mods/mod1.zip", shadowOf(shadowOf(dm).getRequest(task.downloadId)).getUri().toString());

        // A running status must not call back; only the successful status fills the SparseArray,
        // with the index at key 0 and the file path at key 1.
        downloadsTurn(DownloadManager.STATUS_RUNNING);
        assertNull(result.get());
        downloadsTurn(DownloadManager.STATUS_SUCCESSFUL);
        assertEquals("3", result.get().get(0));
        assertTrue(((String) result.get().get(1)).endsWith("/mod1.zip"));
    }
}
