/*
 * Runs DownloadTask's message codes on the given Looper. 0 re-checks the download status, 1
 * reports the finished file, and 2 and 3 show or hide the progress dialog only when that changes
 * its state.
 */
package com.ralsavex.common.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

final class DownloadHandler extends Handler {
	final DownloadTask owner;

	DownloadHandler(DownloadTask owner, Looper looper) {
		super(looper);
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			owner.handleDownloadStatus(owner.context,owner.downloadId);
			break;

		case 1:
			// Clears further 1 messages already queued, so repeated success notices yield one
			// onResult.
			owner.handler.removeMessages(1);
			SparseArray<String> sa = new SparseArray<String>();
			// Key 0 holds the index as a string and key 1 the file path, the layout
			// PathResultListener reads.
			sa.append(0, String.valueOf(owner.index));
			sa.append(1, owner.filePath);
			owner.listener.onResult(sa);
			break;

		case 2:
			if (owner.progressDialog != null && !owner.progressDialog.isShowing()) {
				owner.progressDialog.show();
			}
			break;
		case 3:
			if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
				owner.progressDialog.dismiss();
			}
			break;
		default:
			break;
		}
	}

}
