/*
 * Stand-in for the fusion billing SDK's purchase entry: init answers the given listener at once.
 */
package com.yydocfiap;

import android.app.Activity;

import com.prilarel.OnFusionInitListener;

import java.util.HashMap;

public class Purchase {
	private static Purchase instance = new Purchase();

	public static Purchase getInstance() {
		return instance;
	}

	public void init(Activity context, String channelId, String appId, String location, OnFusionInitListener listener) {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("result", "1");
		listener.setOnListener(99, data);
	}
}
