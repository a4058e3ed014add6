/*
 * Holds static settings and the shared U8SDK listener, and turns SDK results into ZQSDK calls. The
 * listener moves each onResult code to the main thread, where it shows toasts, sets login state,
 * or routes to configGame or exchangeResult; pay results go through payResult. configGame picks
 * defaults or parses JSON, and configToGame passes the values to ZQSDK after two seconds.
 * exchangeResult rewrites a response with transExchangeCode and reads its status with
 * getExchangeResult, or reports status 5 when offline.
 */
package com.ixvivex.sehyzzy.mi;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.InitResult;
import com.u8.sdk.PayResult;
import com.u8.sdk.U8SDK;
import com.u8.sdk.extra.MyGame;
import com.u8.sdk.plugin.U8IAPManager;
import com.u8.sdk.verify.UToken;
import com.dalvorio.sdk.ZQSDK;

import org.json.JSONException;
import org.json.JSONObject;

public class GameConfig {
	public static String app_name="梦想三国";
	/**
	 * Channel ids passed to MyGame.showMiguExit on logout; its answer chooses between
	 * U8IAPManager.exit_migu and MyGame.kill_game.
	 */
	public static Integer[] noMiguChannel = new Integer[]{
		155,109,115,148,0,
		144,147,145,149,153
	};
	/**融合支付MainActivity**/
	public static String gameActivity = "com.ixvivex.sehyzzy.mi.GameActivity";
	public static String miguActivity = "cn.cmgame.billing.api.GameOpenActivity";
	public static String egameActivity = "cn.egame.terminal.paysdk.EgameLaunchActivity";
	public static String unicomActivity = "com.unicom.dcLoader.welcomeview";
	/**
	 * Defaults used by configGame("default"); version 0 pairs with an empty paylist, as configGame
	 * also enforces for parsed input.
	 */
	public static int defaultVersion = 0;
	public static int defaultClear = 1;
	public static String defaultPaylist = "";
	public static String defaultErrorCode = "{\"succ\":\""+2+"\",\"goods\":\"{}\"}";
	public static IU8SDKListener u8Listener = new IU8SDKListener() {

        @Override
        public void onResult(final int code, final String msg) {
            mylog("U8回调码:" + code + "   msg = " + msg);
            U8SDK.getInstance().runOnMainThread(new Runnable() {
                public void run() {
                    // Code 105 takes msg as the SDK id, 107 as exchange JSON and 109 as
                    // configuration JSON. Code 108 is ignored, and any unlisted code shows msg as
                    // a toast.
                    switch (code) {
                        case 1://初始化成功
                            mylog("SDK初始化成功");
						    break;
                        case 4://登录成功
                            MyGame.myToast("登录成功");
                            MyGame.setLoginStatus(true);
                            break;
                        case 5://登录失败
                            MyGame.myToast("登录失败");
                            MyGame.setLoginStatus(false);
                            break;
                        case 105:
						    mylog("设置sdkid = "+ msg);
						    MyGame.setSdkId(msg);
						    break;
                        case 106:
                            mylog("准备kill_game");
                            MyGame.kill_game();
							break;
                        case 107:
                        	exchangeResult(msg);
						    break;
                        case 109:
                        	mylog("准备配置游戏");
						    configGame(msg);
						    break;
                        case 108:
							break;
                        case 110:
                        	mylog("准备默认配置游戏");
						    configGame("default");
						    break;
                        default:
                        	MyGame.myToast(msg);
                        	break;
                    }
                }
            });
        }

        @Override
        public void onInitResult(InitResult result) {
            mylog("onInitResult");
        }

        @Override
        public void onLoginResult(String data) {
            mylog("onLoginResult data = " + data);
        }

        @Override
        public void onPayResult(PayResult result) {
            mylog("onPayResult result = " + result.toString());
            payResult(result);
        }

        @Override
        public void onLogout() {
            mylog("onLogout 退出");
            if(MyGame.showMiguExit(U8SDK.getInstance().getContext(),noMiguChannel)){
            	U8IAPManager.getInstance().exit_migu();
            } else {
            	MyGame.kill_game();
            }
        }
        @Override
        public void onSwitchAccount(String arg0) {
            mylog("onSwitchAccount");
        }
        @Override
        public void onAuthResult(UToken data) {
            mylog("onAuthResult");
        }
        @Override
        public void onSwitchAccount() {
            mylog("onSwitchAccount");
        }
    };
    
    public static String TAG="u8sdk->GameConfig";
    public static void configGame(String msg){
    		mylog("configGame");
    		// Only the exact string "default" selects the static values, and msg must not be null
    		// here.
    		if(msg.equals("default")){
    			configToGame(defaultVersion,defaultClear,defaultPaylist);
    		} else {
        		int version=0;
        		int clear=0;
        		String paylist="";
        		// Fields are read in the order version, clear, paylist. If parsing stops early,
        		// the rest keep their zero or empty initial values: {"version":3,"clear":1} fails
        		// at paylist and configures version 3, clear 1, paylist "".
        		try {
        			JSONObject responceJsonObject = new JSONObject(msg);
    	    		version = responceJsonObject.getInt("version");
    	    		clear = responceJsonObject.getInt("clear");
    	    		paylist = responceJsonObject.getString("paylist");
    			} catch (JSONException e) {
    				e.printStackTrace();
    			}
    			if(version==0){
    				paylist="";
    			}
    			configToGame(version,clear,paylist);
    		}
    }
    
