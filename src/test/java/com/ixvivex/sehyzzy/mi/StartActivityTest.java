/*
 * Checks which activity StartActivity opens for a given channel and SIM operator. started builds a
 * fresh StartActivity, waits until it is finishing, and returns the class name of the activity it
 * launched. Each call therefore reflects the channel and operator set just before it.
 */
package com.ixvivex.sehyzzy.mi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.dalvorio.Utils.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private String started() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Waiting for isFinishing makes sure the launch decision has been taken before the started
        // intent is read.
        GameHost.waitFor(start::isFinishing);
        return shadowOf(start).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void manifestChannelStartsGameActivity() {
        assertEquals(GameConfig.gameActivity, started());
    }

    @Test
    public void carrierChannelsAndChinaMobileSimOpenTheirSplash() {
        // No SIM operator is set yet, so channels 144, 146 and 147 are checked on their own
        // mapping to the egame, migu and unicom activities.
        GameHost.setChannel(144);
        assertEquals(GameConfig.egameActivity, started());
        GameHost.setChannel(146);
        assertEquals(GameConfig.miguActivity, started());
        GameHost.setChannel(147);
        assertEquals(GameConfig.unicomActivity, started());
        // a China Mobile SIM on a channel outside noMiguChannel, and on one inside it
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setSimOperator("46000");
        GameHost.setChannel(101);
        assertEquals(GameConfig.miguActivity, started());
        GameHost.setChannel(109);
        assertEquals(GameConfig.gameActivity, started());
    }
}
