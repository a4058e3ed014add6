/*
 * User adapter that maps each U8 account call onto BaiduSDK, using the Activity passed in.
 */
package com.u8.sdk;

import android.app.Activity;

import com.u8.sdk.utils.Arrays;

public class BaiduUser extends U8UserAdapter {
	/**
	 * Only "exit" is listed, so isSupportMethod reports support for that name alone.
	 */
	private String[] supportedMethods = new String[] { "exit", };

	private Activity context = null;

	public BaiduUser(Activity context) {
		this.context = context;
		// Constructing the adapter starts BaiduSDK initialisation, reading U8SDK's current
		// parameters at this point.
		BaiduSDK.getInstance()
				.initSDK(context, U8SDK.getInstance().getSDKParams());
	}

	@Override
	public void login() {
		BaiduSDK.getInstance().login(context);
	}

	@Override
	public void switchLogin() {
		BaiduSDK.getInstance().switchLogin();
	}

	@Override
	public boolean showAccountCenter() {
		BaiduSDK.getInstance().showUserCenter();

		// Always returns false, after a call to showUserCenter, which has an empty body.
		return false;
	}

	@Override
	public void logout() {
		BaiduSDK.getInstance().logout();
	}

	@Override
	public void submitExtraData(UserExtraData data) {
		BaiduSDK.getInstance().submitGameData(data);
	}

	@Override
	public void exit() {
		BaiduSDK.getInstance().exit(context);
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(this.supportedMethods, methodName);
	}
}
