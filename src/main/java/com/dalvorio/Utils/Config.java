/*
 * Answers game queries with values held by ZQSDK's device info. payDobilling admits one call at a
 * time through isCalling, saves func_id in funcId, and posts the five string arguments as message
 * 101 to a handler built on ConfigCallback. For most codes dispenseTask picks a value by str_code
 * and replies through backToGame, which clears isCalling and queues the result with
 * Utils.queuePayBackAction.
 */
package com.dalvorio.Utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalvorio.sdk.SdkManager;
import com.dalvorio.sdk.ZQSDK;

public class Config {

    private static final String TAG = Config.class.getName();

    private static Boolean isCalling = false;
    private static int funcId = 0;
    /**
     * Bound to the Looper of the thread that first loads Config, since no Looper is passed.
     */
    private static Handler handler = new Handler(new ConfigCallback());

    public static void init(Activity activity)
    {
        Logger.log(TAG, "------Utils.Ads.init-----");

    }

    public static void backToGame(String isOk, String text, int funcId)
    {
        Logger.log(TAG, "backToGame >>>  is_ok:" + isOk + ", is_text:" + text + ", func_id:" + funcId);
        isCalling = false;

        Utils.queuePayBackAction(isOk, text, funcId);
    }

    public static void dispenseTask(String str_pay, String str_code, String str_billing, String str_name, String str_price)
    {
        Logger.log(TAG, "dispense_task >>> str_pay:" + str_pay + ",  str_code:" + str_code + ",  str_billing:" + str_billing + ",  str_name:" + str_name
                + ",  str_price:" + str_price);
        // Stays empty for any code not listed below, so an unknown code still gets success "1"
        // with empty text.
        String text = "";
        if("account".equals(str_code))
        {
            text = ZQSDK.getInstance().getDeviceInfo().getAccountId();
        }
        else if("gamelog".equals(str_code))
        {
            text = ZQSDK.getInstance().getDeviceInfo().getGameLog();
        }
        else if("uipack".equals(str_code))
        {
            text = ZQSDK.getInstance().getDeviceInfo().getUiPack();
            // The literal string "null" passes through as is; anything else is wrapped as a JSON
            // object, e.g. [3,4] becomes {"ui_pack":[3,4]}.
            if(!text.equals("null"))
                text = "{\"ui_pack\":"+text +"}";

        }
        else if("paycode".equals(str_code))
        {
            text = ZQSDK.getInstance().getDeviceInfo().getPaycode();
        }
        else if("game".equals(str_code))
        {
            text = ZQSDK.getInstance().getDeviceInfo().getGame();
        }
        else if("ckpoint".equals(str_code))
        {
            text = ZQSDK.getInstance().getDeviceInfo().getTestCkpoint();
        }
        else if("get_zhuque_config".equals(str_code))
        {
            // Handed to SdkManager with the saved funcId. Returning here skips backToGame, so
            // isCalling stays true in this class after this call.
            SdkManager.getInstance().postTask(ZQSDK.getInstance().getActivity(),funcId);
            return;
        }
        backToGame("1", text,funcId);
    }

    public static void payDobilling(String str_pay, String str_code, String str_billing, String str_name, String str_price, int func_id)
    {
        Logger.log(TAG, "payDobilling　(str_pay:" + str_pay +
                ", str_code:" + str_code +
                ", str_billing:" + str_billing +
                ", str_name:" + str_name +
                ", str_price:" + str_price +
                ", func_id:" + func_id +
                ")");

        // While a call is pending, a new one is answered at once with "1" and its own func_id, and
        // funcId keeps the pending caller's id.
        if (isCalling)
        {
            Logger.log(TAG, "error(is call)");
            Utils.queuePayBackAction("1", "", func_id);
        }
        else
        {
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
