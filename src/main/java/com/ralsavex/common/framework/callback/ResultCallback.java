/*
 * Receives an interface's answer as one raw string.
 */
package com.ralsavex.common.framework.callback;

/**
 * 接口返回数据回调
 */
public interface ResultCallback {
	void onResult(String result);
}
