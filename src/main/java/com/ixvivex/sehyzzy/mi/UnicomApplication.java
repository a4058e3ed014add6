/*
 * Application class for the Unicom build. It extends UnicomApplicationWrapper and forwards attach,
 * configuration and create events to U8SDK, then sets up ZQSDK itself; this is the setup
 * MyApplication skips for channel 147. mylog discards its message.
 */
package com.ixvivex.sehyzzy.mi;

import android.content.Context;
import android.content.res.Configuration;

import com.u8.sdk.U8SDK;
import com.u8.sdk.extra.MyChannel;
import com.u8.sdk.extra.MyGame;
import com.unicom.shield.UnicomApplicationWrapper;
import com.dalvorio.sdk.ZQSDK;

public class UnicomApplication extends UnicomApplicationWrapper{
	public static String TAG = "u8sdk->UnicomApplication";

	public void mylog(String showmessage){
		
	}
	
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		//这里请务必调用 U8SDK.getInstance().onAppAttachBaseContext(U8Application this, Context base);
		//SDK会用到这个方法
		U8SDK.getInstance().onAppAttachBaseContext(this, base);
		
	}
	
	/**
	 * 当配置改变的时候会调用这个执行这个
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		U8SDK.getInstance().onAppConfigurationChanged(this, newConfig);
		
	}
    
	@Override
	public void onCreate() {
		super.onCreate();
		//当Application创建的时候执行这个方法
		//这里请务必调用 U8SDK.getInstance().onAppCreate(U8Application this);
		//SDK会用到这个方法
		U8SDK.getInstance().onAppCreate(this);
		// Runs after U8SDK.onAppCreate, so U8SDK has received the application before the channel
		// is read.
		zhuque_init();
	}
	
	public void zhuque_init(){
		int channel = U8SDK.getInstance().getCurrChannel();
		String channelName = MyChannel.channelHashMap.get(channel);
		mylog("channel = " + channel);
		mylog("channelName = " + channelName);
		
		// Unlike MyApplication's setup, this one hides the leave-a-message entry and initialises
		// ZQSDK with this Application directly.
		ZQSDK.getInstance().setLogEnable(true) // 这是内部Log,会根据这个变量打印出来
			.setJiayiImpl(new Jiayi())	// 默认使用Jiayi.
			.setIsShowAboutUs(MyGame.showAboutUs()) // 是否显示关于我们
			.setIsShowMoreGame(MyGame.showMoreGame()) // 是否显示游戏推荐
			.setIsShowToBug(false) // 是否显示给开发者留言
			.setIsShowToExchangeCode(MyGame.showExchange()) // 是否显示输入兑换码.
			.setChannelName(channelName) // 渠道名
			.init(this); 
	}

}
