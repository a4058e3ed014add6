/*
 * Uploads one config id together with the SDK's device info on a pool thread. If the reply is
 * exactly the string success, it sends message 101 to the owner adapter's handler so the toast
 * shows on that handler's thread. Any exception, including one from a null reply, is printed and
 * no message is sent.
 */
package com.dalvorio.sdk;

import android.os.Message;

import com.dalvorio.Utils.Logger;
import com.dalvorio.api.ApiManager;

class UploadTask implements Runnable {
    final TestAdapter owner;
    final String config;

    UploadTask(TestAdapter owner, String config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public void run() {
        try {
            Logger.log("config_id", config + "******");

            String str = ApiManager.getInstance(ZQSDK.getInstance().getActivity()).uploadApkTested(config, ZQSDK.getInstance().getDeviceInfo());

            if (str.equals("success")) {
                Message msg = new Message();
                msg.what = 101;
                owner.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
