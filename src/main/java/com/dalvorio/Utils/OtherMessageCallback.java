/*
 * Handler callback that passes the five bundle strings to Other.dispenseTask for code 101 and
 * ignores every other code.
 */
package com.dalvorio.Utils;

import android.os.Handler;
import android.os.Message;

final class OtherMessageCallback implements Handler.Callback {
    @Override
    public boolean handleMessage(Message msg) {

        // A key missing from the bundle yields null here.
        String payType = msg.getData().getString("str_pay");
        String payCode = msg.getData().getString("str_code");
        String billingIndex = msg.getData().getString("str_billing");
        String name = msg.getData().getString("str_name");
        String price = msg.getData().getString("str_price");
        switch (msg.what) {

            case 101:
                Other.dispenseTask(payType, payCode, billingIndex, name, price);
                break;

            default:
                break;

        }

        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
