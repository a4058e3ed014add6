/*
 * Handles system requests from the game by code: dialing a number, exit, SDK init and a customer
 * service lookup. payDobilling records the func id and posts message 101 with five strings to
 * SystemsMessageCallback. dispenseTask picks the action and answers through backToGame, which
 * clears isCalling. The customer service code starts SystemsTask on the shared pool, and
 * sendCustomerService makes a blocking server call and answers with an "account&phone" string.
 */
package com.dalvorio.Utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalvorio.api.ApiException;
import com.dalvorio.api.ApiManager;
import com.dalvorio.executor.ThreadPoolManager;
import com.dalvorio.model.CustomerInfo;
import com.dalvorio.sdk.ZQSDK;

public class Systems
{

    private static volatile Boolean isCalling = false;
    /**
     * Func id of the running request; every answer in dispenseTask and sendCustomerService uses
     * it.
     */
    private static int funcId;
    private static Handler handler = new Handler(new SystemsMessageCallback());

    public static void init(Activity activity) {
        Logger.info("Systems", "------init-----");
    }

    private static void dialPhone(String customerPhone) {
        // Answers "1" with text "0" before opening the dialer. ACTION_DIAL only fills in the
        // number and does not place the call, and FLAG_ACTIVITY_NEW_TASK starts the dialer as a
        // new task.
        backToGame("1", "0", funcId);
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                + customerPhone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ZQSDK.getInstance().getActivity().startActivity(intent);
    }

    public static void backToGame(String str_ok, String str_text, int func_id)
    {
        Logger.info("Systems", "backToGame");

        isCalling = false;

        Utils.queuePayBackAction(str_ok, str_text, func_id);
    }

    public static void dispenseTask(String str_pay, String str_code, String str_billing, String str_name, String str_price)
    {
        Logger.info("Systems", "dispense_task (str_pay:" + str_pay + ",  str_code:" + str_code + ",  str_billing:" + str_billing + ",  str_name:" + str_name + ",  str_price:" + str_price);

        if("callphone".equals(str_code)){
            dialPhone(str_billing);
            backToGame("1", "", funcId);
        } else if ("exit".equals(str_code)) {
            Logger.info("Systems", "exit:" + funcId);
            if (ZQSDK.getInstance().getJiayiImpl() != null) {
                ZQSDK.getInstance().getJiayiImpl().onExit();
            }
            // The status sent is ZQSDK.exitType, not a fixed "1", and it is sent after the Jiayi
            // implementation's onExit when that implementation exists.
            backToGame(ZQSDK.exitType, "", funcId);
        } else if ("sdkinit".equals(str_code)) {
            Logger.info("Systems", "sdkinit:" + funcId);
            backToGame("1", "", funcId);
        } else if ("cusservice".equals(str_code)) {
            Logger.info("Systems", "cusservice");
            // 向服务器请求客服电话
            ThreadPoolManager.getInstance().execute(new SystemsTask());
        }
    }

    static void sendCustomerService() {
        CustomerInfo cusInfo = null;
        try {
            // A blocking server call; an ApiException is printed and leaves cusInfo null, which
            // selects the fallback below.
            cusInfo = ApiManager.getInstance(ZQSDK.getInstance().getActivity()).getCustomerInfo(ZQSDK.getInstance().getDeviceInfo());
        } catch (ApiException e) {
            e.printStackTrace();
        }
        String retAccount = "";
        if (cusInfo != null) {
            // For example, account "u1" and phone "12345" give "u1&12345". The fallback joins the
            // device's account id and the DALVORIO_SDK_CUSTOMER_DEFAULE_PHONE meta-data int in the
            // same way.
            retAccount = cusInfo.getAccount() + "&"+ cusInfo.getPhone();
        } else {
            String account = ZQSDK.getInstance().getDeviceInfo().getAccountId();
            int cusPhone = Utils.getMetaDataInt(ZQSDK.getInstance().getActivity(),
                    "DALVORIO_SDK_CUSTOMER_DEFAULE_PHONE");
            retAccount = account + "&" + cusPhone;
        }

        backToGame("1", retAccount, funcId);
    }

    public static void payDobilling(String str_pay, String str_code, String str_billing, String str_name, String str_price, int func_id)
    {
        Logger.info("Systems", "payDobilling\u3000(str_pay:" + str_pay + ", str_code:" + str_code + ", str_billing:" + str_billing + ", str_name:" + str_name + ", str_price:" + str_price + ", func_id:" + func_id + ")");

        // A request that arrives while one is running is answered "1" under its own func_id, and
        // isCalling stays set for the running request.
        if (isCalling) {
            Logger.info("Systems", "error(is call)");
            Utils.queuePayBackAction("1", "", func_id);
        } else {
            isCalling = true;
            funcId = func_id;
            Message message = handler.obtainMessage();
            message.what = 101;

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
