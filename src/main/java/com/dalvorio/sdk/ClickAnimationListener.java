package com.dalvorio.sdk;

import android.os.Handler;
import android.view.animation.Animation;

/**
 * Carries the tapped button's id from MenuClickListener to the end of that button's animation.
 */
class ClickAnimationListener implements Animation.AnimationListener {
    final MenuClickListener clickListener;
    final int viewId;

    ClickAnimationListener(MenuClickListener menuClickListener, int id) {
        clickListener = menuClickListener;
        viewId = id;
    }

    public void onAnimationStart(Animation animation) {
    }

    public void onAnimationEnd(Animation animation) {
        // Posting instead of running directly makes the action execute after this animation
        // callback returns, on the current thread's looper.
        new Handler().post(new ClickActionRunnable(this));
    }

    public void onAnimationRepeat(Animation animation) {
    }
}
