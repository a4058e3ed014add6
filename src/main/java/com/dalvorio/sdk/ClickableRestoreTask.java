/*
 * Turns clicking back on for the logo. It is posted on ACTION_UP, so it runs after that event's
 * click handling and a drag's release does not count as a tap.
 */
package com.dalvorio.sdk;

import android.view.View;

class ClickableRestoreTask implements Runnable {
    final DragTouchListener touchListener;
    final View view;

    ClickableRestoreTask(DragTouchListener dragTouchListener, View target) {
        touchListener = dragTouchListener;
        view = target;
    }

    public void run() {
        view.setClickable(true);
    }
}
