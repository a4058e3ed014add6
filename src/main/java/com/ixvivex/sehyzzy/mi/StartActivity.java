/*
 * Launch activity that picks a splash screen and then closes. onCreate posts message 0 from a
 * background thread, so the choice runs afterwards on the main thread through the handler. The
 * handler reads the channel from U8SDK and starts the GameConfig activity for that case by class
 * name within this package, then calls finish so back does not return here.
 */
package com.ixvivex.sehyzzy.mi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.u8.sdk.U8SDK;
import com.u8.sdk.extra.MyGame;
import com.u8.sdk.extra.Tools;
import com.u8.sdk.utils.Arrays;

/**
 * xml中配置的入口Activity
 * 根据渠道和SIM卡类型打开对应的闪屏Activity
 *
 */
public class StartActivity extends Activity{
	
	private String TAG = "u8sdk -> StartActivity";
	private String packageName; 	
	private Activity mActivity;
	

	public void mylog(String showmessage){
		
		Log.i(TAG,showmessage);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		packageName = getPackageName();
		// The thread only posts the message; the handler is bound to the main looper because it is
		// created while the activity is constructed.
		new Thread(){
			public void run() {
				handler.sendEmptyMessage(0);
			};
		}.start();
		
	}

	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				mylog("packageName = " + packageName);
				int channel = U8SDK.getInstance().getCurrChannel();
				boolean isOpenMiguSplash = true;
				// Logged only; the branch below asks MyGame.getSimType instead.
				int simtype = Tools.GetOperators(mActivity); // 运营商
				if (Arrays.contain(GameConfig.noMiguChannel, channel)){
					isOpenMiguSplash = false;
				}
				mylog("channel = " + channel);
				mylog("simType = " + simtype);
				// Order matters: the Migu branch wins first when allowed, the SIM type is 1 and
				// the channel is nonzero. So channel 144, with a type-1 SIM and not listed in
				// noMiguChannel, opens the Migu splash rather than the eGame one, and channel 146
				// reaches Migu even when listed.
				mylog("showMiguSplash = " + isOpenMiguSplash);

				// 1: 移动卡
				if(isOpenMiguSplash &&
						MyGame.getSimType(mActivity) == 1&&
						channel != 0){
					mylog("migu open splash");
						Intent intent = new Intent();
					    intent.setClassName(packageName, GameConfig.miguActivity);
					    startActivity(intent);
					    StartActivity.this.finish();
				}
				else if(channel == 144){
					mylog("dianxin open splash");
					Intent intent = new Intent();
					intent.setClassName(packageName, GameConfig.egameActivity);
					startActivity(intent);
					StartActivity.this.finish();
				}
				else if(channel == 146){
					mylog("migu open splash");
					Intent intent = new Intent();
					intent.setClassName(packageName, GameConfig.miguActivity);
					startActivity(intent);
					StartActivity.this.finish();
				}
				else if(channel == 147){
					mylog("unicom open splash");
						Intent intent = new Intent();
					    intent.setClassName(packageName, GameConfig.unicomActivity);
					    startActivity(intent);
					    StartActivity.this.finish();
				}
				else{
					mylog("game open splash  ");
					Intent intent = new Intent();
					intent.setClassName(packageName, GameConfig.gameActivity);
					startActivity(intent);
					StartActivity.this.finish();
				}
				
				break;

			default:
				break;
			}
		}
		
	};
	
	
	

}
