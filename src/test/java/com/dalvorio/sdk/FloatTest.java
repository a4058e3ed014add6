/*
 * Covers the floating logo and its menu after a launch whose login has adpop 1. Dragging moves the
 * window's x, release snaps it to a screen side, a second login keeps the same view, and after
 * about 3 s the logo dims. The menu's entries must lay out inside it on one line each. The account
 * entry opens the package info dialog, and the customer entry opens the test dialog that uploads a
 * chosen item.
 */
package com.dalvorio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvorio.Utils.GameHost;
import com.dalvorio.Utils.Utils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FloatTest {
    @Rule
    public final GameHost.Servers servers = new GameHost.Servers();
    /**
     * The FloatView behind the logo's touch listener; tests read its layoutParams, widths and
     * menuView.
     */
    private FloatView floatMenu;

    @Before
    public void setUp() {
        // adpop 1 turns the float on; plugin and plugint are part of the same login answer.
        GameHost.answers.put("/ab_api/login.php", "{\"game\":\"{}\",\"sdk\":{\"adpop\":\"1\",\"down\":\"\",\"plugint\":1,\"plugin\":9}}");
        // Static state is reset so launchGame shows a fresh float instead of one left by an
        // earlier test.
        FloatWindow.floatView = null;
        SdkManager.getInstance().floatShown = false;
        GameHost.launchGame();
        // The menu is reached through the drag listener installed on the logo.
        floatMenu = (FloatView) ((DragTouchListener) shadowOf(logo()).getOnTouchListener()).floatView;
    }

    private View logo() {
        return FloatWindow.floatView.findViewById(Utils.getViewId(FloatWindow.floatView.getContext(), "btn_logo"));
    }

    private void touch(int action, int x, int y) {
        // Down time and event time are the same uptime; the trailing 0 is the meta state.
        long now = SystemClock.uptimeMillis();
        logo().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Touches the entry where it shows in the menu, as a finger would. */
    private void click(String name) {
        View entry = floatMenu.menuView.findViewById(Utils.getViewId(floatMenu.appContext, name));
        // Taps at the entry's centre in menu coordinates; an entry at left 20 with width 40 is
        // tapped at x 40. Then 400 ms of looper time runs the work the tap posts.
        GameHost.tap(floatMenu.menuView, entry.getLeft() + entry.getWidth() / 2, entry.getTop() + entry.getHeight() / 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    @Test
    public void loginShowsTheFloatOnceAndItSnapsAndDims() throws Exception {
        View shown = FloatWindow.floatView;
        // Logs in again and waits for the second login request, so the float code of that login
        // has run.
        ZQSDK.getInstance().zqLogin(ZQSDK.getInstance().getActivity());
        GameHost.waitFor(() -> GameHost.requestsTo("/ab_api/login.php").size() == 2);
        GameHost.settle();
        assertTrue(shown == FloatWindow.floatView);

        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 60, 10);
        // A 50 px move, from x 10 to x 60, moves the window's x by 50.
        assertEquals(50, floatMenu.layoutParams.x);
        touch(MotionEvent.ACTION_UP, 60, 10);
        assertEquals("snapped to the left side", 0, floatMenu.layoutParams.x);
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        // Moving three quarters of the screen width and releasing must place the logo flush right,
        // at screenWidth - menuWidth.
        touch(MotionEvent.ACTION_MOVE, 10 + floatMenu.screenWidth * 3 / 4, 10);
        touch(MotionEvent.ACTION_UP, 10 + floatMenu.screenWidth * 3 / 4, 10);
        assertEquals("snapped to the right side", floatMenu.screenWidth - floatMenu.menuWidth, floatMenu.layoutParams.x);
        FloatView second = SdkManager.getInstance().createFloatMenu();
        second.show(ZQSDK.getInstance().getActivity());
        // updatePosition on a newly created menu must move the shown view's x to 30.
        second.updatePosition(30, 0, floatMenu.gravity);
        assertEquals("a second menu moves the shown view", 30, floatMenu.layoutParams.x);

        // The dim is checked after 3.3 s of wall-clock time, not looper time.
        Thread.sleep(3300);
        GameHost.settle();
        assertEquals(100, ((android.widget.ImageView) logo()).getImageAlpha());
    }

    @Test
    public void menuShowsAccountInfoAndTheTestItems() throws Exception {
        // performClick opens the popup; idle runs its posted work before the layout is checked.
        logo().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(floatMenu.popupWindow.isShowing());
        View menu = floatMenu.menuView;
        for (String name : new String[] {"account", "packages", "activities", "strategy", "help", "customer"}) {
            TextView entry = (TextView) menu.findViewById(Utils.getViewId(floatMenu.appContext, name));
            // Each entry must lie within the menu's width and height and fit on one line.
            assertTrue(name + " shows inside the menu", entry.getLeft() >= 0 && entry.getRight() <= menu.getWidth()
                    && entry.getBottom() <= menu.getHeight());
            assertEquals(name, 1, entry.getLineCount());
        }

        click("account");
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info instanceof PackageInfoDialog);
        assertEquals("com.ixvivex.sehyzzy.mi", ((TextView) info.findViewById(
                Utils.getViewId(info.getContext(), "package_info_pname_value"))).getText().toString());
        // The package info list is expected to hold 9 rows, and opening it closes the popup.
        assertEquals(9, ((ListView) info.findViewById(Utils.getViewId(info.getContext(), "package_info_lv")))
                .getAdapter().getCount());
        assertFalse(floatMenu.popupWindow.isShowing());

        // The test list holds one item keyed 1. Its id and name fill the row, and its config_id
        // must appear in the upload.
        GameHost.answers.put("/ab_api/apk_test.php",
                "{\"1\":{\"name\":\"n1\",\"id\":\"i1\",\"data\":{\"action\":\"a1\",\"config_id\":\"c1\"}}}");
        GameHost.answers.put("/ab_api/apk_tested.php", "success");
        logo().performClick();
        click("customer");
        GameHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof TestDialog);
        // Builds the first row straight from the adapter to read its fields and press its submit
        // button.
        View row = TestDialog.testAdapter.getView(0, null, TestDialog.testListView);
        assertEquals("i1", ((TextView) row.findViewById(Utils.getViewId(row.getContext(), "test_itemid_tv"))).getText().toString());
        assertEquals("n1", ((TextView) row.findViewById(Utils.getViewId(row.getContext(), "test_itemtext_tv"))).getText().toString());
        row.findViewById(Utils.getViewId(row.getContext(), "test_itemsubmit_btn")).performClick();
        // The submit runs asynchronously, so the test waits for the success toast before reading
        // the request.
        GameHost.waitFor(() -> "测试结果上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String body = GameHost.requestsTo("/ab_api/apk_tested.php").get(0).getBody().readUtf8();
        assertTrue(body, body.contains("config_id=c1"));
    }
}
