package com.dalvorio.sdk;

import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.dalvorio.Utils.Utils;

/**
 * Lets the user drag the floating logo, writing position and size state straight into FloatView's
 * shared fields. A press records the start point and measures the screen and menu. Each move
 * shifts posX and posY by the finger's delta within the screen bounds. A release restarts the
 * auto-hide countdown and snaps the logo to the left or right edge. A single move step over 8 px
 * turns clicking off, so the release is not treated as a tap.
 */
class DragTouchListener implements View.OnTouchListener {
    final FloatView floatView;

    DragTouchListener(FloatView floatView) {
        this.floatView = floatView;
    }

    public boolean onTouch(View view, MotionEvent motionevent) {
        // Runs for every event, even while the popup is open, and restores the full-opacity logo.
        floatView.resetLogo();
        int action = motionevent.getAction();
        // While the menu popup is showing, dragging is ignored entirely.
        if (floatView.popupWindow == null || !floatView.popupWindow.isShowing()) {
            View parentView = (View) view.getParent();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    floatView.touchStartX = (int) motionevent.getRawX();
                    floatView.touchStartY = (int) motionevent.getRawY();
                    // The parent's size stands in for the menu size in the bounds used below.
                    floatView.menuWidth = parentView.getWidth();
                    floatView.menuHeight = parentView.getHeight();
                    DisplayMetrics displaymetrics = Utils.getDisplayMetrics(floatView.appContext);
                    floatView.screenWidth = displaymetrics.widthPixels;
                    floatView.screenHeight = displaymetrics.heightPixels;
                    floatView.density = displaymetrics.density;
                    Log.d("FloatView", "mScreenWidth:" + floatView.screenWidth + ", mScreenHeight:" + floatView.screenHeight + ", mDensity:" + floatView.density);
                    break;
            }
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                    floatView.scheduleAutoHide();
                    // The view is still clickable only if no move step exceeded 8 px. The release
                    // then counts as a tap, and the logo spins back.
                    if (view.isClickable()) {
                        view.startAnimation(FloatView.createRotateAnimation(true));
                    }
                    view.post(new ClickableRestoreTask(this, view));
                    // Snaps by which half holds posX. With a 1080 px screen, a 120 px menu and a
                    // margin of 10, posX 600 goes to 1080 - 120 - 10 = 950, and posX 300 goes to
                    // 0.
                    if (floatView.posX < floatView.screenWidth / 2) {
                        floatView.updatePosition(0, floatView.posY, floatView.gravity);
                    } else {
                        floatView.updatePosition(floatView.screenWidth - floatView.menuWidth - floatView.edgeMargin, floatView.posY, floatView.gravity);
                    }
                    break;
                default:
                    return false;
                case MotionEvent.ACTION_MOVE:
                    int rawX = (int) motionevent.getRawX();
                    int rawY = (int) motionevent.getRawY();
                    int deltaX = rawX - floatView.touchStartX;
                    int deltaY = rawY - floatView.touchStartY;
                    // With left gravity x grows rightward; otherwise x counts from the right, so
                    // the delta is inverted. Same for top gravity and y.
                    if ((floatView.gravity & Gravity.LEFT) == Gravity.LEFT) {
                        floatView.posX += deltaX;
                    } else {
                        floatView.posX -= deltaX;
                    }
                    if ((floatView.gravity & Gravity.TOP) == Gravity.TOP) {
                        floatView.posY += deltaY;
                    } else {
                        floatView.posY -= deltaY;
                    }
                    // Keeps the menu on screen: x stays between edgeMargin and screenWidth -
                    // menuWidth - edgeMargin, and y stays between 0 and screenHeight - menuHeight.
                    floatView.posX = Math.max(floatView.posX, floatView.edgeMargin);
                    floatView.posX = Math.min(floatView.posX, floatView.screenWidth - floatView.menuWidth - floatView.edgeMargin);
                    floatView.posY = Math.max(floatView.posY, 0);
                    floatView.posY = Math.min(floatView.posY, floatView.screenHeight - floatView.menuHeight);
                    floatView.updatePosition(floatView.posX, floatView.posY, floatView.gravity);
                    // Resetting the start point makes the next delta relative to this event, not
                    // to the press.
                    floatView.touchStartX = (int) motionevent.getRawX();
                    floatView.touchStartY = (int) motionevent.getRawY();
                    // Adds the absolute deltas of this step. A move of 5 px and 4 px gives 9,
                    // which disables clicking until the release posts ClickableRestoreTask.
                    if (Math.abs(deltaX) + Math.abs(deltaY) > 8) {
                        view.setClickable(false);
                    }
                    break;
            }
            // Returning false lets the view's own touch handling run, and that handling delivers
            // the click.
            return false;
        }
        return false;
    }
}
