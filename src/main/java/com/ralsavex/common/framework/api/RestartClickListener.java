/*
 * Relaunches the app's launcher activity when the restart button is pressed;
 * FLAG_ACTIVITY_CLEAR_TOP finishes activities above it if it is already in the task.
 */
package com.ralsavex.common.framework.api;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

final class RestartClickListener implements DialogInterface.OnClickListener{
	final UpdateChecker owner;

	RestartClickListener(UpdateChecker owner){
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		PackageManager packageManager = owner.mContext.getPackageManager();
		Intent intent = packageManager.getLaunchIntentForPackage(owner.mContext.getPackageName());
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		owner.mContext.startActivity(intent);
	}
}
