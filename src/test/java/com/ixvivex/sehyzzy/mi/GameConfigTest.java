/*
 * Tests of how the game reacts to U8SDK results and payment calls, run against the activity that
 * GameTestBase provides as game. u8Says feeds a code and a message to the SDK's listener and
 * drains the main looper, so toasts and posted work are visible to the next assert. offline
 * removes the active network, so checks that read the active network info see none. Timed steps
 * are reached by advancing the looper clock rather than by sleeping.
 */
package com.ixvivex.sehyzzy.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.dalvorio.Utils.GameHost;
import com.dalvorio.Utils.GameTestBase;
import com.dalvorio.Utils.Other;
import com.dalvorio.Utils.Pay;
import com.dalvorio.model.ConfigModule;
import com.dalvorio.sdk.ZQSDK;
import com.duoku.platform.single.DKPlatform;
import com.u8.sdk.BaiduPay;
import com.u8.sdk.BaiduUser;
import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;
import com.u8.sdk.extra.MyGame;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

public class GameConfigTest extends GameTestBase {
    @After
    public void unpay() {
        // MyGame's paid state is static, so it is reset here to keep it from carrying into the
        // next test.
        MyGame.setPaidForTest(false);
    }

    private static void u8Says(int code, String msg) {
        // U8SDK.onResult forwards only when a listener has been set, so this relies on the game
        // having registered one.
        U8SDK.getInstance().onResult(code, msg);
        // Running the main looper lets anything the listener posted to the main thread take effect
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void offline() {
        // With a null active network, SDKTools.isNetworkAvailable returns false, because the first
        // part of its check fails.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void loginAndSdkIdResults() {
        // Code 4 is a login success and code 5 a failure; each is shown as a toast and mirrored in
        // MyGame.loginStatus.
        u8Says(4, "");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(MyGame.loginStatus);
        u8Says(5, "");
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        assertFalse(MyGame.loginStatus);
        // Code 105 stores its message as the sdk id, an unlisted code such as 999 shows its
        // message as a toast, and code 106 finishes the game activity.
        u8Says(105, "sdk7");
        assertEquals("sdk7", MyGame.sdkId);
        u8Says(999, "note");
        assertEquals("note", ShadowToast.getTextOfLatestToast());
        u8Says(106, "");
        assertTrue(game.isFinishing());
    }

    @Test
    public void configJsonReachesTheSdkTwoSecondsLater() {
        ConfigModule module = ZQSDK.getInstance().mJiayiModule;
        // The config JSON reaches the module only after a two-second delay, so the looper clock is
        // moved on before the module is read.
        u8Says(109, "{\"version\":3,\"clear\":0,\"paylist\":\"p1\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("p1", module.info);
        assertEquals(3, module.version);
        assertEquals(0, module.clear);
        u8Says(109, "{\"version\":0,\"clear\":1,\"paylist\":\"p2\"}");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("version 0 drops the paylist", "", module.info);
        u8Says(109, "{\"version\":2,\"clear\":0,\"paylist\":\"p3\"}");
        // Code 110 arrives before the delayed p3 config is applied, and the module ends with
        // GameConfig's default paylist and clear instead of p3 and 0.
        u8Says(110, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(GameConfig.defaultPaylist, module.info);
        assertEquals(GameConfig.defaultClear, module.clear);
    }

    @Test
    public void jiayiPaysOnChannel170OnlyWithAChinaMobileSim() {
        MyGame.setPaidForTest(true);
        GameHost.setChannel(170);
        // On channel 170 with no SIM operator set, the call for function 1 is answered at once
        // with "2||1". The last field of the answer echoes the function id passed as the last
        // argument.
        Pay.payDobilling("", "101", "", "", "", 1);
        assertEquals("2||1", GameHost.answerFor(1));
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setSimOperator("46000");
        // Once the operator is 46000, the call for function 2 is answered "1||2", but only after
        // half a second of looper time.
        Pay.payDobilling("", "101", "", "", "", 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("1||2", GameHost.answerFor(2));
    }

    @Test
    public void exchangeOfflineAnswersTwo() {
        offline();
        // Without a network, the exchange request for code XYZ answers function 3 with status 2
        // and a payload whose succ is "5" and whose goods are empty.
        Other.payDobilling("", "to_exchange_code", "XYZ", "", "", 3);
        assertEquals("2|{\"succ\":\"5\",\"goods\":{}}|3", GameHost.answerFor(3));
    }

    @Test
    public void baiduPluginInitialisesExitsAndFailsPaymentOffline() {
        // calls is a static list in DKPlatform, so it is cleared to hold only this test's calls.
        // idle lets any work the BaiduUser constructor posted run before exit is called.
        DKPlatform.calls.clear();
        BaiduUser user = new BaiduUser(game);
        shadowOf(Looper.getMainLooper()).idle();
        user.exit();
        assertEquals(Arrays.asList("init", "bdgameInit", "bdgameExit"), DKPlatform.calls);
        assertTrue("the logout ends the game", game.isFinishing());

        offline();
        // An empty PayParams paid while offline shows the network toast and answers
        // Pay.pendingFuncId with status 2.
        new BaiduPay(game).pay(new PayParams());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("The network now is unavailable", ShadowToast.getTextOfLatestToast());
        assertEquals("2||" + Pay.pendingFuncId, GameHost.answerFor(Pay.pendingFuncId));
    }
}
