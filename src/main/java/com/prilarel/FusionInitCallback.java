/*
 * Receives the SDK's init result and records it in the shared FusionState. It then either
 * continues with Purchase initialization or reports the failure to the caller's listener.
 */
package com.prilarel;

import android.app.Activity;

import com.yydocfiap.Purchase;
import com.yydocfsdkmanager.sdk.InitCallback;
import com.yydocfsdkmanager.sdk.Juhe;

import java.util.HashMap;

class FusionInitCallback implements InitCallback {
	final FusionState owner;
	private final Activity context;
	private final String channelId;
	private final String appId;
	private final OnFusionInitListener listener;

	FusionInitCallback(FusionState owner, Activity context, String channelId, String appId, OnFusionInitListener initListener) {
		this.owner = owner;
		this.context = context;
		this.channelId = channelId;
		this.appId = appId;
		listener = initListener;
	}

	@Override
	public void onInitFinish(int initCode) {
		// Stored before branching, so the code is already set when initialized turns true.
		owner.initCode = initCode;
		switch (initCode) {
		case 99: // 初始化通过
			Purchase.getInstance().init(context, channelId, appId, Juhe.getBaiduLocation(),
					new OnFusionInitListener() {
						@Override
						public void setOnListener(int event, HashMap<String, String> data) {
							listener.setOnListener(event, data);
						}
					});
			break;
		default:
			// Any other code reaches the listener as the event, with result "0" in the data.
			HashMap<String, String> data = new HashMap<String, String>();
			data.put("result", "0");
			listener.setOnListener(initCode, data);
			break;
		}
		// Set on both branches, so it marks that init finished, not that it succeeded; initCode
		// tells which.
		owner.initialized = true;
	}
}
