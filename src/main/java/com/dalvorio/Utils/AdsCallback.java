/*
 * Unpacks message 101's bundle on the handler's thread and forwards its five strings to
 * Ads.dispenseTask; messages with any other what value are ignored.
 */
package com.dalvorio.Utils;

import android.os.Handler;
import android.os.Message;

/**
 * Message 101 passes the bundle's five fields to Ads.dispenseTask.
 */
final class AdsCallback implements Handler.Callback {
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 101) {
            Ads.dispenseTask(msg.getData().getString("str_pay"), msg.getData().getString("str_code"),
                    msg.getData().getString("str_billing"), msg.getData().getString("str_name"),
                    msg.getData().getString("str_price"));
        }
        // Returning false lets the Handler's own handleMessage run after this callback as well.
        return false;
    }
}
