/*
 * Reads the device and subscriber ids from TelephonyManager and maps the subscriber id's leading
 * digits to a carrier number.
 */
package com.hs.dt.tj.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * SIM卡信息
 */
public class IMSInfo {
	private final TelephonyManager telephonyManager;

	public IMSInfo(Context context) {
		telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public String getImei() {
		try {
			return telephonyManager.getDeviceId();
		} catch (SecurityException e) {
			// Without phone-state permission the call throws SecurityException, which becomes an
			// empty string.
			return "";
		}
	}

	public String getImsi() {
		try {
			return telephonyManager.getSubscriberId();
		} catch (SecurityException e) {
			return "";
		}
	}

	/**
	 * 1 中国移动, 2 中国联通, 3 中国电信, 0 无
	 */
	public int getOperatorsId() {
		String imsi = getImsi();
		// An empty id from a denied permission matches no prefix and also ends at 0.
		if (imsi == null) {
			return 0;
		} else if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
			return 1;
		} else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
			return 2;
		} else if (imsi.startsWith("46003") || imsi.startsWith("46005")) {
			return 3;
		}
		return 0;
	}
}