    public static void configToGame(final int version,final int clear,final String paylist){
		mylog("configZQGame");
		// new Handler() binds to the calling thread's looper, so the caller must run on a looper
		// thread. Both callers shown do: onCreate and the main-thread listener switch.
		Handler mHandler = new Handler();
		mHandler.postDelayed(new Runnable() {
		    public void run() {
				// setGameData takes clear before version, the reverse of this method's parameters.
				ZQSDK.getInstance().setGameData(clear,version,paylist);
			    mylog("游戏配置成功,版本:" + version + ",清晰度:" + clear + "埋点:" + paylist);
		    }
		}, 2000);
    }
    
    public static void exchangeResult(String json){
    	// Offline, json is ignored and ZQSDK gets {"succ":"5","goods":{}} with status 5.
    	boolean newNetworkIsEnable = MyGame.isNetworkAvailable();
    	if (newNetworkIsEnable){
    		ZQSDK.getInstance().exchangeResult(transExchangeCode(json),getExchangeResult(json));
    	} else {
        	/**断网处理**/
    		JSONObject respJsonObject = new JSONObject();
    		try {
    			respJsonObject.put("succ","5");
    			respJsonObject.put("goods",new JSONObject());
    		} catch (JSONException e) {
    			e.printStackTrace();
    		}
    		ZQSDK.getInstance().exchangeResult(respJsonObject.toString(), 5);
    	}
    }
    
    public static int getExchangeResult(String json){
    	mylog("getExchangeResult");
    	// Returns the integer succ field, or 2 if json cannot be parsed or lacks it.
    	int  succ = 2;
		try {
			JSONObject resultJsonObject = new JSONObject(json);
			succ = resultJsonObject.getInt("succ");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		mylog("兑换状态 = "+succ);
		return succ;
    }
    
    public static void mylog(String msg){
    	Log.i(TAG,msg);
    }

    public static void payResult(final PayResult result){
    	// An id absent from a map gives null for that value, which is passed on unchanged.
    	final String ProductID = result.getProductID();
		String userPayCode = PayCodeOperator.SubjectPayCodes.get(ProductID);
		String userPaycodewo = PayCodeOperator.BodyPayCodes.get(ProductID);
		String price = PayCodeOperator.priceHashMap.get(ProductID);
		final Activity mActivity = U8SDK.getInstance().getContext();
		final int payRet;
    	if(result.getPayResult()){
    		mylog("支付成功~");
    		MyGame.payresult(ProductID,1,userPayCode,userPaycodewo,price);
    		payRet = 1;
    	} else if(U8SDK.getInstance().getCurrChannel()==152) {
    		mylog("测试四网包支付成功~");
    		MyGame.myToast("测试四网包,直接发放道具,其他渠道不显示该提示.");
    		MyGame.payresult(ProductID,1,userPayCode,userPaycodewo,price);
    		payRet = 1;
    	} else {
    		mylog("支付失败");
    		MyGame.payresult(ProductID,2,userPayCode,userPaycodewo,price);
    		payRet = 2;
    	}
    	mActivity.runOnUiThread(new Runnable() {
    		public void run() {
    			mylog("ZQSDK.getInstance().payResult     payRet = "+payRet);
    			ZQSDK.getInstance().payResult(result.getProductID(), payRet);
    		}
    	});
    }
    
    
    public static String transExchangeCode(String json){
    	mylog("transExchangeCode");
    	mylog("input = "+json);
    	// Stays empty if json cannot be parsed or has no integer succ, so the caller then passes
    	// an empty string to ZQSDK.
    	String pintMap = "";
    	try {
			JSONObject responceJsonObject = new JSONObject(json);
			int succ = responceJsonObject.getInt("succ");
			mylog("succ = "+succ);
			// For any succ other than 1, goods is ignored and written as an empty object, giving
			// {"succ":"2","goods":{}}.
			String paylist = "{}";
			if(succ==1){
				paylist= responceJsonObject.getString("goods");
				mylog("paylist = " + paylist);
				//去除括号
				paylist = paylist.substring(1,paylist.length()-1);
				mylog("paylist = " + paylist);
				//替换#号
				paylist = paylist.replace("},", "}#");
				mylog("paylist = " + paylist);
				//去除大括号替换冒号
				paylist = paylist.replace("{","").replace("}","").replace(",",":");
				mylog("paylist = " + paylist);
				//冒号处替换引号
				paylist = paylist.replace(":","\":\"").replace("#","\"#\"");
				mylog("paylist = " + paylist);
				//加引号
				paylist = "\"" + paylist + "\"";
				mylog("paylist = " + paylist);
				//替换#号
				paylist = paylist.replace("#",",");
				mylog("paylist = " + paylist);
				//加大括号
				paylist = "{"+paylist+"}";
				mylog("paylist = " + paylist);
			}
			// succ is written back as a string, so the example above yields
			// {"succ":"1","goods":{"a":"1","b":"2"}}.
			pintMap = "{"+"\"succ\":\""+succ+"\""+","+"\"goods\":"+paylist+"}";
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	mylog("output = "+pintMap);
    	return pintMap;
    }
}
