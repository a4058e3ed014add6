/*
 * Button listener that closes the dialog it belongs to and does nothing else.
 */
package com.ralsavex.common.framework.api;

import android.content.DialogInterface;

/**
 * 取消更新: closes the update prompt.
 */
final class CancelClickListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;

	CancelClickListener(UpdateChecker owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
