/*
 * Stand-in for the Baidu single-player platform's callback.
 */
package com.duoku.platform.single.callback;

public interface IDKSDKCallBack {
	void onResponse(String paramString);
}
