/*
 * Applies updates to the floating button when messages arrive, on the thread this handler is bound
 * to. A message can flip the button between the left and right edges, set the logo to one of
 * several alpha levels, or move it to the x offset in arg1. It reads the static floatView that
 * FloatWindow.show adds, and writes FloatView's logoView, gravity and position through
 * updatePosition.
 */
package com.dalvorio.sdk;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.ImageView;

import com.dalvorio.Utils.Utils;

class FloatHandler extends Handler {
    final FloatView floatMenu;

    FloatHandler(FloatView floatMenu) {
        this.floatMenu = floatMenu;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        synchronized (floatMenu) {
            // Nothing to update until show has added the floating view, so messages that arrive
            // before that are dropped.
            if (FloatWindow.floatView == null) {
                return;
            }
        }
        // The logo view is looked up again for every message, so it always comes from the
        // floatView that is current.
        floatMenu.logoView = (ImageView) FloatWindow.floatView.findViewById(Utils.getViewId(floatMenu.appContext, "btn_logo"));
        switch (msg.what) {
            case 1:
                // XOR with LEFT and then with RIGHT swaps the two, because the two constants share
                // one bit. For example, BOTTOM|LEFT (0x53) becomes 0x50 and then 0x55, which is
                // BOTTOM|RIGHT. Running it again gives BOTTOM|LEFT.
                floatMenu.gravity ^= Gravity.LEFT;
                floatMenu.gravity ^= Gravity.RIGHT;
                System.out.println("mGravity:" + floatMenu.gravity);
                // arg1 is the new x offset; y stays at the stored posY.
                floatMenu.updatePosition(msg.arg1, floatMenu.posY, floatMenu.gravity);
                break;
            case 2:
                floatMenu.logoView.setImageResource(Utils.getDrawableId(floatMenu.appContext, "zq_sdk_float_logo"));
                // The int setAlpha takes 0 to 255, so 150 is partly see-through, 255 below is
                // fully opaque, and 100 is dimmest.
                floatMenu.logoView.setAlpha(150);
                FloatWindow.floatView.invalidate();
                break;
            case 4:
                floatMenu.logoView.setImageResource(Utils.getDrawableId(floatMenu.appContext, "zq_sdk_float_logo"));
                floatMenu.logoView.setAlpha(255);
                FloatWindow.floatView.invalidate();
                break;
            case 100:
                floatMenu.logoView.setImageResource(Utils.getDrawableId(floatMenu.appContext, "zq_sdk_float_logo"));
                floatMenu.logoView.setAlpha(100);
                // Unlike cases 2 and 4, this case does not call invalidate.
                break;
            default:
                // Any other message moves the button to x = arg1 and keeps the current gravity and
                // y.
                floatMenu.updatePosition(msg.arg1, floatMenu.posY, floatMenu.gravity);
                break;
        }
    }
}
