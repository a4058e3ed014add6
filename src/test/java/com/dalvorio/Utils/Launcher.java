package com.dalvorio.Utils;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixvivex.sehyzzy.mi.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app in Robolectric, its host: the manifest's application, StartActivity, then the
 * activity it starts. Then it plays the game's Lua scripts for a few calls and prints each answer
 * that reached the engine. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        GameHost.startServers();
        try {
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            // StartActivity finishes itself after starting the next activity. The started intent
            // is read only after that.
            GameHost.waitFor(start::isFinishing);
            Intent next = shadowOf(start).getNextStartedActivity();
            System.out.println("== StartActivity started " + next.getComponent().getClassName());

            GameHost.launchGame(next);
            // Two seconds of looper time let the game's posted startup work run before the calls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

            // Each call takes a distinct funcId, and answerFor picks the answer carrying that id.
            Other.payDobilling("", "jiayi_init", "", "", "", 1);
            GameHost.answerFor(1);
            Config.payDobilling("", "account", "", "", "", 2);
            GameHost.answerFor(2);
            Pay.payDobilling("", "101", "", "", "", 3);
            GameHost.answerFor(3);
            Systems.payDobilling("", "sdkinit", "", "", "", 4);
            GameHost.answerFor(4);

            for (String call : GameHost.luaCalls()) {
                System.out.println("== Lua call: " + call);
            }
            for (String answer : GameHost.engineAnswers()) {
                // Limit -1 keeps empty fields, so "1||3" still gives three parts, with parts[1]
                // equal to "".
                String[] parts = answer.split("\\|", -1);
                System.out.println("== answer: kind " + parts[0] + ", text " + parts[1] + ", func id " + parts[2]);
            }
        } finally {
            GameHost.stopServers();
        }
    }
}
