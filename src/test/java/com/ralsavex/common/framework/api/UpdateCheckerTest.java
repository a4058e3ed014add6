/*
 * Tests how UpdateChecker handles the server's answers, given straight to onResult: result 1 lists
 * modules to download or delete, and result 2 offers a newer app. setUp points the checker at a
 * fresh activity and its "modules" preferences, so dialogs and stored values land there. Download
 * completion is simulated through DownloadTaskTest.downloadsTurn. Dialog buttons are then clicked
 * and the main looper drained to follow what each choice starts.
 */
package com.ralsavex.common.framework.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.ixvivex.sehyzzy.mi.StartActivity;
import com.ralsavex.common.download.DownloadTaskTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {
    /**
     * The checker comes from getInstance, so setUp replaces its context and prefs before each
     * test.
     */
    private final UpdateChecker checker = UpdateChecker.getInstance();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        checker.mContext = activity;
        checker.prefs = activity.getSharedPreferences("modules", Context.MODE_PRIVATE);
    }

    @Test
    public void modulesAreDownloadedAndStored() {
        // An old entry under b lets the test see that a module marked deleted has its stored set
        // removed.
        checker.prefs.edit().putStringSet("b", new HashSet<String>(Arrays.asList("old"))).commit();
        checker.onResult("{\"result\":1,\"modules\":["
                + "{\"url\":\"http://cdn.example/a.zip\",\"deleted\":0,\"module_name\":\"a\",\"version_name\":\"1.1\",\"version_code\":\"2\"},"
                + "{\"url\":\"http://cdn.example/b.zip\",\"deleted\":1,\"module_name\":\"b\",\"version_name\":\"1\",\"version_code\":\"1\"}]}");
        // Only b's download finishes here; while a is still pending nothing is saved and no dialog
        // is shown, so the checker waits for both modules.
        DownloadTaskTest.downloadsTurn(DownloadManager.STATUS_SUCCESSFUL, "/b.zip");
        assertFalse("nothing is saved while a.zip is still loading", checker.prefs.contains("isNeedLoad"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        DownloadTaskTest.downloadsTurn(DownloadManager.STATUS_SUCCESSFUL);

        SharedPreferences prefs = checker.prefs;
        String path = activity.getExternalFilesDir("Download").getAbsolutePath() + "/a.zip";
        // Each stored module is a string set of key&value pairs: the path under the app's external
        // Download folder, the module name, and the two version fields as sent.
        assertEquals(new HashSet<String>(Arrays.asList("path&" + path, "moduleName&a", "moduleVersionCode&2",
                "moduleVersionName&1.1")), prefs.getStringSet("a", null));
        assertFalse(prefs.contains("b"));
        // After saving, isFirst is false and isNeedLoad is true, and the negative button of the
        // dialog that follows opens StartActivity.
        assertFalse(prefs.getBoolean("isFirst", true));
        assertTrue(prefs.getBoolean("isNeedLoad", false));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("应用已更新", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewerAppVersionIsOfferedAndInstalled() {
        checker.onResult("{\"result\":2,\"version_code\":1,\"package_name\":\"com.ixvivex.sehyzzy.mi\",\"url\":\"http://cdn.example/app.apk\"}");
        // Version code 1 is not offered, which the assert message calls the same version; version
        // 5 is offered further down, even though its package name has spaces around it.
        assertNull("the same version is not offered", ShadowAlertDialog.getLatestAlertDialog());

        checker.onResult("{\"result\":2,\"version_code\":5,\"package_name\":\" com.ixvivex.sehyzzy.mi \",\"url\":\"http://cdn.example/app.apk\"}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您有新的更新！", shadowOf(dialog).getMessage().toString());
        // The negative button only dismisses the offer. The positive button downloads the apk and,
        // once that download succeeds, starts an ACTION_VIEW intent with the package-archive type
        // on the downloaded file.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        checker.onResult("{\"result\":2,\"version_code\":5,\"package_name\":\"com.ixvivex.sehyzzy.mi\",\"url\":\"http://cdn.example/app.apk\"}");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadTaskTest.downloadsTurn(DownloadManager.STATUS_SUCCESSFUL);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/app.apk"));
    }
}
