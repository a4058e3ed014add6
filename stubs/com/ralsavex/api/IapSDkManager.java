/*
 * Stand-in for the IAP billing SDK's manager: it keeps its settings and application.
 */
package com.ralsavex.api;

import android.app.Application;

public class IapSDkManager {
	private static IapSDkManager instance = new IapSDkManager();
	public boolean needLac;
	public Application application;

	public static IapSDkManager getInstance() {
		return instance;
	}

	public void setNeedLac(boolean need) {
		needLac = need;
	}

	public void initFromAppliction(Application app) {
		application = app;
	}
}
