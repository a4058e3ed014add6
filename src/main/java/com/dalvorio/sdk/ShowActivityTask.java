package com.dalvorio.sdk;

import android.app.Activity;

class ShowActivityTask implements Runnable {
    final SdkManager sdkHelper;
    final Activity activity;

    ShowActivityTask(SdkManager sdkManager, Activity currentActivity) {
        sdkHelper = sdkManager;
        activity = currentActivity;
    }

    /**
     * Marks the float as shown before creating the menu, so the flag is set even if show throws.
     */
    public void run() {
        sdkHelper.floatShown = true;
        sdkHelper.createFloatMenu().show(activity);
    }
}
