package com.dalvorio.Utils;

import android.text.TextUtils;

import com.dalvorio.api.ApiException;
import com.dalvorio.api.ApiManager;
import com.dalvorio.sdk.ZQSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Sends all stored log entries in one upload, then reschedules itself through message 102 whatever
 * the outcome, unless the game stopped the submission meanwhile. logLocked is held true for the
 * whole run.
 */
final class LogUploadTask implements Runnable {

    @Override
    public void run() {
        GameLog.logLocked = true;

        // The key set is captured before the upload, so only the keys that were sent are removed
        // afterwards. Entries added during the upload remain.
        Map<String, ?> map = GameLog.getPrefs().getAll();
        Set<String> set = map.keySet();

        List<String> list = new ArrayList<String>();
        for (String key : set) {

            String value = GameLog.getPrefs().getString(key, "");
            if (!"".equals(value)) {
                list.add(value);
            }
        }

        String result = null;
        try {

            result = ApiManager.getInstance(ZQSDK.getInstance().getActivity()).submitLogData(
                    GameLog.getDeviceId(),
                    list.toString(),
                    ZQSDK.getInstance().getDeviceInfo());
        } catch (ApiException e) {
            e.printStackTrace();
        }
        if (!TextUtils.isEmpty(result)) {

            // "0" means the server accepted the logs, so the stored entries are cleared
            if ("0".equals(result.trim())) {

                for (String key : set) {
                    GameLog.getPrefsEditor().remove(key);
                }
                GameLog.getPrefsEditor().commit();

            }
        }

        // A failed upload keeps its entries, which are retried on the next cycle after intervalMs.
        if (!GameLog.submitStopped) {
            GameLog.handler.sendEmptyMessageDelayed(102, GameLog.intervalMs);
        }

        GameLog.logLocked = false;
    }
}
