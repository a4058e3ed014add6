/*
 * Answers share requests from the game. payDobilling stores the func id and posts message 101 with
 * five strings to ShareMessageCallback. dispenseTask answers "1" with empty text under the stored
 * id, and backToGame clears isCalling, so the next request is accepted.
 */
package com.dalvorio.Utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class Share
{

    private static final String TAG = Share.class.getName();
    private static Boolean isCalling = false;
    /**
     * Func id of the running request; dispenseTask answers under it rather than under any message
     * field.
     */
    private static int funcId = 0;
    private static Handler handler = new Handler(new ShareMessageCallback());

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
        backToGame("1", "", funcId);
    }

    public static void payDobilling(String str_pay, String str_code, String str_billing, String str_name, String str_price, int func_id)
    {
        Logger.info(TAG, "payDobilling\u3000(str_pay:" + str_pay + ", str_code:" + str_code + ", str_billing:" + str_billing + ", str_name:" + str_name + ", str_price:" + str_price + ", func_id:" + func_id + ")");

        // A request that arrives while one is running is answered "1" under its own func_id;
        // because this goes through backToGame, isCalling is cleared as well.
        if (isCalling) {
            Logger.info(TAG, "is call)");
            backToGame("1", "", func_id);
        } else {
            isCalling = true;
            Share.funcId = func_id;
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
