/*
 * Keeps one timestamp in a private preferences file, reached by all callers through a single
 * eagerly created instance.
 */
package com.hs.dt.tj.util;

import android.content.Context;

/**
 * 本地保存的统计数据
 */
public class SharePreferUtil {
	private static final String PREFS = "hs_dt_tj";
	private static SharePreferUtil instance = new SharePreferUtil();

	public static SharePreferUtil getInstance() {
		return instance;
	}

	public void setLastCallTime(Context context, Long time) {
		// commit writes synchronously; until the first save, getLastCallTime gives 0.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putLong("lastCallTime", time).commit();
	}

	public Long getLastCallTime(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong("lastCallTime", 0L);
	}
}
