/*
 * Drives Config.payDobilling with each code and checks the kind|text|id answer the engine
 * receives, using the login answer that GameHost serves.
 */
package com.dalvorio.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConfigTest extends GameTestBase {
    /**
     * Sends one call and waits for the answer matched by its func id.
     */
    private static String call(String code, int funcId) {
        Config.payDobilling("", code, "", "", "", funcId);
        return GameHost.answerFor(funcId);
    }

    @Test
    public void answersTheLoginsGameFields() {
        assertEquals("1|acc9|1", call("account", 1));
        assertEquals("1|1|2", call("gamelog", 2));
        assertEquals("1|{\"ui_pack\":2}|3", call("uipack", 3));
        // paycode holds the text null in the login answer, and that text is passed on.
        assertEquals("1|null|4", call("paycode", 4));
        assertEquals("1|3|5", call("ckpoint", 5));
        // game returns the whole game object, checked here only by its opening fields.
        assertTrue(call("game", 6).startsWith("1|{\"test_ckpoint\":\"3\",\"account_id\":\"acc9\""));
        // An unknown code still answers kind 1 with empty text.
        assertEquals("1||7", call("other", 7));
    }

    @Test
    public void zhuqueConfigComesFromTheTacticsService() {
        // The answer is renamed on the way: isButton becomes isShowButton and isWindow becomes
        // isPopUpWindows.
        GameHost.answers.put("/platServlet/getTacticsParam", "{\"isButton\":\"1\",\"isWindow\":\"0\"}");
        assertEquals("1|{\"isShowButton\":\"1\",\"isPopUpWindows\":\"0\"}|8", call("get_zhuque_config", 8));
        // The tactics request must carry gameKey 1001 in its query.
        assertEquals("1001", GameHost.urlOf(GameHost.requestsTo("/platServlet/getTacticsParam").get(0)).queryParameter("gameKey"));
        GameHost.answers.remove("/platServlet/getTacticsParam");
        // With the answer removed the server gives 404, and the call answers kind 2 with empty
        // text.
        assertEquals("2||9", call("get_zhuque_config", 9));

        // a busy call is answered "1" with its own id
        Config.payDobilling("", "account", "", "", "", 10);
        // Calls 11 and 12 arrive while 10 is still open and get empty text, before 10 receives
        // acc9.
        Config.payDobilling("", "account", "", "", "", 11);
        Config.payDobilling("", "account", "", "", "", 12);
        assertEquals("1||11", GameHost.answerFor(11));
        assertEquals("1||12", GameHost.answerFor(12));
        assertEquals("1|acc9|10", GameHost.answerFor(10));
    }
}
