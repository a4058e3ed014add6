/*
 * Toggles the float menu when the floating button is tapped. If the popup is showing, it closes
 * it, restarts the auto-hide countdown and rotates the button back. Otherwise it stops any pending
 * hide countdown and opens the menu.
 */
package com.dalvorio.sdk;

import android.view.View;

class FloatClickListener implements View.OnClickListener {
    final FloatView floatMenu;

    FloatClickListener(FloatView floatMenu) {
        this.floatMenu = floatMenu;
    }

    @Override
    public void onClick(View v) {
        if (floatMenu.popupWindow.isShowing()) {
            floatMenu.dismissPopup();
            floatMenu.scheduleAutoHide();
            v.startAnimation(FloatView.createRotateAnimation(false));
        } else {
            // The countdown can be null when no hide timer has been set yet.
            if (null != floatMenu.menuCountdown) {
                floatMenu.menuCountdown.cancel();
            }
            floatMenu.showMenuPopup();
        }
    }
}
