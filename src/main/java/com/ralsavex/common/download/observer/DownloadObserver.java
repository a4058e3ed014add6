package com.ralsavex.common.download.observer;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * 下载事件观察者: each change sends message 0, so that the download's status is read.
 */
public class DownloadObserver extends ContentObserver {
	private final Handler handler;

	public DownloadObserver(Handler handler) {
		// Passing the handler makes onChange run on its looper.
		super(handler);
		this.handler = handler;
	}

	@Override
	public void onChange(boolean selfChange) {
		// Every change sends the same empty message, however many arrive.
		handler.sendEmptyMessage(0);
	}
}
