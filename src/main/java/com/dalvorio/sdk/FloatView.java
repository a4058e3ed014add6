/*
 * Builds the floating logo button and its popup menu of six actions. createView inflates the logo
 * layout and calls initMenuView, which inflates the menu and wires MenuClickListener to every
 * button. It also creates the popup and attaches the logo's click and drag listeners. Drag state
 * lives in package fields that DragTouchListener updates and showMenuPopup reads to pick the side
 * the menu opens on. A daemon Timer fires HideTimerTask three seconds after the latest
 * scheduleAutoHide, while the static menuItems and showPanelHandler carry customer-service data
 * and the dialog request from a pool thread.
 */
package com.dalvorio.sdk;

import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dalvorio.Utils.Logger;
import com.dalvorio.Utils.Utils;
import com.dalvorio.executor.ThreadPoolManager;

import java.util.HashMap;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class FloatView extends FloatWindow {
    public View menuView;

    ImageView logoView;

    /**
     * Filled from the logo's parent view on each press; zero until the first touch.
     */
    int menuWidth = 0;
    int menuHeight = 0;
    Boolean isAnimating = false;
    /**
     * Raw screen coordinates of the last press or move, used as the base for the next drag delta.
     */
    int touchStartX;
    int touchStartY;
    /**
     * Screen size in pixels, refreshed on each press from the display metrics.
     */
    int screenWidth;
    int screenHeight;
    /**
     * Gap kept from both screen edges while dragging, and from the right edge when snapping.
     */
    int edgeMargin;

    /**
     * One listener instance serves all six menu buttons, which it tells apart by view id.
     */
    private View.OnClickListener clickListener = new MenuClickListener(this);

    private View.OnTouchListener touchListener = new DragTouchListener(this);

    private Handler timerHandler = new FloatHandler(this);

    RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    RelativeLayout.LayoutParams menuParams = new RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
    /**
     * A daemon timer, so its thread does not keep the process alive. Every auto-hide task runs on
     * it.
     */
    private Timer hideTimer = new Timer(true);
    /**
     * Keyed by the 1-based item index. It is static, so entries outlive any one instance, and they
     * are overwritten but never removed.
     */
    public static HashMap<Integer, ItemData> menuItems = new HashMap<>();
    static Handler showPanelHandler = new Handler(new PanelMessageCallback());
    /**
     * Bound to the looper of the thread that runs the constructor.
     */
    Handler handler;

    public FloatView(int x, int y, int gravity) {
        super(x, y, gravity);
        menuCountdown = new HideTimerTask();
        // Starts the 3 s auto-hide countdown as soon as the view is constructed.
        scheduleAutoHide();
        handler = new Handler();
    }

    private static Animation createScaleFadeAnimation(long duration, boolean enlarge) {
        AnimationSet animationSet = new AnimationSet(true);
        // Scales around the view's centre: to 1.5x when enlarging, to 0 otherwise.
        animationSet.addAnimation(new ScaleAnimation(1.0F, !enlarge ? 0.0F : 1.5F, 1.0F, !enlarge ? 0.0F : 1.5F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F));
        animationSet.addAnimation(new AlphaAnimation(1.0F, 0.0F));
        animationSet.setDuration(duration);
        animationSet.setInterpolator(new DecelerateInterpolator());
        // fillAfter keeps the button in its end state, faded out, once the animation stops.
        animationSet.setFillAfter(true);
        return animationSet;
    }

    /**
     * Attaches the animation without starting it and returns it, so the caller can add a listener
     * before calling startAnimation.
     */
    Animation playAnimation(View view, boolean enlarge, long duration) {
        Animation animation = createScaleFadeAnimation(duration, enlarge);
        view.setAnimation(animation);
        return animation;
    }

    /**
     * Every value of i, including 4, falls through to VISIBLE.
     */
    private void showView(View view, int i) {
        switch (i) {
            default:
            case 1:
                view.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Re-adds the six buttons in the given order so the list reads away from the logo, then sets
     * the popup's content again. Nothing happens when the layout has no children.
     */
    private void rebuildButtons(LinearLayout layout, Button first, Button second, Button third, Button fourth, Button fifth, Button sixth) {
        if (layout.getChildCount() > 0) {
            layout.removeAllViews();
            layout.addView(first);
            layout.addView(second);
            layout.addView(third);
            layout.addView(fourth);
            layout.addView(fifth);
            layout.addView(sixth);
            popupWindow.setContentView(menuView);
        }
    }

    // Spins the logo 720 degrees, backwards when reverse is set.
    static Animation createRotateAnimation(boolean reverse) {
        // From 0 to 720 degrees, or 720 to 0 when reversed, around the view's own centre.
        Animation animation = new RotateAnimation(reverse ? 720.0F : 0.0F, !reverse ? 720.0F : 0.0F,
                Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setStartOffset(0L);
        animation.setDuration(400L);
        animation.setInterpolator(new DecelerateInterpolator());
        // fillAfter holds the final angle, and at 0 or 720 degrees that looks the same as the
        // start.
        animation.setFillAfter(true);
        return animation;
    }

    /**
     * Reads keys "1" to n, where n is the number of keys in menuJson, so it expects consecutive
     * numbering. For keys "1", "2" and "5", n is 3: key "3" throws, that index is skipped, and "5"
     * is never read.
     */
    static void parseMenuItems(JSONObject menuJson) {
        for (int i = 1; i <= menuJson.length(); i++) {
            try {
                System.out.println(menuJson.length() + "+------------++");
                String itemString = menuJson.getString(String.valueOf(i));
                if (!itemString.equals(null)) {
                    System.out.println(i + "++++++");
                    // Each item is parsed as a JSON object, and its data field is parsed again for
                    // action and config_id.
                    JSONObject itemJson = new JSONObject(itemString);
                    ItemData menuItem = new ItemData();
                    // name, id, data.action and data.config_id go to itemCode, itemKey, itemValue
                    // and itemLabel.
                    menuItem.itemCode = itemJson.getString("name");
                    menuItem.itemKey = itemJson.getString("id");
                    JSONObject dataJson = new JSONObject(itemJson.getString("data"));
                    menuItem.itemValue = dataJson.getString("action");
                    menuItem.itemLabel = dataJson.getString("config_id");
                    menuItems.put(i, menuItem);
                    System.out.println(menuItems.get(i) + "-----" + menuItems.get(i).itemKey);
                } else {
                    Log.i("tempData", "tempData is null");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Shows every manifest meta-data key with its value as text in a PackageInfoDialog. When the
     * string lookup gives null, the int lookup is used instead. No dialog appears when the
     * meta-data bundle is null.
     */
    final void showAccountInfo() throws PackageManager.NameNotFoundException {
        HashMap<String, String> kvs = new HashMap<>();

        Bundle metaData = Utils.getMetaData(appContext);
        if (metaData != null) {
            Set<String> set = metaData.keySet();
            for (String key : set) {
                Logger.log(key, key);
                String str = Utils.getMetaDataString(appContext, key);
                if (str == null) {
                    kvs.put(key, "" + Utils.getMetaDataInt(appContext, key));
                } else {
                    kvs.put(key, str);
                }
            }
            new PackageInfoDialog(ZQSDK.getInstance().getActivity(), kvs).show();
        }
    }

    final void openCustomerService() {
        Log.i("floatball", "openCustormerService---openCustormerService");
        // The request runs on the shared pool, so the network call stays off the calling thread.
        ThreadPoolManager.getInstance().execute(new CustomerServiceTask(this));
    }

    final void openStrategy() {
    }

    final void openHelp() {
    }

    private void initMenuView() {
        scheduleAutoHide();

        menuView = LayoutInflater.from(appContext).inflate(Utils.getLayoutId(appContext, "zq_sdk_floatmenu_container"), null);

        View goToUserInfo = menuView.findViewById(Utils.getViewId(appContext, "account"));

        View goToPkgInfo = menuView.findViewById(Utils.getViewId(appContext, "packages"));
        View goToGameActivity = menuView.findViewById(Utils.getViewId(appContext, "activities"));
        View goToStrategy = menuView.findViewById(Utils.getViewId(appContext, "strategy"));
        View goToHelp = menuView.findViewById(Utils.getViewId(appContext, "help"));
        View goToCustomer = menuView.findViewById(Utils.getViewId(appContext, "customer"));
        goToUserInfo.setOnClickListener(clickListener);
        goToPkgInfo.setOnClickListener(clickListener);
        goToHelp.setOnClickListener(clickListener);
        goToStrategy.setOnClickListener(clickListener);
        goToGameActivity.setOnClickListener(clickListener);
        goToCustomer.setOnClickListener(clickListener);
        // floatView was assigned by createView just before this method runs.
        logoView = (ImageView) floatView.findViewById(Utils.getViewId(appContext, "btn_logo"));
        logoView.setFocusable(true);
        logoView.requestFocus();
        // Needs menuView, inflated above, as its content. It must run before showMenuPopup, which
        // uses popupWindow.
        initPopupWindow();
        logoView.setOnClickListener(new FloatClickListener(this));
        logoView.setOnTouchListener(touchListener);
        showView(goToUserInfo, 1);
        showView(goToCustomer, 4);
    }

    private void initPopupWindow() {
        // Built once; later calls keep the existing window.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(appContext);
            popupWindow.setContentView(menuView);
            // 250 dp wide by 48 dp high, converted to pixels with the display density.
            popupWindow.setWidth((int) (250F * density));
            popupWindow.setHeight(Utils.dpToPx(appContext, 48F));
            popupWindow.setOnDismissListener(new FloatDismissListener(this));
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(false);
            popupWindow.setFocusable(false);
        }
    }

    public void openPackages() {
    }


    public void openActivities() {
    }


    public void showMenuPopup() {
        LinearLayout buttonContainer = (LinearLayout) menuView.findViewById(Utils.getViewId(appContext, "btn_container"));
        Button accountBtn = (Button) menuView.findViewById(Utils.getViewId(appContext, "account"));
        Button packagesBtn = (Button) menuView.findViewById(Utils.getViewId(appContext, "packages"));
        Button activitiesBtn = (Button) menuView.findViewById(Utils.getViewId(appContext, "activities"));
        Button strategyBtn = (Button) menuView.findViewById(Utils.getViewId(appContext, "strategy"));
        Button helpBtn = (Button) menuView.findViewById(Utils.getViewId(appContext, "help"));
        Button customerBtn = (Button) menuView.findViewById(Utils.getViewId(appContext, "customer"));
        // A logo in the left half gets the right-pointing frame, buttons from account to customer,
        // and an x just past its right edge. Otherwise the order is reversed and the popup sits to
        // the logo's left.
        if (posX < screenWidth / 2) {
            buttonContainer.setBackgroundResource(Utils.getDrawableId(appContext, "zq_choice_frame_r"));
            rebuildButtons(buttonContainer, accountBtn, packagesBtn, activitiesBtn, strategyBtn, helpBtn, customerBtn);
            // Overlaps the logo by 3 dp: at density 2 and a right edge of 100 px, x is 94.
            popupWindow.showAtLocation(logoView, Gravity.NO_GRAVITY, (int) (logoView.getRight() - 3F * density), logoView.getTop());
        } else {
            buttonContainer.setBackgroundResource(Utils.getDrawableId(appContext, "zq_choice_frame_l"));
            rebuildButtons(buttonContainer, customerBtn, helpBtn, strategyBtn, activitiesBtn, packagesBtn, accountBtn);
            // Puts the popup's right edge 3 dp inside the logo: a 500 px width at density 2 gives
            // x = -494.
            popupWindow.showAtLocation(logoView, Gravity.NO_GRAVITY, (int) (-popupWindow.getWidth() + 3F * density), logoView.getTop());
        }
    }

    protected void resetLogo() {
        logoView.setImageResource(Utils.getDrawableId(appContext, "zq_sdk_float_logo"));
        // 255 is full opacity for setAlpha(int).
        logoView.setAlpha(255);
        isAnimating = false;
    }

    /**
     * Restarts the countdown. A TimerTask that has been scheduled cannot be scheduled again, so
     * each call cancels the pending task and schedules a fresh one for 3000 ms.
     */
    protected void scheduleAutoHide() {
        if (hideTimer != null) {
            if (menuCountdown != null) {
                menuCountdown.cancel();
            }
            menuCountdown = new HideTimerTask();
            hideTimer.schedule(menuCountdown, 3000L);
        }
    }

    class HideTimerTask extends TimerTask {

        public void run() {
            // Posts 100 so the hide runs on the handler's thread rather than the Timer thread.
            timerHandler.obtainMessage(100).sendToTarget();
        }

    }

    @Override
    public View createView() {
        View view = LayoutInflater.from(appContext).inflate(Utils.getLayoutId(appContext, "zq_sdk_floatmenu_logo"), null);
        // Assigned before initMenuView, which looks up the logo inside it.
        floatView = view.findViewById(Utils.getViewId(appContext, "relativeLayout"));
        initMenuView();
        return view;
    }
}
