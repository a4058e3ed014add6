/*
 * Handles messages for TestAdapter's handler. Message 101, sent by UploadTask after a successful
 * upload, shows a success toast on the SDK's current activity. Returning false lets the Handler's
 * own handleMessage run as well.
 */
package com.dalvorio.sdk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class TestResultCallback implements Handler.Callback {
    final TestAdapter owner;

    TestResultCallback(TestAdapter owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 101:
                Toast.makeText(ZQSDK.getInstance().getActivity(), "测试结果上传成功", Toast.LENGTH_LONG).show();
                break;
        }
        return false;
    }
}
