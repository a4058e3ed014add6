/*
 * Checks that FusionInitCallback reports its init code to the listener with result 1 for code 99
 * and result 0 for code 3. It also records the code and the initialised flag in the FusionState
 * singleton. The listener lambda joins event and data, so each report can be compared as text.
 */
package com.prilarel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FusionInitCallbackTest {

    @Test
    public void initPassedGoesOnToThePurchaseInitElseAnswersResultZero() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<String>();
        // FusionState is a singleton, so the callback writes into the same object that the asserts
        // read.
        FusionState state = FusionState.getInstance();
        FusionInitCallback callback = new FusionInitCallback(state, activity, "ch1", "app1",
                (event, data) -> heard.add(event + ":" + data));

        callback.onInitFinish(99);
        assertEquals("99:{result=1}", heard.get(0));
        assertEquals(99, state.initCode);
        assertTrue(state.initialized);

        // Code 3 answers result 0 yet still overwrites initCode, so the state holds the latest
        // code.
        callback.onInitFinish(3);
        assertEquals("3:{result=0}", heard.get(1));
        assertEquals(3, state.initCode);
    }
}
