package com.dalvorio.Utils;

import com.ixvivex.sehyzzy.mi.GameActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the servers and the game before each test, and stops the servers after it. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    @Rule
    public final GameHost.Servers servers = new GameHost.Servers();
    protected GameActivity game;

    @Before
    public void startGame() {
        game = GameHost.launchGame();
    }
}
