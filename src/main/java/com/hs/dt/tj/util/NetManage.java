/*
 * Asks ConnectivityManager for the active network to report whether any network, or a mobile one,
 * is connected.
 */
package com.hs.dt.tj.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetManage {
	private final ConnectivityManager connectivityManager;

	public NetManage(Context context) {
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/** 移动数据已连接 */
	public boolean isDataConnected() {
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// A null active network counts as not connected, and a connected wifi network gives false
		// here.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	/** 任一网络已连接 */
	public boolean checkNetworkConnection(Context context) {
		NetworkInfo info = connectivityManager.getActiveNetworkInfo();
		// Any connected type counts, wifi or mobile.
		return info != null && info.isConnected();
	}
}
