/*
 * Listener the U8 SDK calls for application events. On creation it configures ZQSDK with a new
 * Jiayi as the callback handler, menu switches taken from MyGame and the channel name looked up in
 * MyChannel. Channel 147 is skipped here because UnicomApplication runs its own setup.
 */
package com.ixvivex.sehyzzy.mi;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.u8.sdk.IApplicationListener;
import com.u8.sdk.U8SDK;
import com.u8.sdk.extra.MyChannel;
import com.u8.sdk.extra.MyGame;
import com.dalvorio.sdk.ZQSDK;

/**
 * Application监听类, 在此进行SDK初始化工作
 */

public class MyApplication implements IApplicationListener {

	public static String TAG = "u8sdk -> MyApplication";
	

	public MyApplication() {

	}

	public void mylog(String showmessage) {
		
		Log.i(TAG,showmessage);
	}
	
	
	@Override
	public void onProxyAttachBaseContext(Context context) {
		
	}

	@Override
	public void onProxyConfigurationChanged(Configuration configuration) {
		
	}

	@Override
	public void onProxyCreate() {
		mylog("onProxyCreate");
		// 147渠道由UnicomApplication初始化SDK
		if (U8SDK.getInstance().getCurrChannel() != 147){
			zhuque_init(); // 游戏初始化信息.
		}
		
	}
	
	public void zhuque_init(){
		int channel = U8SDK.getInstance().getCurrChannel();
		String channelName = MyChannel.channelHashMap.get(channel);
		mylog("channel = " + channel);
		mylog("channelName = " + channelName);
		
		// Unlike UnicomApplication's setup, this one shows the leave-a-message entry and
		// initialises ZQSDK with the application from U8SDK.
		ZQSDK.getInstance().setLogEnable(true) // 这是内部Log,会根据这个变量打印出来
			.setJiayiImpl(new Jiayi())	// 默认使用Jiayi.
			.setIsShowAboutUs(MyGame.showAboutUs()) // 是否显示关于我们
			.setIsShowMoreGame(MyGame.showMoreGame()) // 是否显示游戏推荐
			.setIsShowToBug(true) // 是否显示给开发者留言
			.setIsShowToExchangeCode(MyGame.showExchange()) // 是否显示输入兑换码.
			.setChannelName(channelName) // 渠道名
			.init(U8SDK.getInstance().getApplication()); 
	}

}
