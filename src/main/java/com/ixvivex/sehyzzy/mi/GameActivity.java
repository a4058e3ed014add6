/*
 * Hosts the game on the Lua-based cocos2d-x activity and connects it to the U8SDK and MyGame
 * layers. onCreate runs the superclass setup, then hands MyGame the activity, the shared listener
 * from GameConfig and the pay-code tables from PayCodeOperator. If the package, network or SIM
 * check then fails, it applies the default game configuration. Each lifecycle and result callback
 * goes to the U8SDK singleton before the superclass handler runs.
 */
package com.ixvivex.sehyzzy.mi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.u8.sdk.U8SDK;
import com.u8.sdk.extra.MyGame;

import org.cocos2dx.lua.AppActivity;

public class GameActivity extends AppActivity {
	private Activity mActivity=null;
	public static String TAG="u8sdk -> GameActivity";
    public void mylog(String msg){
    	Log.i(TAG,msg);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        U8SDK.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	mActivity = GameActivity.this;
        super.onCreate(savedInstanceState);
        MyGame.init(this,GameConfig.u8Listener,
        		PayCodeOperator.EgameHashMap,PayCodeOperator.WOHashMap,
        		PayCodeOperator.JDHashMap,PayCodeOperator.MMHashMap,
        		PayCodeOperator.priceHashMap,PayCodeOperator.SubjectPayCodes,
        		PayCodeOperator.BodyPayCodes);
        // Any single failed check is enough. Without the four-network package, a network or a SIM
        // card, the defaults are applied right here rather than through listener result code 109
        // or 110.
        if(!MyGame.isFourNetPackage()||
        	!MyGame.isNetworkAvailable()||
        	!MyGame.hasSimCard()){ 
        	mylog("单网包或者无网络!");
        	//直接走配置文件
        	GameConfig.configGame("default");
        }   
    }

    @Override
    protected void onDestroy() {
    	U8SDK.getInstance().onDestroy();
    	super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        U8SDK.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }
    
    @Override
    protected void onPause() {
    	U8SDK.getInstance().onPause();
        super.onPause();
    }

    @Override
    protected void onRestart() {
    	U8SDK.getInstance().onRestart();
    	super.onRestart();
    }

    @Override
    protected void onResume() {
    	U8SDK.getInstance().onResume();
    	super.onResume();
    }

    @Override
    protected void onStart() {
    	U8SDK.getInstance().onStart();
    	super.onStart();
    }

    @Override
    protected void onStop() {
    	U8SDK.getInstance().onStop();
    	super.onStop();
    }
}
