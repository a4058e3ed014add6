/*
 * When a download finishes, opens the file path at result index 1 with a view intent typed as an
 * Android package, using the owner's context.
 */
package com.ralsavex.common.framework.api;

import android.content.Intent;
import android.net.Uri;
import android.util.SparseArray;

import com.ralsavex.common.callback.ResultListener;

import java.io.File;

/**
 * Hands the downloaded app to the package installer.
 */
final class AppDownloadListener implements ResultListener {
	final UpdateChecker owner;

	AppDownloadListener(UpdateChecker owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(SparseArray result) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// Index 1 must hold a String path, or the cast throws.
		intent.setDataAndType(Uri.fromFile(new File((String) result.get(1))), "application/vnd.android.package-archive");
		// NEW_TASK lets startActivity work from a context that is not an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		owner.mContext.startActivity(intent);
	}
}
