/*
 * Handles an update check response for the app and its modules. On "result" 1, onResult parses the
 * module list into downloadModules and starts one DownloadTask per module, each reporting to its
 * own PathResultListener. On 2, it compares the installed package with the server's and offers an
 * update dialog. One instance exists, created when the class loads, and its package-private fields
 * let the listeners read mContext, prefs and downloadModules.
 */
package com.ralsavex.common.framework.api;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.ralsavex.common.download.DownloadTask;
import com.ralsavex.common.download.util.JsonUtils;
import com.ralsavex.common.download.util.ResponseParser;
import com.ralsavex.common.download.util.VersionUtils;
import com.ralsavex.common.framework.callback.ResultCallback;
import com.ralsavex.common.framework.model.ModuleInfo;
import com.ralsavex.common.framework.parser.ModuleParser;

/**
 * 检测资源更新
 */
final class UpdateChecker extends Thread implements ResultCallback {
	Context mContext; // 上下文
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	SparseArray<ModuleInfo> downloadModules;
	private static UpdateChecker instance = new UpdateChecker();
	private ResponseParser helper; // 接口数据解析
	private Handler mHandler;

	private UpdateChecker() {
		helper = new ResponseParser();
		mHandler = new UpdateHandler(this, Looper.getMainLooper());
	}

	public static UpdateChecker getInstance(){
		return instance;
	}

	@Override
	public final void run() {
		// Adds nothing to Thread.run; the work happens in onResult.
		super.run();
	}

	@Override
	public final void onResult(String string) {
		if (string != null) {
			int result = JsonUtils.getInt(string, "result") ;
			switch (result) {
				case 1:		// 模块资源更新
					// Replaces any earlier list; the index k passed to each task is how
					// PathResultListener finds its module again.
					downloadModules = ModuleParser.parseModules(string); // 模块资源信息解析
					int k;
					for ( k = 0; k < downloadModules.size(); k++) {
						new DownloadTask().startDownloadWithIndex(mContext, downloadModules.get(k).getUrl(),k, new PathResultListener(this));
					}
				break;
				case 2: // 自身app更新

					PackageInfo localPackageInfo = null;
					try {
						localPackageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
					} catch (PackageManager.NameNotFoundException localNameNotFoundException) {
						// 取不到包信息时不提示更新
					}

					int versionCode = JsonUtils.getInt(string , "version_code");
					String pname = JsonUtils.getString(string ,"package_name").trim();
					// Prompts only when the names match and the installed versionCode is lower,
					// e.g. installed 5 and server 6 prompts, while 6 and 6 does not.
					if (localPackageInfo != null && VersionUtils.isEqual(localPackageInfo.packageName, pname) && localPackageInfo.versionCode < versionCode) {
						String url = JsonUtils.getString(string ,"url");
						if (url != null) {
							new AlertDialog.Builder(mContext).setTitle("提示").setMessage("您有新的更新！")
									.setPositiveButton("更新", new UpdateClickListener(this, url))
									.setNegativeButton("取消", new CancelClickListener(this)).setCancelable(false).create().show();
						}
					}
					break;
				default:
					break;
			}
		}
	}


}
