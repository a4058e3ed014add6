/*
 * Stand-in for the fusion billing SDK's init callback.
 */
package com.yydocfsdkmanager.sdk;

public interface InitCallback {
	void onInitFinish(int initCode);
}
