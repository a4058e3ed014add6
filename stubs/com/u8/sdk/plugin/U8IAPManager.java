/*
 * Stand-in for the U8 SDK's billing manager: the Migu exit finishes the game activity and leaves
 * the process running.
 */
package com.u8.sdk.plugin;

import com.u8.sdk.U8SDK;

public class U8IAPManager {
	private static U8IAPManager instance = new U8IAPManager();

	public static U8IAPManager getInstance() {
		return instance;
	}

	public void exit_migu() {
		U8SDK.getInstance().getContext().finish();
	}
}
