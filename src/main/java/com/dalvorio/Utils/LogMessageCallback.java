/*
 * Handler callback that routes log messages. Code 101 passes the five bundle strings to
 * GameLog.dispenseTask, code 102 starts GameLog.submitLogs, and any other code is ignored.
 */
package com.dalvorio.Utils;

import android.os.Handler;
import android.os.Message;

final class LogMessageCallback implements Handler.Callback {
    @Override
    public boolean handleMessage(Message msg) {

        // Keys that are absent from the bundle come through as null.
        String payType = msg.getData().getString("str_pay");
        String payCode = msg.getData().getString("str_code");
        String billingIndex = msg.getData().getString("str_billing");
        String name = msg.getData().getString("str_name");
        String price = msg.getData().getString("str_price");

        switch (msg.what) {
            case 101:
                GameLog.dispenseTask(payType, payCode, billingIndex, name, price);
                break;
            case 102:

                GameLog.submitLogs();
                break;

            default:
                break;

        }

        // Returning false leaves the message unconsumed, so the Handler's own handleMessage still
        // runs afterwards.
        return false;
    }
}
