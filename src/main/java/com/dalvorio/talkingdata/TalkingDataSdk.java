/*
 * Singleton adapter that connects the TalkingData game analytics library to the SdkLifecycle
 * contract; only initSdk and onLogin do work, and the other callbacks are empty. initSdk starts
 * the library with the Application and the channel name from ZQSDK. onLogin registers the best
 * available identifier as an anonymous account. Both catch exceptions and only print the stack
 * trace, so such failures do not reach the caller.
 */
package com.dalvorio.talkingdata;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TalkingDataGA;
import com.dalvorio.Utils.Logger;
import com.dalvorio.lifecycle.SdkLifecycle;
import com.dalvorio.sdk.ZQSDK;

public class TalkingDataSdk implements SdkLifecycle {


	/**
	 * Created eagerly when the class loads; the private constructor leaves getInstance as the only
	 * way to obtain it from outside.
	 */
	private static TalkingDataSdk instance = new TalkingDataSdk();
	private final String tag = "TakingData";

	private TalkingDataSdk(){
		
	}
	
	public static TalkingDataSdk getInstance(){
		if (instance == null) {
			instance = new TalkingDataSdk();
		}
		return instance;
	}

	@Override
	public void onCreate(Activity act) {
	}

	@Override
	public void onActivityResult(Activity act, int requestCode, int resultCode,
			Intent data) {
		
	}

	@Override
	public void onNewIntent(Activity act, Intent intent) {
	}

	@Override
	public void onSaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void submitRoleInfo(Activity act, String serverId, String serverName,
			String roleId, String roleName, String roleLevel, String balance) {

	}

	@Override
	public void initSdk(Application app) {
		try {
			Logger.info(tag, "init");
			TalkingDataGA.init(app, "YOUR_TALKINGDATA_APP_ID", ZQSDK.getInstance().getChannelName()); 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onStart(Activity act) {
	}

	@Override
	public void onRestoreInstanceState(Activity act, Bundle savedInstanceState) {
	}

	@Override
	public void onResume(Activity act) {
	}

	@Override
	public void onPause(Activity act) {
	}

	@Override
	public void onStop(Activity act) {
	}

	@Override
	public void onDestroy(Activity act) {
	}

	@Override
	public void onLogin(Activity act) {
		try {
			Logger.info(tag, "logined");
			// The identifier comes through getBestIdentifier on ZQSDK's device info, whose
			// fallback chain ends in "unknown".
			String account = ZQSDK.getInstance().getDeviceInfo().getBestIdentifier();
			Logger.info(tag, "account:" + account);
			// An empty identifier falls back to "unknown", and the account type is ANONYMOUS even
			// when the identifier is a real account id.
			TDGAAccount.setAccount(TextUtils.isEmpty(account) ? "unknown" : account)
					.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
