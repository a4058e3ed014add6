/*
 * Checks the answers Systems.payDobilling gives for dialling, init, exit and customer service,
 * read back as status|text|funcId.
 */
package com.dalvorio.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;

public class SystemsTest extends GameTestBase {
    private static String call(String code, String billing, int funcId) {
        Systems.payDobilling("", code, billing, "", "", funcId);
        return GameHost.answerFor(funcId);
    }

    @Test
    public void callPhoneDialsAndExitEndsTheGame() {
        // callphone answers 1|0 and starts an ACTION_DIAL activity for the number passed as
        // billing.
        assertEquals("1|0|1", call("callphone", "10086", 1));
        Intent dial = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
        assertEquals("1||2", call("sdkinit", "", 2));
        // exit answers status 2 and finishes the activity.
        assertEquals("2||3", call("exit", "", 3));
        assertTrue(game.isFinishing());
    }

    @Test
    public void customerServiceAnswersAccountAndPhone() {
        GameHost.answers.put("/ab_api/customerui.php", "{\"account\":\"a1\",\"phone\":\"p1\"}");
        assertEquals("1|a1&p1|4", call("cusservice", "", 4));
        // Without the customerui answer, the text falls back to acc9&95105, still in account&phone
        // order.
        GameHost.answers.remove("/ab_api/customerui.php");
        assertEquals("1|acc9&95105|5", call("cusservice", "", 5));
    }
}
