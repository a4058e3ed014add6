/*
 * Performs the action of a tapped menu button after its click animation has ended. The stored view
 * id is compared with ids looked up by resource name, the matching FloatView action runs, and the
 * popup is then dismissed.
 */
package com.dalvorio.sdk;

import android.content.pm.PackageManager;

import com.dalvorio.Utils.Utils;

class ClickActionRunnable implements Runnable {
    final ClickAnimationListener animationListener;

    ClickActionRunnable(ClickAnimationListener clickAnimationListener) {
        animationListener = clickAnimationListener;
    }

    public void run() {
        // Ids are resolved by name on every run. A view id that matches none of the six names
        // performs no action but still reaches dismissPopup.
        if (animationListener.viewId == Utils.getViewId(animationListener.clickListener.floatView.appContext, "account")) {
            try {
                animationListener.clickListener.floatView.showAccountInfo();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        } else if (animationListener.viewId == Utils.getViewId(animationListener.clickListener.floatView.appContext, "packages")) {
            animationListener.clickListener.floatView.openPackages();
        } else if (animationListener.viewId == Utils.getViewId(animationListener.clickListener.floatView.appContext, "activities")) {
            animationListener.clickListener.floatView.openActivities();
        } else if (animationListener.viewId == Utils.getViewId(animationListener.clickListener.floatView.appContext, "strategy")) {
            animationListener.clickListener.floatView.openStrategy();
        } else if (animationListener.viewId == Utils.getViewId(animationListener.clickListener.floatView.appContext, "customer")) {
            animationListener.clickListener.floatView.openCustomerService();
        } else if (animationListener.viewId == Utils.getViewId(animationListener.clickListener.floatView.appContext, "help")) {
            animationListener.clickListener.floatView.openHelp();
        }

        animationListener.clickListener.floatView.dismissPopup();
    }
}
