/*
 * On the update dialog's positive button, downloads the URL from the update response with a new
 * DownloadTask, reporting to an AppDownloadListener bound to the same checker.
 */
package com.ralsavex.common.framework.api;

import android.content.DialogInterface;

import com.ralsavex.common.download.DownloadTask;

final class UpdateClickListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;
	final String url;
	UpdateClickListener(UpdateChecker owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		new DownloadTask().startDownload(owner.mContext, url, new AppDownloadListener(owner));
	}
	
}
