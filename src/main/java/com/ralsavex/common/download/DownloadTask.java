/*
 * Downloads a URL through the system DownloadManager into the app's external Downloads folder and
 * reports the saved path. Starting a download stores the context, listener and optional index,
 * creates a main-Looper DownloadHandler, registers a DownloadObserver on the download content URI
 * and enqueues the request. handleDownloadStatus reads the status for downloadId; on success it
 * unregisters the observer and sends message 1, which makes the handler pass index and filePath to
 * the listener.
 */
package com.ralsavex.common.download;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.ralsavex.common.callback.ResultListener;
import com.ralsavex.common.download.observer.DownloadObserver;
import com.ralsavex.common.download.util.DownloadQuery;
import com.ralsavex.common.download.util.DownloadRequest;
import com.ralsavex.common.download.util.FileUtils;

import java.io.File;

/**
 * 下载服务
 */
public final class DownloadTask {
	private DownloadQuery downloadQuery;
	ResultListener listener;
	Handler handler;
	long downloadId;
	Context context;
	ProgressDialog progressDialog;
	String filePath;
	int index;
	/**
	 * 下载事件观察者
	 */
	private DownloadObserver downloadObserver;

	/** 开始下载 */
	private long enqueueDownload(Context context, String url) {
		ensureHandler();
		DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		if (downloadQuery == null) {
			downloadQuery = new DownloadQuery(downloadManager);
		}
		if (downloadObserver == null) {
			downloadObserver = new DownloadObserver(handler);
		}
		// Registered with notifyForDescendants true, so changes under any child URI of
		// DownloadQuery.CONTENT_URI reach the observer.
		context.getContentResolver().registerContentObserver(DownloadQuery.CONTENT_URI, true, downloadObserver);
		DownloadRequest request = new DownloadRequest(Uri.parse(url));
		// The target is the app's external Downloads directory plus the file name taken from the
		// URL; filePath keeps it for the result, and any earlier file there is removed before
		// enqueueing.
		File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+ File.separator+ FileUtils.getFileName(url));
		filePath = file.getAbsolutePath();
		if (file.exists()){
			file.delete();
		}
		request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, FileUtils.getFileName(url));
		return downloadManager.enqueue(request);
	}

	/**
	 * 处理下载过程的状态
	 */
	final synchronized void handleDownloadStatus(Context context, long downloadId) {
		if (downloadQuery != null) {
			long[] bytesAndStatus = downloadQuery.getBytesAndStatus(downloadId);

			// 下标 2 为下载状态
			int status = (int) bytesAndStatus[2];
			// Only final states act. Success unregisters and reports; failure only unregisters, so
			// the listener gets no result. Pending or running states wait for the next call.
			if (status == DownloadManager.STATUS_SUCCESSFUL) {
				context.getContentResolver().unregisterContentObserver(downloadObserver);
				handler.sendEmptyMessage(1);

			} else if (status == DownloadManager.STATUS_FAILED) {
				context.getContentResolver().unregisterContentObserver(downloadObserver);
			}

		}
	}

	private void ensureHandler() {
		if (handler == null) {
			handler = new DownloadHandler(this, Looper.getMainLooper());
		}
	}

	/**
	 * 初始化下载资源路径
	 * @param index 插入顺序位置
	 */
	public final void startDownloadWithIndex(Context context, String pathUrl, int index,  ResultListener listener) {
		this.context = context;
		this.index = index;
		ensureHandler();
		this.listener = listener;
		downloadId = enqueueDownload(context, pathUrl);
	}
	/**
	 * 初始化下载资源路径
	 */
	public final void startDownload(Context context, String pathUrl,  ResultListener listener) {
		// Same as startDownloadWithIndex but leaves index unchanged, so on a new task the result
		// carries 0.
		this.context = context;
		ensureHandler();
		this.listener = listener;
		downloadId = enqueueDownload(context, pathUrl);
	}

}
