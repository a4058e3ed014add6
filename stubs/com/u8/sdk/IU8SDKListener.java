/*
 * Stand-in for the U8 SDK's listener, through which the SDK answers the game.
 */
package com.u8.sdk;

import com.u8.sdk.verify.UToken;

public interface IU8SDKListener {
	void onResult(int code, String msg);

	void onInitResult(InitResult result);

	void onLoginResult(String data);

	void onSwitchAccount();

	void onSwitchAccount(String data);

	void onLogout();

	void onAuthResult(UToken data);

	void onPayResult(PayResult result);
}
