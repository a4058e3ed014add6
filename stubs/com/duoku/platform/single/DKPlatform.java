/*
 * Stand-in for the Baidu single-player platform: each call answers through its callback, with
 * function code 5001, the platform's success code.
 */
package com.duoku.platform.single;

import android.app.Activity;

import com.duoku.platform.single.callback.IDKSDKCallBack;

public class DKPlatform {
	private static final String SUCCESS = "{\"function_code\":5001}";
	private static DKPlatform instance = new DKPlatform();

	public static DKPlatform getInstance() {
		return instance;
	}

	public void init(Activity context, boolean isLandscape, DKPlatformSettings.SdkMode mode, Object appInfo,
			Object payInfo, Object extra, IDKSDKCallBack callback) {
		callback.onResponse(SUCCESS);
	}

	public void bdgameInit(Activity context, IDKSDKCallBack callback) {
		callback.onResponse(SUCCESS);
	}

	public void bdgameExit(Activity context, IDKSDKCallBack callback) {
		callback.onResponse(SUCCESS);
	}

	public void invokeBDInit(Activity context, IDKSDKCallBack callback) {
		callback.onResponse(SUCCESS);
	}
}
