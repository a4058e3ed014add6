package com.dalvorio.Utils;

import com.ixvivex.sehyzzy.mi.GameActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the servers and the game before each test, and stops the servers after it. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    protected GameActivity game;

    @Before
    public void startGame() throws Exception {
        GameHost.startServers();
        game = GameHost.launchGame();
    }

    @After
    public void stopServers() throws Exception {
        GameHost.stopServers();
    }
}
