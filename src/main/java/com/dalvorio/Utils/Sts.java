/*
 * payDobilling records the func id and posts message 101 with five strings to StsMessageCallback.
 * dispenseTask logs the code, passes all fields to callSdk, which only logs them, and answers
 * under the stored id. backToGame clears isCalling, so a new request is accepted once the previous
 * one is answered.
 */
package com.dalvorio.Utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * The request codes "run", "order" and "other" are logged and answered "1".
 */
public class Sts
{

    private static final String TAG = Sts.class.getName();
    private static Boolean isCalling = false;
    /**
     * Func id of the running request; dispenseTask answers under it.
     */
    private static int funcId = 0;
    private static Handler handler = new Handler(new StsMessageCallback());

    public static void init(Activity activity) {
        Logger.info(TAG, "------init-----");
    }

    public static void backToGame(String str_ok, String str_text, int func_id)
    {
        Logger.info(TAG, "backToGame");

        isCalling = false;

        Utils.queuePayBackAction(str_ok, str_text, func_id);
    }

    public static void dispenseTask(String str_pay, String str_code, String str_billing, String str_name, String str_price)
    {
        Logger.info(TAG, "dispense_task (str_pay:" + str_pay + ",  str_code:" + str_code + ",  str_billing:" + str_billing + ",  str_name:" + str_name + ",  str_price:" + str_price);

        // A null str_code throws NullPointerException here. Any other code passes the checks
        // unlogged, still reaches callSdk and is answered "1".
        if (str_code.equals("run")) {
            Logger.info(TAG, "run");
        } else if (str_code.equals("order")) {
            Logger.info(TAG, "order");
        } else if (str_code.equals("other")) {
            Logger.info(TAG, "other");
        }
        callSdk(str_pay, str_code, str_billing, str_name, str_price);
        backToGame("1", "", funcId);
    }

    public static void callSdk(String str_pay, String str_code, String str_billing, String str_name, String str_price)
    {
        Logger.info(TAG, "call_sdk (str_pay:" + str_pay + ",  str_code:" + str_code + ",  str_billing:" + str_billing + ",  str_name:" + str_name + ",  str_price:" + str_price);
    }

    public static void payDobilling(String str_pay, String str_code, String str_billing, String str_name, String str_price, int func_id)
    {
        Logger.info(TAG, "payDobilling\u3000(str_pay:" + str_pay + ", str_code:" + str_code + ", str_billing:" + str_billing + ", str_name:" + str_name + ", str_price:" + str_price + ", func_id:" + func_id + ")");

        // A request that arrives while one is running is answered "0" under its own func_id, and
        // the running request's state is left alone.
        if (isCalling) {
            Logger.info(TAG, "error(is call)");
            Utils.queuePayBackAction("0", "", func_id);
        } else {
            isCalling = true;
            Sts.funcId = func_id;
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
