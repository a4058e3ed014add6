/*
 * Stand-in for the U8 SDK's channel table: U8SDK enters the manifest's channel and its name.
 */
package com.u8.sdk.extra;

import java.util.HashMap;

public class MyChannel {
	public static HashMap<Integer, String> channelHashMap = new HashMap<Integer, String>();
}
