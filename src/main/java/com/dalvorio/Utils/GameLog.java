/*
 * Stores game log entries in a private SharedPreferences file and uploads them on a repeating
 * timer. Game calls enter through payDobilling, which allows one call at a time via isCalling and
 * posts message 101 with the arguments to a handler built on LogMessageCallback. backToGame clears
 * the flag and queues the reply. dispenseTask stops the timer, restarts it, or saves str_code as a
 * new entry. Message 102 is the timer tick: init, start_submit_log and submitLogs post it
 * intervalMs ahead, and submitLogs hands real uploads to LogUploadTask on the thread pool.
 */
package com.dalvorio.Utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dalvorio.executor.ThreadPoolManager;
import com.dalvorio.sdk.ZQSDK;

public class GameLog
{
    private static final String TAG = "GameLog";
    private static Boolean isCalling = false;
    private static int funcId = 0;
    private static SharedPreferences prefs = null;
    private static SharedPreferences.Editor prefsEditor = null;
    private static String prefName = "GAME_LOG";
    private static String deviceId = "";

    static boolean logLocked = false;
    // set by stop_submit_log, so an upload that is running then does not schedule the next one
    static volatile boolean submitStopped = false;
    /**
     * 1000 * 60 = 60,000 ms, so each posted tick fires one minute later.
     */
    static int intervalMs = 1000 * 60;

    static Handler handler;

    static {

        // Created in the static initializer with no Looper argument, so it uses the Looper of the
        // thread that first loads GameLog, and that thread must have one.
        handler = new Handler(new LogMessageCallback());
    }

    public static void init(Activity activity)
    {
        Logger.log(TAG, "------init-----");
        handler.sendEmptyMessageDelayed(102, intervalMs);
    }

    private static void saveLog(String text, int funcId)
    {
        // Keys are GAME_LOG_ plus the current epoch milliseconds, e.g. GAME_LOG_123456. Two
        // entries written in the same millisecond share a key, so the second replaces the first.
        String log_key = prefName + "_" + System.currentTimeMillis();
        getPrefsEditor().putString(log_key, text);
        // commit writes synchronously, so the entry is stored before the reply is queued.
        getPrefsEditor().commit();
        backToGame("1", "", funcId);
    }

    public static void backToGame(String isOk, String text, int funcId)
    {
        Logger.log(TAG, "backToGame >>> str_ok:" + isOk + ", str_text:" + text + ", func_id:" + funcId);
        isCalling = false;

        Utils.queuePayBackAction(isOk, text, funcId);
    }

    static void dispenseTask(String str_pay, String str_code, String str_billing, String str_name, String str_price)
    {
        Logger.log(TAG, "dispense_task >>> str_pay:" + str_pay + ",  str_code:" + str_code + ",  str_billing:" + str_billing + ",  str_name:" + str_name
                + ",  str_price:" + str_price);

        if ("stop_submit_log".equals(str_code))
        {
            if (handler != null)
            {
                // Drops any pending 102 tick.
                handler.removeMessages(102);
            }
            submitStopped = true;

            backToGame("1", "", funcId);
        }
        else if ("start_submit_log".equals(str_code))
        {
            if (handler != null)
            {
                // Removing first keeps a single tick pending even if start arrives while one is
                // already queued.
                handler.removeMessages(102);
                handler.sendEmptyMessageDelayed(102, intervalMs);
            }
            submitStopped = false;
            backToGame("1", "", funcId);
        }
        else
        {
            // Any other code is the log text itself, and funcId is the one stored by payDobilling.
            saveLog(str_code, funcId);
        }
    }

    static SharedPreferences getPrefs()
    {
        if (prefs == null)
        {
            // Reads ZQSDK's activity on the first call only; later calls reuse this instance.
            prefs = ZQSDK.getInstance().getActivity().getSharedPreferences(prefName, Activity.MODE_PRIVATE);
        }

        return prefs;
    }

    static SharedPreferences.Editor getPrefsEditor()
    {
        if (prefsEditor == null)
        {
            // One editor is kept and reused for every save.
            prefsEditor = ZQSDK.getInstance().getActivity().getSharedPreferences(prefName, Activity.MODE_PRIVATE).edit();
        }

        return prefsEditor;
    }

    static String getDeviceId()
    {
        if (TextUtils.isEmpty(GameLog.deviceId))
        {
            GameLog.deviceId = ZQSDK.getInstance().getDeviceInfo().getBestIdentifier();
            // Falls back to "unknown" when no identifier is available; that value is non-empty, so
            // the lookup is not repeated.
            if (TextUtils.isEmpty(GameLog.deviceId))
                GameLog.deviceId = "unknown";
        }
        return GameLog.deviceId;
    }

    static void submitLogs()
    {
        Logger.log(TAG, "log_size:" + getPrefs().getAll().size() + ", logLock:" + logLocked);

        // Nothing is uploaded while logLocked is set or the store is empty; the tick is re-posted
        // so the check runs again after intervalMs.
        if (logLocked || getPrefs().getAll().size() == 0)
        {
            handler.sendEmptyMessageDelayed(102, intervalMs);
            return;
        }

        // This branch posts no tick itself.
        ThreadPoolManager.getInstance().execute(new LogUploadTask());
    }

    public static void payDobilling(String str_pay, String str_code, String str_billing, String str_name, String str_price, int func_id)
    {
        Logger.log(TAG, "payDobilling >>> str_pay:" + str_pay +
                ", str_code:" + str_code +
                ", str_billing:" + str_billing +
                ", str_name:" + str_name +
                ", str_price:" + str_price +
                ", func_id:" + func_id);

        // A second call while one is pending is answered at once with "1" and its own func_id,
        // leaving funcId untouched.
        if (isCalling)
        {
            Logger.log(TAG, "error(is call):" + func_id);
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
