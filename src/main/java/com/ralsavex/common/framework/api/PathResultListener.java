/*
 * Collects finished module downloads for UpdateChecker. Once all are done, it saves each module's
 * details in its preferences and asks the user to restart. Each result names a module index and
 * its file path: the path is set on that module, and a count over all modules decides whether to
 * persist.
 */
package com.ralsavex.common.framework.api;

import android.app.AlertDialog;
import android.os.Build;
import android.util.SparseArray;

import com.ralsavex.common.callback.ResultListener;
import com.ralsavex.common.compat.PrefsCompat;
import com.ralsavex.common.download.util.FileUtils;
import com.ralsavex.common.framework.model.ModuleInfo;

import java.util.HashSet;

final class PathResultListener implements ResultListener {
	final UpdateChecker owner;

	PathResultListener(UpdateChecker owner) {
		this.owner = owner;
	}
	/**
	 * @param stringSparseArray 整数排序键标注索引 String路径
	 */
	@Override
	public final void onResult(SparseArray stringSparseArray) {
		String path;
		// Key 0 carries the index as a string and key 1 the path; modules are looked up by key 0
		// to size - 1.
		int initKey = Integer.parseInt((String) stringSparseArray.get(0));
		path = (String) stringSparseArray.get(1);
		owner.downloadModules.get(initKey).setPath(path);
		// Saved once every module has its path, whichever download ends last.
		int finished = 0;
		// For three modules where indexes 0 and 2 have finished, finished is 2 and nothing is
		// saved; the result for 1 makes it 3.
		for (int k = 0; k < owner.downloadModules.size(); k++) {
			if (owner.downloadModules.get(k).getPath() != null) {
				finished++;
			}
		}
		if (finished == owner.downloadModules.size()) {
			owner.prefsEditor = owner.prefs.edit();
			int i = 0;
			for (i = 0; i < owner.downloadModules.size(); i++) {
				ModuleInfo moduleInfo = owner.downloadModules.get(i);
				if (moduleInfo.isDeleted()) { // 是删除模块
					owner.prefsEditor.remove(moduleInfo.getModuleName());
					FileUtils.deleteFile(moduleInfo.getPath());
				} else {
					// Stored as a string set, which has no order, so each entry carries its own
					// key before the &.
					HashSet<String> hs = new HashSet<String>();
					String pathEntry = "path&" + moduleInfo.getPath();
					String versionName = "moduleVersionName&" + moduleInfo.getVersionName();
					String versionCode = "moduleVersionCode&" + moduleInfo.getVersionCode();
					String moduleName = "moduleName&" + moduleInfo.getModuleName();
					hs.add(pathEntry);
					hs.add(moduleName);
					hs.add(versionCode);
					hs.add(versionName);
					// putStringSet exists from HONEYCOMB on; older systems go through PrefsCompat.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
						owner.prefsEditor.putStringSet(moduleInfo.getModuleName(), hs);
					} else {
						PrefsCompat.putStringSet(owner.prefsEditor, moduleInfo.getModuleName(), hs);
					}
				}
			}
			// With no modules, these flags keep their earlier values.
			if (owner.downloadModules.size() != 0) {
				owner.prefsEditor.putBoolean("isFirst", false);
				owner.prefsEditor.putBoolean("isNeedLoad", true);
			}
			owner.prefsEditor.apply();
			new AlertDialog.Builder(owner.mContext).setMessage("应用已更新")
					.setNegativeButton("确定重启", new RestartClickListener(owner)).setCancelable(false).create().show();
		}
	}
}
