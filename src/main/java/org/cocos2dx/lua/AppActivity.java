package org.cocos2dx.lua;

import android.os.Bundle;

import com.dalvorio.Utils.GameLog;
import com.dalvorio.sdk.ZQSDK;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: it logs in to the SDK and starts the periodic log upload.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // super.onCreate runs first, so the activity is set up before the SDK logs in, and login
        // starts before the log upload.
        ZQSDK.getInstance().zqLogin(this);
        GameLog.init(this);
    }
}
