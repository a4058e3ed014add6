package com.dalvorio.sdk;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;

class MenuClickListener implements View.OnClickListener {
    final FloatView floatView;

    MenuClickListener(FloatView owner) {
        floatView = owner;
    }

    /**
     * The action runs only after the 300 ms enlarge-and-fade animation ends.
     */
    public void onClick(View view) {
        Log.i("mBtnClickListener", "mBtnClickListener---mBtnClickListener");
        int id = view.getId();
        Animation animation;
        (animation = floatView.playAnimation(view, true, 300L)).setAnimationListener(new ClickAnimationListener(this, id));
        view.startAnimation(animation);
    }
}
