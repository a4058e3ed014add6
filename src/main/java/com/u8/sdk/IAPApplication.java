/*
 * Application listener that prepares the billing library. onProxyAttachBaseContext installs
 * LSDKApplication. onProxyCreate may load a native library, then creates LSDKApplication and
 * initialises IapSDkManager with LAC checking turned on. Exceptions thrown in these steps are
 * caught and printed, so startup continues.
 */
package com.u8.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;

import com.hs.dt.tj.util.IMSInfo;
import com.u8.sdk.iapmanager.tools.OsUtils;
import com.ralsavex.api.IapSDkManager;
import com.ralsavex.api.LSDKApplication;

public class IAPApplication implements IApplicationListener {

	public static String TAG = "u8sdk->IAPApplication";

	// 日志输出已关闭
	public void mylog(String sMsg) {
	}

	public boolean hasSimcard() {
		boolean result = true;

		TelephonyManager mgr = (TelephonyManager) U8SDK.getInstance()
				.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		int simState = mgr.getSimState();

		// An absent or unknown SIM state counts as no card; every other state, including locked
		// ones, returns true.
		if (simState == TelephonyManager.SIM_STATE_ABSENT
				|| simState == TelephonyManager.SIM_STATE_UNKNOWN) {
			result = false; // 没有SIM卡
			mylog("IAPApplication 无卡@");
		} else {
			mylog("IAPApplication 有卡@");
		}
		return result;
	}

	@Override
	public void onProxyCreate() {
		mylog("onProxyCreate" + hasSimcard());
		
		Application mApp = U8SDK.getInstance().getApplication();
		IMSInfo mImsInfo = new IMSInfo(mApp);
		// The native library is loaded only when the operator id is 1 and the current process name
		// equals the package name; a null process name skips the load.
		if(mImsInfo.getOperatorsId() == 1){
		String processName = OsUtils.getProcessName(mApp, android.os.Process.myPid());
		if(processName != null){
			 // 只在主进程加载
			 boolean defaultProcess = processName.equals(mApp.getPackageName());
			 if (defaultProcess) {
				 try {
					 mylog("load migu library");
					System.loadLibrary("megjb");
				} catch (Exception e) {
					e.printStackTrace();
				}
			 }
		}
		}
		
		mylog("application init");
		try {
			LSDKApplication.onCreate(mApp.getApplicationContext());
			// 告诉SDK需要判断LAC
			IapSDkManager.getInstance().setNeedLac(true);
			IapSDkManager.getInstance().initFromAppliction(mApp);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onProxyConfigurationChanged(Configuration newConfig) {

	}

	@Override
	public void onProxyAttachBaseContext(Context base) {
		mylog("onProxyAttachBaseContext" + hasSimcard());
		Application mApp = U8SDK.getInstance().getApplication();
		try {
			LSDKApplication.install(mApp , base);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
