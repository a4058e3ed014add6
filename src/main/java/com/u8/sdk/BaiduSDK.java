/*
 * Wraps the DKPlatform channel SDK behind a lazily created singleton. initSDK(Activity, SDKParams)
 * stores the parameters, starts DKPlatform init through a Handler, and registers an activity
 * callback with U8SDK. When the init reply carries function_code 5001, the ads init follows on the
 * UI thread. pay and exit report outcomes back through U8SDK, while login only logs and the other
 * account methods are empty.
 */
package com.u8.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;

import org.json.JSONObject;

public class BaiduSDK {
	private String TAG = "TemplateSDK.java";

	/**
	 * Set by parseSDKParams and read by sdk_init, so it is null until the two-argument initSDK has
	 * run.
	 */
	private SDKParams sdk_info;
	private IDKSDKCallBack loginlistener;
	private IDKSDKCallBack initcompletelistener;
	private static BaiduSDK instance;
	/**
	 * Chosen in sdk_init from the isLandscape parameter and passed to DKPlatform init.
	 */
	private boolean isLandscape = true;

	private BaiduSDK() {
	}

	public static BaiduSDK getInstance() {
		if (instance == null) {
			instance = new BaiduSDK();
		}

		return instance;
	}

	/**
	 * 接收Activity生命周期事件，目前均为空实现
	 */
	private IActivityCallback mActivityCallback = new IActivityCallback() {

		@Override
		public void onCreate() {

		}

		@Override
		public void onStart() {

		}

		@Override
		public void onPause() {

		}

		@Override
		public void onResume() {

		}

		@Override
		public void onNewIntent(Intent intent) {

		}

		@Override
		public void onStop() {

		}

		@Override
		public void onDestroy() {

		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {

		}

		@Override
		public void onBackPressed() {

		}

		@Override
		public void onRestart() {

		}

	};

	/**
	 * 初始化SDK：保存参数、初始化渠道SDK，并注册Activity回调
	 * 
	 * @param context
	 *            Activity
	 * @param sdkParams
	 *            SDK接入参数
	 */

	public void initSDK(Activity context, SDKParams sdkParams) {
		// Must run before initSDK(context), because sdk_init reads the orientation from sdk_info.
		parseSDKParams(sdkParams);
		initSDK(context);
		U8SDK.getInstance().setActivityCallback(mActivityCallback);
	}

	/**
	 * 初始化SDK
	 * 
	 * @param context
	 *            Activity
	 */
	public void initSDK(Activity context) {
		Log.d(TAG, "initSdk");
		sdk_init(context);
	}

	public void sdk_init(final Activity context) {
		Log.i(TAG, "sdk_init");
		// Reads function_code from the JSON reply. Only 5001 leads anywhere (initAds); other codes
		// and parse failures do nothing beyond the printed stack trace.
		initcompletelistener = new IDKSDKCallBack() {

			@Override
			public void onResponse(String paramString) {
				Log.i(TAG, "init onResponse " + paramString);
				try {
					JSONObject initJson = new JSONObject(paramString);
					final int what = initJson.getInt("function_code");
					switch (what) {
					case 5001:
						initAds(context);
						break;
					case 5002:
						break;
					case 5003:
						break;
					default:
						break;

					}
				} catch (Exception e) {

					e.printStackTrace();
				}
			}

		};
		// Only the exact value "landscape" selects landscape; any other string gives portrait.
		if (sdk_info.getString("isLandscape").equals("landscape")) {
			isLandscape = true;
		} else {
			isLandscape = false;
		}

		// The Handler is bound to the calling thread's Looper, so sendEmptyMessage defers
		// DKPlatform init to that thread's next dispatch. dispatchMessage runs the init for any
		// message, so the empty message 0 is enough.
		Handler m_handler = new Handler() {
			public void dispatchMessage(Message msg) {
				super.dispatchMessage(msg);
				DKPlatform.getInstance().init(context, isLandscape,
						DKPlatformSettings.SdkMode.SDK_BASIC, null, null, null,
						initcompletelistener);
			}
		};
		m_handler.sendEmptyMessage(0);

	}

	/**
	 * Registers a listener that only logs and parses function_code, then calls invokeBDInit;
	 * neither 5001 nor 5002 triggers any action.
	 */
	private void initLogin(final Activity context) {
		Log.i(TAG, "initLogin");
		loginlistener = new IDKSDKCallBack() {
			@Override
			public void onResponse(String paramString) {

				try {
					Log.i(TAG, "initLogin paramString=" + paramString);
					JSONObject initJson = new JSONObject(paramString);
					final int what = initJson.getInt("function_code");
					switch (what) {
					case 5001:

						break;
					case 5002:
						break;
					}
				} catch (Exception e) {

					e.printStackTrace();

				}
			}
		};
		DKPlatform.getInstance().invokeBDInit(context, loginlistener);
	}

	private void initAds(final Activity context) {
		Log.i(TAG, "initAds");
		// Posts bdgameInit to the UI thread, whatever thread delivers the init callback.
		context.runOnUiThread((new Runnable() {
			@Override
			public void run() {
				DKPlatform.getInstance().bdgameInit(context,
						new IDKSDKCallBack() {
							@Override
							public void onResponse(String paramString) {
								Log.i(TAG, "initAds paramString=" + paramString);
							}
						});
			}
		}));
	}

	/**
	 * 保存sdkParams
	 * 
	 * @param sdkParams
	 *            SDK接入参数
	 */
	private void parseSDKParams(SDKParams sdkParams) {

		sdk_info = sdkParams;

	}

	/**
	 * SDK登陆（仅输出日志）
	 */

	public void login(Activity context) {
		Log.d(TAG, "login");
	}

	public void switchLogin() {
	}

	public void logout() {
	}

	public void showUserCenter() {
	}

	public void submitGameData(UserExtraData extraData) {
	}

	/**
	 * 调用渠道退出接口，回调后通知登出
	 * 
	 * @param context
	 *            Activity
	 */

	public void exit(final Activity context) {

		Log.d(TAG, "exit");
		// onLogout fires for any response; paramString is not inspected.
		DKPlatform.getInstance().bdgameExit(context, new IDKSDKCallBack() {
			@Override
			public void onResponse(String paramString) {

				U8SDK.getInstance().onLogout();
			}
		});

	}

	/**
	 * Copies the product id, name and extension from the request into a new PayResult with the
	 * given success flag.
	 */
	public PayResult getResult(final PayParams data, boolean isSuccess) {
		PayResult pr = new PayResult();
		pr.setProductID(data.getProductId());// 商品ID
		pr.setProductName(data.getProductName()); // 商品名称
		pr.setExtension(data.getExtension()); // 透传字段
		pr.setPayResult(isSuccess); // 支付结果
		return pr;

	}

	/**
	 * SDK支付：无网络时回调支付失败
	 * 
	 * @param context
	 *            Activity
	 * @param data
	 *            付款数据
	 */

	public void pay(final Activity context, final PayParams data) {

		Log.d(TAG, "pay");
		// Without a network, the failure is reported to U8SDK twice: first a message through
		// onResult with code 0, then a failed PayResult.
		if (!SDKTools.isNetworkAvailable(context)) {
			U8SDK.getInstance().onResult(0,
					"The network now is unavailable");
			U8SDK.getInstance().onPayResult(getResult(data, false));
			return;
		}

	}

}
