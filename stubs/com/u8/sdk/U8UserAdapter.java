/*
 * Stand-in for the U8 SDK's user plugin base class.
 */
package com.u8.sdk;

public abstract class U8UserAdapter {
	public abstract void login();

	public abstract void switchLogin();

	public abstract boolean showAccountCenter();

	public abstract void logout();

	public abstract void submitExtraData(UserExtraData data);

	public abstract void exit();

	public abstract boolean isSupportMethod(String methodName);
}
