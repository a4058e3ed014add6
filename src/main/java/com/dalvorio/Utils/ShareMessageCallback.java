/*
 * Handler callback that hands the five bundle strings to Share.dispenseTask for code 101 and
 * ignores every other code.
 */
package com.dalvorio.Utils;

import android.os.Handler;
import android.os.Message;

final class ShareMessageCallback implements Handler.Callback {
    @Override
    public boolean handleMessage(Message msg) {

        // Missing bundle keys arrive as null.
        String payType = msg.getData().getString("str_pay");
        String payCode = msg.getData().getString("str_code");
        String billingIndex = msg.getData().getString("str_billing");
        String name = msg.getData().getString("str_name");
        String price = msg.getData().getString("str_price");

        switch (msg.what) {
            case 101:
                //分享

                Share.dispenseTask(payType, payCode, billingIndex, name, price);
                break;

            default:
                break;

        }

        // Returning false lets the Handler's own handleMessage still run afterwards.
        return false;
    }
}
