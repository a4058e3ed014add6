/*
 * Exercises the routes Pay.payDobilling can take. The order endpoint's answer decides whether the
 * payment is refused, which registered module pays and whether a confirm dialog or sum captcha
 * comes first. The module is chosen by pay_level, or by the SIM operator when pay_level is absent.
 * Modules registered here record the role info they receive in submitted. ZQSDK.payResult feeds
 * the module's result back, and it reaches the engine as the answer for the call's funcId. The
 * letter prefixes together with NAME_ASCENDING make the tests run from a to g.
 */
package com.dalvorio.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.dalvorio.jiayi.JiayiImpl;
import com.dalvorio.sdk.ConfirmDialog;
import com.dalvorio.sdk.VerificationCodeDialog;
import com.dalvorio.sdk.ZQSDK;
import com.u8.sdk.extra.MyGame;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Pay keeps the server's pay_level for later payments: the SIM route runs first. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PayTest extends GameTestBase {
    /**
     * Order endpoint whose stubbed JSON steers each payment.
     */
    private static final String ORDER = "/ab_api/order.php";
    /**
     * Lines of the form key:serverId,serverName,roleId,roleLevel from modules registered by this
     * test instance.
     */
    private final List<String> submitted = new ArrayList<String>();
    /**
     * The jiayi implementation in place before the test. Most tests null it to force the
     * order-server path, and restore puts it back.
     */
    private JiayiImpl jiayi;

    @Before
    public void keepJiayi() {
        jiayi = ZQSDK.getInstance().getJiayiImpl();
    }

    @After
    public void restore() {
        // Undoes each test's changes to the shared singleton: the paid flag, the jiayi
        // implementation, and the modules under keys 1 and 3.
        MyGame.setPaidForTest(false);
        ZQSDK.getInstance().setJiayiImpl(jiayi);
        ZQSDK.getInstance().getSdkListeners().remove(1);
        ZQSDK.getInstance().getSdkListeners().remove(3);
    }

    /**
     * Builds the order answer. Type 1 refuses the payment, and pay_level, left out when null,
     * picks the module key. sdk_confirm 0 or 1 goes straight to the module, 2 shows ConfirmDialog
     * and 3 shows the captcha. For example, order("0","1","2") gives
     * {"game":"g1","type":"0","sdk":{"oid":"o1","sim_type":"1","pay_level":1,"sdk_confirm":"2"}}.
     */
    private static String order(String type, String payLevel, String confirm) {
        return "{\"game\":\"g1\",\"type\":\"" + type + "\",\"sdk\":{\"oid\":\"o1\",\"sim_type\":\"1\""
                + (payLevel == null ? "" : ",\"pay_level\":" + payLevel) + ",\"sdk_confirm\":\"" + confirm + "\"}}";
    }

    /** Registers a payment module under a key, as a channel's SDK would. */
    private void registerPayModule(int key) {
        // Only submitRoleInfo is overridden. A call like payDobilling("", "101", "b1", "n1", "6",
        // 30) is recorded as "3:101,b1,n1,": pay code, billing and name, with an empty level.
        ZQSDK.getInstance().getSdkListeners().put(key, new GameHost.Module() {
            @Override
            public void submitRoleInfo(Activity act, String serverId, String serverName, String roleId,
                    String roleName, String roleLevel, String balance) {
                submitted.add(key + ":" + serverId + "," + serverName + "," + roleId + "," + roleLevel);
            }
        });
    }

    @Test
    public void a_withoutPayLevelTheSimOperatorPicksTheModule() {
        // Without a jiayi implementation, the payment goes through the order server.
        ZQSDK.getInstance().setJiayiImpl(null);
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        // The order has no pay_level, so the operator of the ready SIM picks module 3.
        shadowOf(tm).setSimOperator("46001");
        registerPayModule(3);
        GameHost.answers.put(ORDER, order("0", null, "0"));
        Pay.payDobilling("", "101", "b1", "n1", "6", 30);
        // submitRoleInfo comes after the order request, so the test waits for it rather than
        // asserting at once.
        GameHost.waitFor(() -> !submitted.isEmpty());
        assertEquals("3:101,b1,n1,", submitted.get(0));

        // the module's answer reaches the game 500 ms later
        ZQSDK.getInstance().payResult("101", 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("1||30", GameHost.answerFor(30));
    }

    @Test
    public void b_noSimFailsThePayment() {
        ZQSDK.getInstance().setJiayiImpl(null);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
                .setSimState(TelephonyManager.SIM_STATE_ABSENT);
        GameHost.answers.put(ORDER, order("0", null, "0"));
        Pay.payDobilling("", "101", "b1", "n1", "6", 31);
        assertEquals("2||31", GameHost.answerFor(31));
    }

    @Test
    public void c_jiayiBillingAnswersUnpaidUnlessTheTestPays() {
        // With jiayi in place and the paid flag off, the answer is 2 right away.
        Pay.payDobilling("", "101", "", "", "", 11);
        assertEquals("2||11", GameHost.answerFor(11));

        MyGame.setPaidForTest(true);
        Pay.payDobilling("", "101", "", "", "", 12);
        // idle() runs only the tasks already due, so the answer must not exist yet; 500 ms more of
        // looper time then releases it.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("not before 500 ms", find(12));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("1||12", GameHost.answerFor(12));
    }

    @Test
    public void d_orderTypeOneRefusesAndPayLevelPicksTheModule() {
        ZQSDK.getInstance().setJiayiImpl(null);
        // Type 1 is refused even though pay_level is set. The request still carries the name n1 as
        // item_billing and the price 6 as item_code.
        GameHost.answers.put(ORDER, order("1", "1", "0"));
        Pay.payDobilling("", "101", "b1", "n1", "6", 40);
        assertEquals("2||40", GameHost.answerFor(40));
        String body = GameHost.requestsTo(ORDER).get(0).getBody().readUtf8();
        assertTrue(body, body.contains("item_billing=n1") && body.contains("item_code=6"));

        GameHost.answers.put(ORDER, order("0", "1", "1"));
        Pay.payDobilling("", "102", "b2", "n2", "8", 41);
        assertEquals("no module under pay_level 1", "2||41", GameHost.answerFor(41));
        // Registering key 1 lets the next call with pay_level 1 reach submitRoleInfo.
        registerPayModule(1);
        Pay.payDobilling("", "103", "b3", "n3", "9", 42);
        GameHost.waitFor(() -> !submitted.isEmpty());
        assertEquals("1:103,b3,n3,", submitted.get(0));
        // Module result 2 reaches the game as answer status 2.
        ZQSDK.getInstance().payResult("103", 2);
        assertEquals("2||42", GameHost.answerFor(42));
    }

    @Test
    public void e_confirmDialogCancelsOrPaysAndRefusesASecondPayment() {
        ZQSDK.getInstance().setJiayiImpl(null);
        registerPayModule(1);
        // sdk_confirm 2 shows ConfirmDialog before any module is called.
        GameHost.answers.put(ORDER, order("0", "1", "2"));
        Pay.payDobilling("", "101", "b1", "n1", "6", 50);
        ConfirmDialog dialog = awaitDialog(ConfirmDialog.class, null);
        assertTrue(dialog.isShowing());
        assertTrue(dialog.textView.getText().toString().startsWith("立即花费"));
        assertTrue(dialog.textView.getText().toString().contains("元,购买"));
        // While the dialog for call 50 is open, payments 51 and 53 are refused with status 2.
        // Cancelling then answers 0 for 50.
        Pay.payDobilling("", "101", "b1", "n1", "6", 51);
        assertEquals("2||51", GameHost.answerFor(51));
        Pay.payDobilling("", "101", "b1", "n1", "6", 53);
        assertEquals("2||53", GameHost.answerFor(53));
        click(dialog, "cancel_btn");
        assertEquals("0||50", GameHost.answerFor(50));

        Pay.payDobilling("", "101", "b1", "n1", "6", 52);
        // The earlier dialog is passed so that only a newly shown dialog is accepted.
        click(awaitDialog(ConfirmDialog.class, dialog), "confirm_btn");
        assertEquals("1:101,b1,n1,", submitted.get(0));
        ZQSDK.getInstance().payResult("101", 2);
        assertEquals("2||52", GameHost.answerFor(52));
    }

    @Test
    public void f_captchaPaysOnlyOnTheRightSumAndCancelAnswersZero() {
        ZQSDK.getInstance().setJiayiImpl(null);
        registerPayModule(1);
        // sdk_confirm 3 shows VerificationCodeDialog, which asks for the sum of its two numbers.
        GameHost.answers.put(ORDER, order("0", "1", "3"));
        Pay.payDobilling("", "101", "b1", "n1", "6", 60);
        VerificationCodeDialog dialog = awaitDialog(VerificationCodeDialog.class, null);
        // A sum one too high sets the wrong-answer tip, and confirming submits nothing.
        dialog.resultEdit.setText(String.valueOf(sum(dialog) + 1));
        assertEquals("回答错误", dialog.tipsView.getText().toString());
        GameHost.tap(dialog.confirmButton, 1, 1);
        assertTrue(submitted.isEmpty());
        click(dialog, "ver_cancel_Button");
        assertEquals("0||60", GameHost.answerFor(60));

        Pay.payDobilling("", "101", "b1", "n1", "6", 61);
        dialog = awaitDialog(VerificationCodeDialog.class, dialog);
        assertTrue(dialog.contentView.getText().toString().startsWith("立即花费"));
        // The right sum changes the tip, and confirming then calls the module.
        dialog.resultEdit.setText(String.valueOf(sum(dialog)));
        assertEquals("回答正确", dialog.tipsView.getText().toString());
        GameHost.tap(dialog.confirmButton, 1, 1);
        assertEquals("1:101,b1,n1,", submitted.get(0));
        ZQSDK.getInstance().payResult("101", 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("1||61", GameHost.answerFor(61));
    }

    @Test
    public void g_aNumericCodeTakesItsItemFromTheLoginPayCodes() throws Exception {
        // Rewrites the login answer so the game's paycode map holds code 1, then launches again so
        // the new login is read.
        JSONObject login = new JSONObject(GameHost.answers.get("/ab_api/login.php"));
        JSONObject game = new JSONObject(login.getString("game"))
                .put("paycode", "{\"1\":[\"k1\",\"b1\",\"l1\",\"c1\",\"Gold 990\",\"9\"]}");
        GameHost.answers.put("/ab_api/login.php", login.put("game", game.toString()).toString());
        GameHost.launchGame();
        ZQSDK.getInstance().setJiayiImpl(null);
        registerPayModule(1);
        GameHost.answers.put(ORDER, order("0", "1", "2"));
        GameHost.answers.put("/ab_api/orderok.php", "{}");
        // Code "1" matches the entry, so b0, n0 and 5 are replaced everywhere.
        Pay.payDobilling("", "1", "b0", "n0", "5", 70);
        ConfirmDialog dialog = awaitDialog(ConfirmDialog.class, null);
        assertEquals("立即花费9元,购买Gold 990", dialog.textView.getText().toString());
        click(dialog, "confirm_btn");
        assertEquals("1:k1,b1,l1,Gold 990", submitted.get(0));
        ZQSDK.getInstance().payResult("k1", 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("1||70", GameHost.answerFor(70));
        // The orderok report is sent after the success answer and is awaited on its own.
        GameHost.waitFor(() -> !GameHost.requestsTo("/ab_api/orderok.php").isEmpty());
        String report = GameHost.requestsTo("/ab_api/orderok.php").get(0).getBody().readUtf8();
        for (String field : new String[] {"item_name=c1", "item_price=9", "item_billing=b1", "item_code=l1"}) {
            assertTrue(report, report.contains(field));
        }

        GameHost.answers.put(ORDER, order("0", "1", "1"));
        // Code 2 has no entry, so the game's own values are submitted.
        Pay.payDobilling("", "2", "b2", "n2", "8", 71);
        GameHost.waitFor(() -> submitted.size() == 2);
        assertTrue("a code with no entry keeps the game's values", submitted.get(1).startsWith("1:2,b2,n2,"));
        ZQSDK.getInstance().payResult("2", 2);
        assertEquals("2||71", GameHost.answerFor(71));
    }

    /** Waits until a dialog of the kind, other than the previous one, shows, and gives it. */
    private static <T extends Dialog> T awaitDialog(Class<T> kind, Dialog previous) {
        // Compares against previous, so a dismissed dialog that is still the latest one is not
        // returned again.
        GameHost.waitFor(() -> kind.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog() != previous);
        return kind.cast(ShadowDialog.getLatestDialog());
    }

    /**
     * Reads the two operands the captcha shows; parseInt throws if either is not a number.
     */
    private static int sum(VerificationCodeDialog dialog) {
        return Integer.parseInt(dialog.firstEdit.getText().toString())
                + Integer.parseInt(dialog.secondEdit.getText().toString());
    }

    private static void click(Dialog dialog, String name) {
        // Resolves the view id from its resource name in the dialog's context, then clicks it.
        dialog.findViewById(Utils.getViewId(dialog.getContext(), name)).performClick();
    }

    /**
     * Scans the engine answers for one ending in |funcId and returns null when none has arrived.
     * The leading | keeps 2 from matching an answer for 12.
     */
    private static String find(int funcId) {
        for (String a : GameHost.engineAnswers()) {
            if (a.endsWith("|" + funcId)) {
                return a;
            }
        }
        return null;
    }
}
