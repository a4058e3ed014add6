package com.dalvorio.sdk;

import android.content.Context;

import com.dalvorio.Utils.Config;
import com.dalvorio.api.ApiManager;

import org.json.JSONObject;

/**
 * Fetches the display tactics for this device and reports them to the game under the given request
 * id. Success sends status "1" with a JSON string, and any exception sends "2" with an empty
 * string.
 */
class ConfigFetchTask implements Runnable {
    final SdkManager sdkHelper;
    final Context appContext;
    final int requestId;

    ConfigFetchTask(SdkManager sdkManager, Context context, int id) {
        sdkHelper = sdkManager;
        appContext = context;
        requestId = id;
    }

    public void run() {
        try {
            String config = ApiManager.getInstance(appContext).getTacticsParam(sdkHelper.deviceInfo);
            JSONObject configJson = new JSONObject(config);
            // Renames the keys: {"isButton":"1","isWindow":"0"} becomes
            // {"isShowButton":"1","isPopUpWindows":"0"}. A missing key throws and takes the
            // failure path.
            String data = "{\"isShowButton\":\"" + configJson.getString("isButton") + "\"," +
                    "\"isPopUpWindows\":\"" + configJson.getString("isWindow") + "\"}";
            Config.backToGame("1", data, requestId);
        } catch (Exception e) {
            e.printStackTrace();
            Config.backToGame("2", "", requestId);
        }
    }
}
