package com.dalvorio.sdk;

import android.os.Handler;
import android.os.Message;

import com.dalvorio.Utils.Logger;
import com.dalvorio.Utils.Pay;
import com.dalvorio.Utils.Utils;

class SdkMessageCallback implements Handler.Callback {
    final ZQSDK zqsdk;

    SdkMessageCallback(ZQSDK zqsdkInstance) {
        zqsdk = zqsdkInstance;
    }

    /**
     * Cases are the literal values of ZQSDK's KEY_HANDLER constants: 275 pay success, 274 info
     * ready, 273 exit.
     */
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 275:
                Logger.log(ZQSDK.TAG, "Pay Success");
                Pay.backToGame("1", "", Pay.pendingFuncId);
                break;
            case 274:
                Utils.callLuaGlobalFunction("javaCall", "setInfoReady");
                break;
            case 273:
                System.exit(0);
                break;
        }

        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
