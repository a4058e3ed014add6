package com.dalvorio.sdk;

import android.os.Message;

import com.dalvorio.api.ApiManager;

import org.json.JSONObject;

/**
 * Runs on a pool thread. It loads the menu data, stores it in FloatView.menuItems through
 * parseMenuItems, then sends message 103 so PanelMessageCallback shows the TestDialog on the
 * handler's thread. Any failure is only printed, and no dialog appears.
 */
class CustomerServiceTask implements Runnable {
    final FloatView floatView;

    CustomerServiceTask(FloatView floatView) {
        this.floatView = floatView;
    }

    public void run() {
        try {
            String response = ApiManager.getInstance(ZQSDK.getInstance().getActivity()).getTestInfo(ZQSDK.getInstance().getDeviceInfo());
            FloatView.parseMenuItems(new JSONObject(response));
            Message message = new Message();
            message.what = 103;
            FloatView.showPanelHandler.sendMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
