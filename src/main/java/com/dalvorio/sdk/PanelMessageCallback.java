/*
 * Shows a TestDialog on the current activity when message 103 arrives from CustomerServiceTask,
 * and ignores every other code. Returning false also passes the message to the handler's own
 * handleMessage.
 */
package com.dalvorio.sdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

final class PanelMessageCallback implements Handler.Callback {
    PanelMessageCallback() {
    }

    public boolean handleMessage(Message message) {
        switch (message.what) {
            default:
                break;

            case 103:
                Activity activity = ZQSDK.getInstance().getActivity();
                Dialog dialog = new TestDialog(activity);
                dialog.show();
                break;
        }

        return false;
    }
}
