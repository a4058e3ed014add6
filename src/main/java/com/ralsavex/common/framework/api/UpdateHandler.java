package com.ralsavex.common.framework.api;

import android.os.Handler;
import android.os.Looper;

/**
 * UpdateChecker's handler on the given looper.
 */
final class UpdateHandler extends Handler {
	final UpdateChecker owner;

	UpdateHandler(UpdateChecker owner, Looper looper) {
		// Messages run on the given looper, not on the creating thread.
		super(looper);
		this.owner = owner;
	}
}
