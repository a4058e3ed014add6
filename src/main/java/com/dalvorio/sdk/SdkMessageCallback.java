/*
 * Turns ZQSDK handler messages into effects on the handler's thread. It sends a game callback on
 * pay success, calls the Lua global javaCall with setInfoReady, or exits the process.
 */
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
     * Cases are ZQSDK's KEY_HANDLER constants: pay success, info ready and exit.
     */
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case ZQSDK.KEY_HANDLER_PAY_SUCCESS:
                Logger.log(ZQSDK.TAG, "Pay Success");
                // Sends status "1" with empty data to the callback id held in Pay.pendingFuncId.
                Pay.backToGame("1", "", Pay.pendingFuncId);
                break;
            case ZQSDK.KEY_HANDLER_JIAYI_INIT:
                Utils.callLuaGlobalFunction("javaCall", "setInfoReady");
                break;
            case ZQSDK.KEY_HANDLER_EXIT:
                System.exit(0);
                break;
        }

        return false;
    }
}
