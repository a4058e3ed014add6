/*
 * Sends the stored request data and the device info to the API's exchange call, then answers the
 * game through Other.backToGame with status "1" and the pending function id.
 */
package com.dalvorio.Utils;

import com.dalvorio.api.ApiException;
import com.dalvorio.api.ApiManager;
import com.dalvorio.sdk.SdkManager;
import com.dalvorio.sdk.ZQSDK;

final class NetworkRequestTask implements Runnable {

    final String requestData;

    NetworkRequestTask(String requestData) {
        this.requestData = requestData;
    }

    @Override
    public void run() {


        try {


            String data = ApiManager.getInstance(
                    ZQSDK.getInstance().getActivity()).exchange(requestData, SdkManager.getInstance().getDeviceInfo());
            // A null reply is passed on as an empty string, and an ApiException also ends with an
            // empty message.
            Other.backToGame("1", data == null ? "" : data, Other.pendingFuncId);
        } catch (ApiException e) {
            e.printStackTrace();
            Other.backToGame("1", "", Other.pendingFuncId);
        }
    }
}
