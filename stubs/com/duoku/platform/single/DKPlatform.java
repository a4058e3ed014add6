/*
 * Stand-in for the Baidu single-player platform: each call is recorded in calls and answers
 * through its callback, with function code 5001, the platform's success code.
 */
package com.duoku.platform.single;

import android.app.Activity;

import com.duoku.platform.single.callback.IDKSDKCallBack;

import java.util.ArrayList;
import java.util.List;

public class DKPlatform {
	private static final String SUCCESS = "{\"function_code\":5001}";
	private static DKPlatform instance = new DKPlatform();
	public static final List<String> calls = new ArrayList<String>();

	public static DKPlatform getInstance() {
		return instance;
	}

	public void init(Activity context, boolean isLandscape, DKPlatformSettings.SdkMode mode, Object appInfo,
			Object payInfo, Object extra, IDKSDKCallBack callback) {
		calls.add("init");
		callback.onResponse(SUCCESS);
	}

	public void bdgameInit(Activity context, IDKSDKCallBack callback) {
		calls.add("bdgameInit");
		callback.onResponse(SUCCESS);
	}

	public void bdgameExit(Activity context, IDKSDKCallBack callback) {
		calls.add("bdgameExit");
		callback.onResponse(SUCCESS);
	}

	public void invokeBDInit(Activity context, IDKSDKCallBack callback) {
		calls.add("invokeBDInit");
		callback.onResponse(SUCCESS);
	}
}
