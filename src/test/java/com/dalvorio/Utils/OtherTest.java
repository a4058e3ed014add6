/*
 * Checks the answers Other.payDobilling gives the engine for each code, read back by funcId as
 * status|text|funcId. It covers device and manifest values, the clipboard, both exchange paths and
 * the jiayi codes. It also checks that calls arriving while one is still open are refused.
 */
package com.dalvorio.Utils;

import static org.junit.Assert.assertEquals;

import com.u8.sdk.extra.MyGame;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class OtherTest extends GameTestBase {
    private static String call(String code, String billing, String name, String price, int funcId) {
        Other.payDobilling("", code, billing, name, price, funcId);
        return GameHost.answerFor(funcId);
    }

    @Test
    public void answersFromTheDeviceAndTheManifest() throws Exception {
        // The code is trimmed, so " account " is answered like account.
        assertEquals("1|acc9|1", call(" account ", "", "", "", 1));
        assertEquals("1|natsign|2", call("apksign", "", "", "", 2));
        // The text part of the answer is JSON whose config object carries these values.
        JSONObject config = new JSONObject(call("jiayi_init", "", "", "", 3).split("\\|")[1]).getJSONObject("config");
        assertEquals("1", config.getString("clear"));
        assertEquals("0", config.getString("version"));
        assertEquals("true", config.getString("isShowToBug"));
        assertEquals("{}", config.getJSONObject("info").toString());
        assertEquals("1||4", call("copy_to_clipboard", "abc", "", "", 4));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1|abc|5", call("get_clipboard", "", "", "", 5));
        // A null code still gets status 1 with empty text.
        assertEquals("1||6", call(null, "", "", "", 6));
    }

    @Test
    public void exchangeCodesGoToTheServices() {
        GameHost.answers.put("/gm/callback/duihuan2.php", "{\"goods\":1}");
        assertEquals("1|{\"goods\":1}|7", call("zq_exchange", "XYZ", "", "", 7));
        assertEquals("XYZ", GameHost.urlOf(GameHost.requestsTo("/gm/callback/duihuan2.php").get(0)).queryParameter("code"));
        // With no stubbed answer, the exchange still reports status 1, but its text is empty.
        GameHost.answers.remove("/gm/callback/duihuan2.php");
        assertEquals("1||8", call("zq_exchange", "XYZ", "", "", 8));

        // to_exchange_code: the channel's exchange service says the code was not found
        assertEquals("2|{\"succ\":\"2\",\"goods\":{}}|9", call("to_exchange_code", "XYZ", "", "", 9));
        // A numeric succ and a goods string of {id,count} pairs come back as quoted strings. For
        // example, {{1001,2},{1002,3}} becomes {"1001":"2","1002":"3"}. The finally block restores
        // the not-found answer for later tests.
        MyGame.exchangeAnswer = "{\"succ\":1,\"goods\":\"{{1001,2},{1002,3}}\"}";
        try {
            assertEquals("1|{\"succ\":\"1\",\"goods\":{\"1001\":\"2\",\"1002\":\"3\"}}|10",
                    call("to_exchange_code", "XYZ", "", "", 10));
        } finally {
            MyGame.exchangeAnswer = "{\"succ\":\"2\",\"goods\":\"{}\"}";
        }
    }

    @Test
    public void jiayiCodesAnswerOneAndABusyCallGetsTwo() {
        assertEquals("1||11", call("guide_log", "g1", "3", "1", 11));
        assertEquals("1||12", call("guide_log", "g1", "x", "1", 12));
        assertEquals("1||13", call("fight_log", "{\"hanleId\":1,\"sceneId\":2,\"sceneName\":\"s\",\"status\":1,\"level\":3}", "", "", 13));
        assertEquals("1||14", call("to_bug", "msg", "qq", "", 14));
        assertEquals("1||15", call("about_us", "", "", "", 15));
        assertEquals("1||16", call("more", "", "", "", 16));
        assertEquals("1||17", call("buy_handle", "2", "101", "", 17));
        assertEquals("1||18", call("other", "", "", "", 18));

        // Call 19 is still open when 20 and 21 arrive. Each of them gets status 2 at once, and 19
        // then answers normally.
        Other.payDobilling("", "account", "", "", "", 19);
        Other.payDobilling("", "account", "", "", "", 20);
        Other.payDobilling("", "account", "", "", "", 21);
        assertEquals("2||20", GameHost.answerFor(20));
        assertEquals("the open call stays open after a refusal", "2||21", GameHost.answerFor(21));
        assertEquals("1|acc9|19", GameHost.answerFor(19));
    }
}
