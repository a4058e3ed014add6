/*
 * Stand-in for the billing SDK's process helper.
 */
package com.u8.sdk.iapmanager.tools;

import android.app.ActivityManager;
import android.content.Context;

public class OsUtils {
	public static String getProcessName(Context context, int pid) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		if (am.getRunningAppProcesses() != null) {
			for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
				if (info.pid == pid) {
					return info.processName;
				}
			}
		}
		return null;
	}
}
