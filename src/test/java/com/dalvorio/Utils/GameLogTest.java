/*
 * Drives the game log through the host. Each payDobilling call saves an entry to preferences, and
 * advancing the main looper by a minute triggers an upload to the log endpoint. The server's
 * answer decides the entries' fate: "1" keeps them and "0" clears them. The stop_submit_log and
 * start_submit_log codes pause and resume the upload.
 */
package com.dalvorio.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;

public class GameLogTest extends GameTestBase {
    private static final String LOG = "/game/log.php";

    @Before
    public void clearLogs() {
        GameLog.getPrefsEditor().clear().commit();
    }

    private static String call(String code, int funcId) {
        GameLog.payDobilling("", code, "", "", "", funcId);
        return GameHost.answerFor(funcId);
    }

    /**
     * Advances looper time by 60 s, then waits until the upload total equals uploads and the log
     * lock is released, so later asserts see that upload's outcome.
     */
    private static void aMinutePasses(int uploads) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        GameHost.waitFor(() -> GameHost.requestsTo(LOG).size() == uploads && !GameLog.logLocked);
        GameHost.settle();
    }

    @Test
    public void savedEntriesAreUploadedEveryMinuteAndClearedOnZero() {
        assertEquals("1||1", call("entry-one", 1));
        assertEquals(1, GameLog.getPrefs().getAll().size());

        GameHost.answers.put(LOG, "1");
        aMinutePasses(1);
        String body = GameHost.requestsTo(LOG).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("data=%5Bentry-one%5D") && body.contains("channel=1001"));
        assertEquals("acc9", GameHost.urlOf(GameHost.requestsTo(LOG).get(0)).queryParameter("account"));
        assertEquals("kept when the server refuses", 1, GameLog.getPrefs().getAll().size());

        GameHost.answers.put(LOG, "0");
        aMinutePasses(2);
        assertEquals(0, GameLog.getPrefs().getAll().size());
    }

    @Test
    public void stopAndStartSubmitLog() {
        call("entry-two", 2);
        assertEquals("1||3", call("stop_submit_log", 3));
        // Two minutes of looper time pass while uploads are stopped, and still no request may be
        // sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120));
        GameHost.settle();
        assertEquals(0, GameHost.requestsTo(LOG).size());
        assertEquals("1||4", call("start_submit_log", 4));
        GameHost.answers.put(LOG, "0");
        aMinutePasses(1);
        assertEquals(0, GameLog.getPrefs().getAll().size());
    }
}
