/*
 * Looks up TJ_APPID and TJ_CHANNEL among the application's manifest meta-data entries and turns
 * each found value into text.
 */
package com.hs.dt.tj.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 统计的应用ID和渠道, from the manifest's meta-data; the literal "" when absent.
 */
public class SystemInfo {

	public static String GetAppID(Context context) {
		return metaData(context, "TJ_APPID");
	}

	public static String GetAppChannel(Context context) {
		return metaData(context, "TJ_CHANNEL");
	}

	private static String metaData(Context context, String key) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// A manifest without meta-data has a null bundle; values go through toString, so an
			// integer 42 comes back as "42".
			Object value = metaData == null ? null : metaData.get(key);
			// An empty value is treated the same as a missing one.
			if (value != null && !value.toString().isEmpty()) {
				return value.toString();
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return "";
	}
}
