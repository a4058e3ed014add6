/*
 * Static helpers for the stats code: build model and OS release, network kind, package name and
 * version, SIM serial and subscriber id, and an MD5 hex digest.
 */
package com.hs.dt.tj.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;

/**
 * 设备和应用信息
 */
public class Tools {

	public static String GetMobileModel() {
		return Build.MODEL;
	}

	public static String GetOsVersion() {
		return Build.VERSION.RELEASE;
	}

	/** wifi, mobile or none */
	public static String GetNetwork(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		// A null or unconnected network gives none; any connected type other than wifi is reported
		// as mobile.
		if (info == null || !info.isConnected()) {
			return "none";
		}
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
	}

	public static String GetPackageName(Context context) {
		return context.getPackageName();
	}

	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package gives an empty version name instead of an exception.
			return "";
		}
	}

	public static String GetICCID(Context context) {
		try {
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String GetImsi(Context context) {
		// A new IMSInfo each call, so the same empty-string fallback applies.
		return new IMSInfo(context).getImsi();
	}

	/** 32 lower-case hex characters */
	public static String md5(String text) throws Exception {
		StringBuilder hex = new StringBuilder();
		// The text is hashed as UTF-8 bytes, and MD5 always yields 16 bytes, hence 32 characters.
		for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
			// The byte is printed unsigned, so -1 gives ff and 10 gives 0a.
			hex.append(String.format("%02x", b));
		}
		return hex.toString();
	}
}
