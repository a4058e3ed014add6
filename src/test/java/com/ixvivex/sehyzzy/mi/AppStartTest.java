/*
 * Robolectric tests of the app's start-up. The application that the manifest names, and a
 * UnicomApplication built by hand on channel 147, must register themselves with U8SDK and ZQSDK.
 * The manifest's application must also hand its channel and contexts to TalkingDataGA,
 * LSDKApplication and IapSDkManager. Launching the game must bind GameActivity to U8SDK and, two
 * seconds later, report setInfoReady to the engine. The tests only read the singletons and static
 * fields that the start-up hooks left behind.
 */
package com.ixvivex.sehyzzy.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.dalvorio.Utils.GameHost;
import com.dalvorio.sdk.ZQSDK;
import com.ralsavex.api.IapSDkManager;
import com.ralsavex.api.LSDKApplication;
import com.tendcloud.tenddata.TalkingDataGA;
import com.u8.sdk.U8Application;
import com.u8.sdk.U8SDK;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public final GameHost.Servers servers = new GameHost.Servers();

    @Test
    public void manifestApplicationSetsUpTheSdks() {
        // Robolectric has already created the manifest's application and run its attachBaseContext
        // and onCreate, so the assertions below only observe what those hooks set.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof U8Application);
        assertSame(app, U8SDK.getInstance().getApplication());
        assertSame(app, ZQSDK.getInstance().getApplication());
        // The Jiayi implementation and the isShowToBug flag are set during start-up, not by the
        // test.
        assertTrue(ZQSDK.getInstance().getJiayiImpl() instanceof Jiayi);
        // With no channel override, the channel name is "default", and the same string reaches
        // TalkingDataGA as its channel id.
        assertEquals("default", ZQSDK.getInstance().getChannelName());
        assertTrue(ZQSDK.getInstance().mJiayiModule.isShowToBug);
        assertEquals("default", TalkingDataGA.channelId);
        // LSDKApplication gets the base context in install and the application itself in onCreate,
        // which is why these two asserts compare different objects.
        assertSame(app.getBaseContext(), LSDKApplication.installedBase);
        assertSame(app, LSDKApplication.createdContext);
        assertTrue(IapSDkManager.getInstance().needLac);
        assertSame(app, IapSDkManager.getInstance().application);
    }

    @Test
    public void unicomApplicationSetsUpTheSdksItselfOnChannel147() {
        Application app = RuntimeEnvironment.getApplication();
        // The channel is switched before the hooks run, and the hooks are then called in the
        // platform's order, attachBaseContext before onCreate.
        GameHost.setChannel(147);
        UnicomApplication unicom = new UnicomApplication();
        unicom.attachBaseContext(app.getBaseContext());
        unicom.onCreate();
        // After its own hooks run, U8SDK and ZQSDK point at the new instance instead of the
        // manifest's application.
        assertSame(unicom, U8SDK.getInstance().getApplication());
        assertSame(unicom, ZQSDK.getInstance().getApplication());
        assertFalse("UnicomApplication's own flags, not MyApplication's", ZQSDK.getInstance().mJiayiModule.isShowToBug);
    }

    @Test
    public void gameStartConfiguresTheGameAndTellsTheEngine() {
        GameActivity game = GameHost.launchGame();
        assertSame(game, U8SDK.getInstance().getContext());
        // setInfoReady is sent with a delay, so it is absent right after launch and appears only
        // once the main looper has been advanced by two seconds.
        assertFalse(GameHost.luaCalls().contains("javaCall(setInfoReady)"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(GameHost.luaCalls().contains("javaCall(setInfoReady)"));
        // After start-up, with no config answer received, the module holds clear 1 and version 0.
        assertEquals(1, ZQSDK.getInstance().mJiayiModule.clear);
        assertEquals(0, ZQSDK.getInstance().mJiayiModule.version);
    }
}
