/*
 * Stand-in for the U8 SDK's tools: the SIM's operator, as MyGame.getSimType reads it.
 */
package com.u8.sdk.extra;

import android.app.Activity;

public class Tools {
	public static int GetOperators(Activity activity) {
		return MyGame.getSimType(activity);
	}
}
