package com.dalvorio.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dalvorio.Utils.Utils;

/**
 * Base class for a single overlay window shared by all instances through the static floatView.
 */
public abstract class FloatWindow {

    /**
     * Static like floatView, so that any instance can move the view that another one showed.
     */
    public static WindowManager windowManager;
    /**
     * Stays -1 until show adds the view, then becomes 1.
     */
    public int state = -1;
    public PopupWindow popupWindow;

    public Context activity;
    public Context appContext;
    public static WindowManager.LayoutParams layoutParams;
    public FloatView.HideTimerTask menuCountdown;// 菜单隐藏计时器

    /**
     * Static, so at most one floating view exists for the whole process. A non-null value means it
     * is already shown.
     */
    protected static View floatView;

    protected int posX = 10;
    protected int posY = 10;

    /**
     * Read when the object is built, so ZQSDK must already hold an activity.
     */
    protected float density = Utils.getDisplayMetrics(ZQSDK.getInstance().getActivity()).density;  // 手机屏幕像素密度
    // 悬浮按钮和菜单的位置
    int gravity;

    /**
     * 初始位置按屏幕密度缩放
     */
    public FloatWindow(int dx, int dy, int gravity) {
        // Converts dp to px, e.g. dx = 10 at density 3.0 gives posX = 30.
        this.posX = (int) (dx * density);
        this.posY = (int) (dy * density);
        this.gravity = gravity;
        appContext = ZQSDK.getInstance().getGlobalApplicationContext();
    }

    /**
     * Stores the new position and gravity even before the view exists, so show can apply them
     * later.
     */
    public void updatePosition(int x, int y, int anchor) {
        posX = x;
        posY = y;
        gravity = anchor;
        if (null != floatView) {
            //调整垂直方向以便在父容器中定位 LayoutParams.
            int verticalGravity;
            // Any anchor without TOP, such as CENTER or 0, is treated as BOTTOM.
            if ((anchor & Gravity.TOP) == Gravity.TOP) {
                verticalGravity = Gravity.TOP;
            } else {
                verticalGravity = Gravity.BOTTOM;
            }
            //根据anchor调整水平对齐并设置X偏移
            if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
                layoutParams.gravity = verticalGravity | Gravity.LEFT;
                layoutParams.x = posX;
            } else { // 调整为右对齐.
                layoutParams.gravity = verticalGravity | Gravity.RIGHT;
                layoutParams.x = posX;
            }
            int horizontalGravity;
            // The second pass sets the final gravity. It recombines the chosen horizontal edge
            // with TOP or BOTTOM, so the gravity written in the first pass is replaced.
            if ((gravity & Gravity.LEFT) == Gravity.LEFT) {// 调整水平方向以便在父容器中定位LayoutParams。
                horizontalGravity = Gravity.LEFT;
            } else {
                horizontalGravity = Gravity.RIGHT;
            }
            if ((anchor & Gravity.TOP) == Gravity.TOP) {// 顶部对齐并设置Y偏移
                layoutParams.gravity = horizontalGravity | Gravity.TOP;
                layoutParams.y = posY;
            } else {// 底部对齐并设置Y偏移
                layoutParams.gravity = horizontalGravity | Gravity.BOTTOM;
                layoutParams.y = posY;
            }
            // 更新View视图
            windowManager.updateViewLayout(floatView, layoutParams);
        }
    }

    /**
     * @param activity 展示的上下文
     */
    public synchronized void show(Activity activity) {
        // Activity正在退出则不展示悬浮窗
        if (activity.isFinishing()) {
            return;
        }
        // 刷新上下文
        this.activity = activity;
        // 判断若正在显示则不展示，防止出现重复的悬浮窗
        if (null == floatView) {
            // 初始化窗口管理器
            windowManager = (WindowManager) appContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            layoutParams = new WindowManager.LayoutParams();
            // 设置窗口类型
            layoutParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
            // Touches and key input outside the button still reach the app.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            float logoSize = activity.getResources().getDimension(Utils.getResourceId(activity, "dimen", "dw_sdk_floatmenu_btn_logo"));
            // The window is square and sized from the logo dimen resource.
            layoutParams.height = (int) logoSize;
            layoutParams.width = (int) logoSize;
            layoutParams.format = PixelFormat.RGBA_8888;
            // 创建悬浮窗并显示
            floatView = createView();
            windowManager.addView(floatView, layoutParams);
            // 更新悬浮窗的位置
            updatePosition(posX, posY, gravity);
            // 显示悬浮球
            floatView.setVisibility(View.VISIBLE);
            // 改变状态标识
            state = 1;
        }
    }

    /**
     * 抽象函数，在悬浮窗内容未定，不知其具体样式如何创建时，使用抽象方法进行回调。
     */
    public abstract View createView();

    /**
     * 关闭菜单弹窗
     */
    public void dismissPopup() {
        if (null != popupWindow) {
            popupWindow.dismiss();
        }
    }

}
