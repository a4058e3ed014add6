package com.hs.dt.tj.http;

/**
 * 请求结果回调: the service's answer, or null when the request failed.
 */
public interface CallBack {
	/**
	 * requestCode is the one given to requestByGet, so concurrent requests can be told apart.
	 */
	void onResult(int requestCode, String response);
}
