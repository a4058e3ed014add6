/*
 * Payment adapter that hands every pay request to the BaiduSDK singleton, using the Activity given
 * at construction.
 */
package com.u8.sdk;

import android.app.Activity;

import com.u8.sdk.utils.Arrays;

public class BaiduPay implements IPay {
	private Activity context = null;
	/**
	 * Empty, so isSupportMethod finds no name in it.
	 */
	private String[] supportedMethods = new String[]{
		};
		
		
	public BaiduPay(Activity context){
		this.context = context;
	}
	
	@Override
	public boolean isSupportMethod(String methodName) {
		return Arrays.contain(this.supportedMethods, methodName);
	}
	@Override
	public void pay(PayParams data) {
		BaiduSDK.getInstance().pay(context, data);
	}
}
