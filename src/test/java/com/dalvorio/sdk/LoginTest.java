/*
 * Launches the game once with a listener module registered, then checks what the login filled in.
 * That covers the device info fields, the key and signature in the login request, a single
 * onLogin, the analytics account and the absence of a float. A second login with READ_PHONE_STATE
 * denied must still send the apk key and the package name.
 */
package com.dalvorio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.dalvorio.Utils.GameHost;
import com.dalvorio.model.DeviceInfoModule;
import com.tendcloud.tenddata.TDGAAccount;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final GameHost.Servers servers = new GameHost.Servers();

    @Test
    public void loginFillsDeviceInfoAndTellsListeners() throws Exception {
        // Cleared so that the null check at the end reflects this login alone.
        FloatWindow.floatView = null;
        final int[] logins = {0};
        ZQSDK.getInstance().getSdkListeners().put(20, new GameHost.Module() {
            @Override
            public void onLogin(Activity act) {
                logins[0]++;
            }
        });
        // The listener is removed in finally, so it counts only the launch's login and never stays
        // registered for other tests.
        try {
            GameHost.launchGame();
        } finally {
            ZQSDK.getInstance().getSdkListeners().remove(20);
        }
        DeviceInfoModule info = ZQSDK.getInstance().getDeviceInfo();
        assertEquals("acc9", info.getAccountId());
        assertEquals("1", info.getGameLog());
        assertEquals("2", info.getUiPack());
        assertEquals("3", info.getTestCkpoint());
        assertEquals("1001", info.getApkKey());
        String body = GameHost.requestsTo("/ab_api/login.php").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("apk_key=1001") && body.contains("apk_signature=0a0b"));
        // The launch must call onLogin exactly once.
        assertEquals(1, logins[0]);
        assertEquals("acc9", TDGAAccount.current.accountId);
        assertNull("adpop 0 shows no float", FloatWindow.floatView);

        // Denies phone-state access before the second login.
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setReadPhoneStatePermission(false);
        // Fresh device info, so the second login fills it again under the denied permission.
        SdkManager.getInstance().deviceInfo = new DeviceInfoModule();
        ZQSDK.getInstance().zqLogin(ZQSDK.getInstance().getActivity());
        GameHost.waitFor(() -> GameHost.requestsTo("/ab_api/login.php").size() == 2);
        body = GameHost.requestsTo("/ab_api/login.php").get(1).getBody().readUtf8();
        assertTrue("without READ_PHONE_STATE: " + body, body.contains("apk_key=1001")
                && body.contains("package_name=com.ixvivex.sehyzzy.mi"));
    }
}
