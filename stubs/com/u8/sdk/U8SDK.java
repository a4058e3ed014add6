/*
 * Stand-in for the U8 aggregator SDK (sign-in and billing service), which is not rebuilt here.
 * It reads the channel and params from the manifest's meta-data, creates the application
 * listeners that the manifest names and hands the game's calls on to its listeners.
 */
package com.u8.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.u8.sdk.extra.MyChannel;

import java.util.ArrayList;
import java.util.List;

public class U8SDK {
	private static U8SDK instance;

	private Application application;
	private Activity context;
	private SDKParams sdkParams;
	private IU8SDKListener listener;
	private IActivityCallback activityCallback;
	private final List<IApplicationListener> appListeners = new ArrayList<IApplicationListener>();

	public static U8SDK getInstance() {
		if (instance == null) {
			instance = new U8SDK();
		}
		return instance;
	}

	public void onAppAttachBaseContext(Application app, Context base) {
		application = app;
		Bundle metaData = null;
		try {
			metaData = base.getPackageManager().getApplicationInfo(base.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		sdkParams = new SDKParams(metaData == null ? new Bundle() : metaData);
		MyChannel.channelHashMap.put(getCurrChannel(), sdkParams.getString("U8_CHANNEL_NAME"));
		appListeners.clear();
		String names = sdkParams.getString("U8_APPLICATION_PROXY_NAME");
		if (names != null) {
			for (String name : names.split(",")) {
				try {
					appListeners.add((IApplicationListener) Class.forName(name.trim()).newInstance());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		for (IApplicationListener l : appListeners) {
			l.onProxyAttachBaseContext(base);
		}
	}

	public void onAppCreate(Application app) {
		application = app;
		for (IApplicationListener l : appListeners) {
			l.onProxyCreate();
		}
	}

	public void onAppConfigurationChanged(Application app, Configuration newConfig) {
		for (IApplicationListener l : appListeners) {
			l.onProxyConfigurationChanged(newConfig);
		}
	}

	public void init(Activity activity) {
		context = activity;
	}

	public void setSDKListener(IU8SDKListener sdkListener) {
		listener = sdkListener;
	}

	public Application getApplication() {
		return application;
	}

	public Activity getContext() {
		return context;
	}

	public SDKParams getSDKParams() {
		return sdkParams;
	}

	public int getCurrChannel() {
		String channel = sdkParams == null ? null : sdkParams.getString("U8_CHANNEL");
		return channel == null ? 0 : Integer.parseInt(channel);
	}

	public void runOnMainThread(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	public void setActivityCallback(IActivityCallback callback) {
		activityCallback = callback;
	}

	public void onResult(int code, String msg) {
		if (listener != null) {
			listener.onResult(code, msg);
		}
	}

	public void onPayResult(PayResult result) {
		if (listener != null) {
			listener.onPayResult(result);
		}
	}

	public void onLogout() {
		if (listener != null) {
			listener.onLogout();
		}
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (activityCallback != null) {
			activityCallback.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void onNewIntent(Intent intent) {
		if (activityCallback != null) {
			activityCallback.onNewIntent(intent);
		}
	}

	public void onStart() {
		if (activityCallback != null) {
			activityCallback.onStart();
		}
	}

	public void onRestart() {
		if (activityCallback != null) {
			activityCallback.onRestart();
		}
	}

	public void onResume() {
		if (activityCallback != null) {
			activityCallback.onResume();
		}
	}

	public void onPause() {
		if (activityCallback != null) {
			activityCallback.onPause();
		}
	}

	public void onStop() {
		if (activityCallback != null) {
			activityCallback.onStop();
		}
	}

	public void onDestroy() {
		if (activityCallback != null) {
			activityCallback.onDestroy();
		}
	}
}
