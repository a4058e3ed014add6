/*
 * Handles taps on the six menu buttons. The tapped button grows and fades for 300 ms, and its
 * action runs only when that animation ends, through ClickAnimationListener keyed by the view id.
 */
package com.dalvorio.sdk;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

class MenuClickListener implements View.OnClickListener {
    final FloatView floatView;

    MenuClickListener(FloatView owner) {
        floatView = owner;
    }

    public void onClick(View view) {
        Log.i("mBtnClickListener", "mBtnClickListener---mBtnClickListener");
        Animation animation = floatView.playAnimation(view, true, 300L);
        animation.setAnimationListener(new ClickAnimationListener(this, view.getId()));
        view.startAnimation(animation);
    }
}
