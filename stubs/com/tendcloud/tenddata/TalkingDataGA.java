/*
 * Stand-in for the TalkingData game analytics SDK: it keeps what it was initialised with.
 */
package com.tendcloud.tenddata;

import android.content.Context;

public class TalkingDataGA {
	public static String appId;
	public static String channelId;

	public static void init(Context context, String id, String channel) {
		appId = id;
		channelId = channel;
	}
}
