/*
 * Dispatches non-payment requests from the game by a code string: reading the account id, the
 * NATSIGN meta-data or the clipboard, copying text, starting an exchange request, and forwarding
 * guide, fight and other events to the Jiayi implementation. payDobilling is the entry point. It
 * rejects a call while one is running, stores the func id and posts message 101 with five strings
 * to the handler. Answers go out through backToGame, which clears isCalling and queues the result
 * with Utils.queuePayBackAction.
 */
package com.dalvorio.Utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dalvorio.executor.ThreadPoolManager;
import com.dalvorio.sdk.ZQSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class Other
{

    /**
     * Func id of the call in progress. payDobilling sets it, and every backToGame call in
     * dispenseTask answers under it, so the game can match the answer to its request.
     */
    public static int pendingFuncId;
    // guards against a second call while one is still running
    private static volatile Boolean isCalling = false;
    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that first loaded
     * this class, and OtherMessageCallback handles its messages.
     */
    private static Handler handler = new Handler(new OtherMessageCallback());

    public static void init(Activity activity) {
        Logger.info("Other", "------Utils.Other.init-----");
    }

    /**
     * Runs the exchange request on the shared thread pool, so the network call stays off the
     * calling thread; this method sends no answer itself.
     */
    private static void postZqExchange(String billing) {
        ThreadPoolManager.getInstance().execute(new NetworkRequestTask(billing));
    }

    /**
     * isCalling is cleared before the answer is queued, so the game may start its next call as
     * soon as it receives this one; every branch of dispenseTask answers with "1".
     */
    public static void backToGame(String is_ok, String is_text, int func_id)
    {
        Logger.info("Other", "backToGame >>> is_ok:" + is_ok + ", is_text:" + is_text + ", func_id:" + func_id);

        isCalling = false;

        Utils.queuePayBackAction(is_ok, is_text, func_id);
    }

    static void dispenseTask(String str_pay, String str_code, String str_billing, String str_name, String str_price)
    {
        Logger.info("Other", "dispense_task (str_pay:" + str_pay + ",  str_code:" + str_code + ",  str_billing:" + str_billing + ",  str_name:" + str_name + ",  str_price:" + str_price);
        // A null code is answered at once with "1" and empty text; the trim below would otherwise
        // throw.
        if (str_code == null) {
            // str_code=null,不执行其它逻辑
            backToGame("1", "", pendingFuncId);
            return;
        }
        // Trimmed, so a padded code such as " account " still matches.
        str_code = str_code.trim();
        if (str_code.equals("account")) {
            String account = ZQSDK.getInstance().getDeviceInfo().getAccountId();
            Logger.info("Other", "account:" + account);
            backToGame("1", account, pendingFuncId);
        } else if (str_code.equals("more")) {
            // The "more" answer is sent only when the Jiayi implementation exists.
            if (ZQSDK.getInstance().getJiayiImpl() != null) {
                ZQSDK.getInstance().getJiayiImpl().moreGame();
                backToGame("1", "", pendingFuncId);
            }
        } else if (str_code.equals("apksign")) {
            String apksign = Utils.getMetaDataString(ZQSDK.getInstance().getApplication(), "NATSIGN");
            backToGame("1", apksign, pendingFuncId);
        } else if (str_code.equals("jiayi_init")) {
            // The answer text is the JSON form of the public mJiayiModule field.
            String jiayiId = ZQSDK.getInstance().mJiayiModule.toJson();
            backToGame("1", jiayiId, pendingFuncId);
            Logger.info("Other", "jiayi init >>>> " + jiayiId);
        } else if(str_code.equals("get_clipboard")) {
            String content = Utils.getClipboardText(ZQSDK.getInstance().getActivity());
            backToGame("1", content, pendingFuncId);
            Logger.info("Other", "get clipboard content: " + content);
        } else if ("copy_to_clipboard".equals(str_code)) {
            Logger.info("Other", "content: " + str_billing);
            // str_billing holds the text to copy. The toast goes to the UI thread after the answer
            // is queued, and a failure there is only printed, so the answer still stands.
            Utils.copyToClipboard(ZQSDK.getInstance().getActivity(), str_billing);
            backToGame("1", "", pendingFuncId);
            try {
                ZQSDK.getInstance().getActivity().runOnUiThread(new CopySuccessToast());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("zq_exchange".equals(str_code)) {
            postZqExchange(str_billing);
        } else if (ZQSDK.getInstance().getJiayiImpl() != null) {
            if (str_code.equals("guide_log")) {
                Logger.info("Other", "guide_log");
                try {
                    // str_billing is the guide code, and str_name and str_price are parsed as
                    // ints. For example, "12" and "1" give handle 12 and status 1. A parse failure
                    // skips guideLog, but "1" is still sent.
                    String guideCode = String.valueOf(str_billing);
                    int guideHandle = Integer.parseInt(str_name);
                    int guideStatus = Integer.parseInt(str_price);
                    Logger.info("Other", guideCode + ", " + guideHandle + ", " + guideStatus);
                    ZQSDK.getInstance().getJiayiImpl().guideLog(guideCode, guideHandle, guideStatus);
                } catch (Exception e) {
                    Logger.error("Other", "================================== Type conversion error ==================================");
                }
                backToGame("1", "", pendingFuncId);
            } else if (str_code.equals("fight_log")) {
                JSONObject jsonObj = null;
                try {
                    // str_billing must be a JSON object with hanleId, sceneId, sceneName, status
                    // and level. Bad JSON or a missing key skips fightLog, and "1" is sent either
                    // way.
                    jsonObj = new JSONObject(str_billing);
                    int fight_log_handleId = jsonObj.getInt("hanleId");
                    int fight_log_sceneId = jsonObj.getInt("sceneId");
                    String fight_log_sceneName = jsonObj.getString("sceneName");
                    int fight_log_status = jsonObj.getInt("status");
                    int fight_log_level = jsonObj.getInt("level");
                    ZQSDK.getInstance().getJiayiImpl().fightLog(fight_log_handleId, fight_log_sceneId, fight_log_sceneName, fight_log_status, fight_log_level);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                backToGame("1", "", pendingFuncId);
            } else if (str_code.equals("to_bug")) {
                ZQSDK.getInstance().getJiayiImpl().toBug(str_billing, str_name);
                backToGame("1", "", pendingFuncId);
            } else if (str_code.equals("about_us")) {
                ZQSDK.getInstance().getJiayiImpl().aboutUs();
                backToGame("1", "", pendingFuncId);
            } else if (str_code.equals("to_exchange_code")) {
                ZQSDK.getInstance().getJiayiImpl().toExchangeCode(str_billing);
            } else if (str_code.equals("buy_handle")) {
                // Integer.valueOf throws NumberFormatException on a non-numeric str_billing, and
                // nothing here catches it.
                Integer handle = Integer.valueOf(str_billing);
                ZQSDK.getInstance().getJiayiImpl().buyHandle(handle, str_name);
                backToGame("1", "", pendingFuncId);
            } else {
                // Any other code is answered with "1" and empty text.
                backToGame("1", "", pendingFuncId);
            }
        }
    }

    public static void payDobilling(String str_pay, String str_code, String str_billing, String str_name, String str_price, int func_id)
    {
        Logger.info("Other", "payDobilling\u3000(str_pay:" + str_pay + ", str_code:" + str_code + ", str_billing:" + str_billing + ", str_name:" + str_name + ", str_price:" + str_price + ", func_id:" + func_id + ")");

        // A call that arrives while one is running is answered "2" under its own func_id and
        // changes no state.
        if (isCalling) {
            Logger.info("Other", "error(is call)");
            Utils.queuePayBackAction("2", "", func_id);
        } else {
            isCalling = true;

            // Stored before the message is sent, because dispenseTask later answers under this id
            // rather than under a message field.
            Other.pendingFuncId = func_id;

            // Message 101 carries the five strings under keys that match dispenseTask's parameter
            // names.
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
