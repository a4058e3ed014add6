/*
 * Runs an in-app purchase for the game. payDobilling rejects a second purchase while one is open,
 * maps the game's numeric code to a pay-code table entry and posts message 1 to the handler with
 * the purchase fields; with the Jiayi implementation present it hands the purchase straight to
 * that implementation instead. requestPayInfo fills the static order fields from a server call,
 * including payLevel, which dispatchPayLevel reads, so it must run first for a fresh value. A set
 * payLevel picks the payment listener, and a null one lets threeNetPay pick it from the SIM
 * operator. Confirm or sum-puzzle dialogs show the price and item, payToBack reports success to
 * the server, and backToGame clears isPaying and queues the result.
 */
package com.dalvorio.Utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.SparseArray;
import android.widget.Toast;

import com.dalvorio.api.ApiException;
import com.dalvorio.api.ApiManager;
import com.dalvorio.executor.ThreadPoolManager;
import com.dalvorio.lifecycle.SdkLifecycle;
import com.dalvorio.model.PayInfoModule;
import com.dalvorio.sdk.ConfirmDialog;
import com.dalvorio.sdk.ItemData;
import com.dalvorio.sdk.VerificationCodeDialog;
import com.dalvorio.sdk.ZQSDK;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Pay
{

    /**
     * True from payDobilling until backToGame runs; while it is set, any new purchase is answered
     * "2" at once.
     */
    private static Boolean isPaying = false;
    /**
     * Func id of the open purchase; threeNetPay answers its failures under it.
     */
    public static int pendingFuncId = 0;

    /**
     * orderInfo and the order fields below are overwritten only when requestPayInfo gets a
     * non-null answer, and then all six together, so a failed request leaves the previous order's
     * values in place.
     */
    public static String orderInfo = "";
    static String resultCode = "0";
    private static String orderId = "";
    private static String orderSign = "";
    /**
     * When null, dispatchPayLevel falls back to choosing by carrier; otherwise it is the index of
     * the listener used for payment.
     */
    private static Integer payLevel = null;
    static String resultPrice = "0";
    /**
     * commodityName and commodityPrice come from the selected pay-code entry. They are sent with
     * the pay info request and passed to the payment listener.
     */
    static String commodityName = "";
    static String commodityPrice = "";

    /**
     * Pay-code entries at indices 1, 2, 3 … taken from the table's keys "1", "2", "3" …;
     * payDobilling looks them up by the game's numeric code.
     */
    private static SparseArray<ItemData> payCodeList = new SparseArray<ItemData>();
    /**
     * Entry matched by the latest lookup in payDobilling; while it is non-null, backToGame also
     * starts PayRetryTask.
     */
    static ItemData selectedPayCode = null;

    private static String payBillingInfo = "";

    /**
     * Set by payDobilling from the login answer's paycode or the PAYCODE meta-data. Without pay
     * codes the lookup is skipped.
     */
    private static boolean hasPayCodes = false;

    /**
     * Bound to the Looper of the thread that loaded this class; messages 1 and 2 from this class
     * go to PayMessageCallback.
     */
    private static Handler handler = new Handler(new PayMessageCallback());

    // create list of PayCode of game
    public static void createPayCodes() {

        // The table is built only while the list is empty, so it is parsed once and reused by
        // later calls; an empty pay-code string returns with the list unchanged.
        if (payCodeList.size() == 0) {
            try {
                String key;
                int keyId = 1;
                String strParsed = getNativePayCode();
                if (TextUtils.isEmpty(strParsed)) {
                    return;
                }
                JSONObject jsonMess = new JSONObject(strParsed);
                payCodeList.clear();
                int count = 1;
                String theKey = "" + count;
                // Keys "1", "2", … are read in turn. The first missing key makes getString throw
                // JSONException, which ends the loop through the catch below and keeps the earlier
                // entries. For example, keys "1" and "2" fill indices 1 and 2, then "3" throws.
                while (!(key = jsonMess.getString(theKey)).isEmpty()) {
                    ItemData item = new ItemData();
                    // Each value is an array of at least six strings: key, value, label, code,
                    // name and note, in that order.
                    JSONArray tmpArr = jsonMess.getJSONArray(theKey);
                    item.itemKey = tmpArr.getString(0);
                    item.itemValue = tmpArr.getString(1);
                    item.itemLabel = tmpArr.getString(2);
                    item.itemCode = tmpArr.getString(3);
                    item.itemName = tmpArr.getString(4);
                    item.itemNote = tmpArr.getString(5);
                    // keyId and count rise together, so the entry for key "n" always lands at
                    // index n.
                    payCodeList.put(keyId++, item);

                    theKey = "" + (++count);
                }
            } catch (JSONException e) {
                Logger.info("AppActivity", e.getMessage() + "");
            }
        }
        Logger.info("Pay", "createPayCodes:" + payCodeList);
    }

    private static void payWithListener(int stsPayLevel, String payCode, String payValue, String itemLabel, String itemCode){
        // The listener is looked up by level. Callers pass the code, billing, name and price
        // strings as payCode, payValue, itemLabel and itemCode; after a pay-code match these hold
        // the entry's itemKey, itemValue, itemLabel and itemCode. With no listener at that level,
        // the SDK's payFailed is called instead.
        SdkLifecycle li = ZQSDK.getInstance().getSdkListeners().get(stsPayLevel);
        if (li != null) {
            // call payment from native sdk
            li.submitRoleInfo(ZQSDK.getInstance().getActivity(), payCode, payValue, itemLabel, itemCode, commodityName, commodityPrice);
        } else {
            Logger.info("Pay", "********************************************************************");
            Logger.info("Pay", "****************** 没有合适的payLevel，请检查后台配置！******************");
            Logger.info("Pay", "********************************************************************");
            ZQSDK.getInstance().payFailed();
        }
    }

    public static void init(Activity activity)
    {
        Logger.info("Pay", "------init-----");
    }

    public static void backToGame(String str_ok, String str_text, int func_id)
    {
        Logger.info("Pay", "backToGame >>> str_ok:" + str_ok + ", str_text:" + str_text + ", func_id:" + func_id);

        // Cleared before the result is queued, so the game may start a new purchase as soon as it
        // receives this result.
        isPaying = false;

        Utils.queuePayBackAction(str_ok, str_text, func_id);

        // Runs only when the latest lookup matched a pay-code entry; the task runs on the shared
        // pool, not on the caller's thread.
        if (selectedPayCode != null) {
            ThreadPoolManager.getInstance().execute(new PayRetryTask());
        }
    }

    static void requestPayInfo(String str_pay, String str_code, String str_billing, String str_name) {

        PayInfoModule payInfo = null;
        try {
            // A blocking server call that sends the four request strings with the current
            // commodity name, price and device info; an ApiException is printed and leaves payInfo
            // null.
            payInfo = ApiManager.getInstance(ZQSDK.getInstance().getActivity()).getPayInfo(str_pay, str_code, str_billing, str_name, commodityName, commodityPrice,
                    ZQSDK.getInstance().getDeviceInfo());
        } catch (ApiException e) {
            e.printStackTrace();
        }

        if (payInfo != null) {
            orderId = payInfo.getGame();
            resultCode = payInfo.getType();
            orderInfo = payInfo.getOid();
            orderSign = payInfo.getSimType();
            payLevel = payInfo.getPayLevel();
            resultPrice = payInfo.getSdkConfirm();
        }
    }

    static void dispenseTask(String str_pay, String str_code, String str_billing, String str_name, String str_price)
    {
        Logger.info("Pay", "dispense_task >>> str_pay:" + str_pay + ",  " + "str_code:" + str_code
                + ",  str_billing:" + str_billing + ",  str_name:" + str_name + ",  str_price:" + str_price);

        // GameLogyoumeng.code is parsed and raised by one, and the event is sent unless the result
        // is 2. For example, code "0" gives 1 and sends "1", while code "1" gives 2 and sends
        // nothing. A non-numeric code throws NumberFormatException before any message is posted.
        int num = Integer.parseInt(GameLogyoumeng.code);
        num = num+1;
        if(num != 2){
            GameLogyoumeng.onSdkCall("", num+"", str_billing, str_name, str_price );
        }

        // Message 2 carries the same five strings, under their parameter names, to
        // PayMessageCallback.
        Message message = handler.obtainMessage();
        message.what = 2;

        Bundle bundle = new Bundle();
        bundle.putString("str_pay", str_pay);
        bundle.putString("str_code", str_code);
        bundle.putString("str_billing", str_billing);
        bundle.putString("str_name", str_name);
        bundle.putString("str_price", str_price);
        message.setData(bundle);

        handler.sendMessage(message);
    }

    static void showCaptchaDialog(String str_price, String str_name, final String payCode, final String billingIndex, final String itemName, final String itemPrice) {
        final VerificationCodeDialog dialog = new VerificationCodeDialog(ZQSDK.getInstance().getActivity());
        String purchaseInfo = "立即花费" + str_price + "元,购买" + str_name;
        dialog.contentView.setText(purchaseInfo);
        // Two numbers from 0 to 99 are shown, and their sum, from 0 to 198, goes to
        // AnswerTextWatcher as the expected answer. For example, 37 and 58 expect 95.
        int randomNumberA = new Random().nextInt(100);
        int randomNumberB = new Random().nextInt(100);
        int confirmResult = randomNumberA + randomNumberB;
        Logger.info("Pay", "comfirmResult:" + confirmResult);
        dialog.firstEdit.setText(randomNumberA + "");
        dialog.secondEdit.setText(randomNumberB + "");
        // 监听结果输入框的改变
        dialog.resultEdit.addTextChangedListener(new AnswerTextWatcher(dialog, confirmResult));
        // The positive listener receives the pay code, billing index and item name and price; the
        // price text above uses str_price and str_name instead.
        dialog.setOnPositiveListener(new PayConfirmClickListener(dialog, payCode, billingIndex, itemName, itemPrice));
        // AnswerTextWatcher makes it clickable once the sum is right.
        dialog.confirmButton.setClickable(false);
        dialog.setOnNegativeListener(new CancelPayClickListener(dialog));
        dialog.show();
    }

    /**
     * 向服务器报告支付结果
     */
    static void payToBack(String str_name, String str_price, String str_billing, String str_orderid) {
        // Reports a finished payment with the item fields, payBillingInfo and device info in a
        // blocking call; an ApiException is printed and not rethrown.
        Logger.info("Pay", "payToBack (item_name:" + str_name + ", item_price:" + str_price + ", item_billing:" + str_billing + ", item_code:" + str_orderid + ")");

        try {
            ApiManager.getInstance(ZQSDK.getInstance().getActivity()).paySuccess(str_name, str_price, str_billing,
                    str_orderid, payBillingInfo, ZQSDK.getInstance().getDeviceInfo());
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    static void dispatchPayLevel(final String str_pay, final String str_code,
            final String str_billing, final String str_name, final String str_price) {
        Logger.info("Pay", "payLevel: " + payLevel);
        // A payLevel given by the server takes precedence over the SIM operator.
        if (payLevel != null) {
            payWithListener(payLevel, str_code, str_billing, str_name, str_price);
        } else {
            threeNetPay(str_pay, str_code, str_billing, str_name, str_price);
        }
    }

    static void showConfirmDialog(String str_price, String str_name, final String payCode, final String billingIndex, final String itemName, final String itemPrice){

        // Shows the same price text as showCaptchaDialog, but with no sum to solve; the positive
        // button goes to PayDialogClickListener and the negative button cancels through
        // CancelPayClickListener.
        ConfirmDialog dialog = new ConfirmDialog(ZQSDK.getInstance().getActivity());

        String purchaseInfo = "立即花费" + str_price + "元,购买" + str_name;
        System.out.println(purchaseInfo);
        dialog.textView.setText(purchaseInfo);
        dialog.setOnPositiveListener(new PayDialogClickListener(dialog, payCode, billingIndex, itemName,
                itemPrice));
        dialog.setOnNegativeListener(new CancelPayClickListener(dialog));
        dialog.show();
    }

    private static String getNativePayCode() {  //get native config
        String paycode = ZQSDK.getInstance().getDeviceInfo().getPaycode();
        // The text "null" counts as missing, like an empty value. The metadata fallback is
        // Base64-decoded once and cached in the device info, so later calls skip decoding. A
        // missing PAYCODE reads as "0".
        if (TextUtils.isEmpty(paycode) || paycode.equals("null")) {
            String nativePayCode = Utils.getMetaDataString(ZQSDK.getInstance().getActivity(), "PAYCODE");
            // decode
            if (!TextUtils.isEmpty(nativePayCode) && !nativePayCode.equals("0")) {
                // Decoded with Base64.DEFAULT; the result is parsed as a JSON object by
                // createPayCodes.
                paycode = new String(Base64.decode(nativePayCode, Base64.DEFAULT));
                ZQSDK.getInstance().getDeviceInfo().setPaycode(paycode);
            }
            else
                paycode = null;
        }
        Logger.info("Pay", "get native PayCode: " + paycode);
        return paycode;
    }

    private static void threeNetPay(String str_pay, String str_code,
            String str_billing, String str_name, String str_price) {
        // 进行三网支付
        int planId = 1;

        try {
            TelephonyManager iPhoneManager = (TelephonyManager) ZQSDK.getInstance().getActivity().getSystemService(Context.TELEPHONY_SERVICE);

            // With no SIM card, the player sees a toast and the game gets "2" at once.
            if (iPhoneManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
                Toast.makeText(ZQSDK.getInstance().getActivity(), "请检查您的SIM卡", Toast.LENGTH_LONG).show();
                backToGame("2", "", pendingFuncId);
            } else {
                // getSimOperator returns the MCC plus MNC of the SIM. The table above maps it to
                // plan 1, 3 or 5, and any unlisted code also uses plan 1.
                String name = iPhoneManager.getSimOperator();
                Logger.info("Pay", "threeNetPay >>> operator:" + name);

                /**
                 * USIM 归属地代码 运营商  PayWay
                 * 46000   中国移动        咪咕SDK
                 * 46002   中国移动        咪咕SDK
                 * 46007   中国移动        咪咕SDK
                 *
                 * 46001   中国联通        联通sdk
                 * 46006   中国联通        联通sdk
                 *
                 * 46003   中国电信        e兜
                 * 46005   中国电信        e兜
                 *
                 * 46011   中国电信        e兜
                 * */

                if (name.equals("46000") || name.equals("46002") || name.equals("46007")) { // 中国移动
                    planId = 1;
                    Logger.info("Pay", "NetPay >>> Migu");
                } else if (name.equals("46001") || name.equals("46006")) { // 中国联通
                    planId = 3;
                    Logger.info("Pay", "NetPay >>> UniPay");
                } else if (name.equals("46003") || name.equals("46005") || name.equals("46011")) { // 中国电信
                    planId = 5;
                    Logger.info("Pay", "NetPay >>> egame");
                } else { // 其它进入MG支付
                    planId = 1;
                }
                payWithListener(planId, str_code, str_billing, str_name, str_price);
            }
        } catch (Exception e) {
            // Any exception during lookup or dispatch is answered "2" under pendingFuncId.
            e.printStackTrace();
            backToGame("2", "", pendingFuncId);
        }

    }

    public static void payDobilling(String str_pay, String str_code, String str_billing, String str_name, String str_price, int func_id)
    {
        Logger.info("Pay", "payDobilling >>> str_pay:" + str_pay + ", str_code:" + str_code + ", str_billing:" + str_billing + ", str_name:" + str_name + ", str_price:" + str_price
                + ", func_id:" + func_id);

        // A purchase that arrives while one is open is answered "2" under its own func_id and
        // changes no state.
        if (isPaying) {
            Logger.info("Pay", "error(is call):" + func_id);
            Utils.queuePayBackAction("2", "", func_id);
        } else {
            Integer intCode = null;
            try {
                // A non-numeric code leaves intCode null, which skips the pay-code lookup, so the
                // game's strings are sent as they came.
                intCode = Integer.valueOf(str_code);
            } catch (Exception e) {
                Logger.error("Pay", "游戏传入的paycode转为int类型失败:"+str_code);
            }

            isPaying = true;
            Pay.pendingFuncId = func_id;
            // With the Jiayi implementation present, the purchase goes to it directly and no
            // message is posted.
            if (ZQSDK.getInstance().getJiayiImpl() != null) {
                ZQSDK.getInstance().getJiayiImpl().buyHandle(2, str_code);
                ZQSDK.getInstance().getJiayiImpl().buyItem(str_code);
            } else {
                // Recomputed on every call from the login answer or the PAYCODE meta-data.
                hasPayCodes = !TextUtils.isEmpty(getNativePayCode());
                if (intCode != null && hasPayCodes) {
                    createPayCodes();
                    // For example, str_code "3" selects the entry built from key "3", whose
                    // strings replace the four fields and the commodity name and price. A miss
                    // keeps the game's values and sets selectedPayCode to null.
                    selectedPayCode = payCodeList.get(intCode);
                    if (selectedPayCode != null) {
                        str_code = selectedPayCode.itemKey;
                        str_billing = selectedPayCode.itemValue;
                        str_name = selectedPayCode.itemLabel;
                        str_price = selectedPayCode.itemCode;
                        commodityPrice = selectedPayCode.itemNote;
                        commodityName = selectedPayCode.itemName;
                    }
                    Logger.info("Pay", "str_code:" + str_code + "," + "str_billing:" + str_billing + "," + "str_name:" + str_name
                            + "," + "str_price:" + str_price + "," + "commodtyName:" + commodityName + "," + "commodtyPrice:" + commodityPrice);
                }

                Message message = handler.obtainMessage();
                // Message 1 carries the possibly replaced strings under the same keys as
                // dispenseTask's parameters.
                message.what = 1;

                Bundle bundle = new Bundle();
                bundle.putString("str_pay", str_pay);
                bundle.putString("str_code", str_code);
                bundle.putString("str_billing", str_billing);
                bundle.putString("str_name", str_name);
                bundle.putString("str_price", str_price);
                message.setData(bundle);

                handler.sendMessage(message);
            }
        }
    }

}
