/*
 * Stand-in for the IAP billing SDK's application hooks: it keeps the contexts it was given.
 */
package com.ralsavex.api;

import android.app.Application;
import android.content.Context;

public class LSDKApplication {
	public static Context installedBase;
	public static Context createdContext;

	public static void install(Application app, Context base) {
		installedBase = base;
	}

	public static void onCreate(Context context) {
		createdContext = context;
	}
}
