/*
 * Runs the SdkManager login on a pool thread with the activity that zqLogin stored.
 */
package com.dalvorio.sdk;

class LoginTask implements Runnable {
    final ZQSDK zqsdk;

    LoginTask(ZQSDK zqsdkInstance) {
        zqsdk = zqsdkInstance;
    }

    public void run() {
        SdkManager.getInstance().login(zqsdk.mActivity);
    }
}
