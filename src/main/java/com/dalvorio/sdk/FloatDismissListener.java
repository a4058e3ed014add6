/*
 * Popup dismiss listener that keeps a FloatView reference but does nothing when the popup closes.
 */
package com.dalvorio.sdk;

import android.widget.PopupWindow;

class FloatDismissListener implements PopupWindow.OnDismissListener {
    final FloatView floatMenu;

    FloatDismissListener(FloatView floatMenu) {
        this.floatMenu = floatMenu;
    }

    @Override
    public void onDismiss() {
    }
}
