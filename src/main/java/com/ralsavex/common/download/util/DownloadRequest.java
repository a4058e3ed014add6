/*
 * A DownloadManager.Request subclass that adds nothing beyond the uri constructor.
 */
package com.ralsavex.common.download.util;

import android.app.DownloadManager;
import android.net.Uri;

/**
 * 下载请求
 */
public class DownloadRequest extends DownloadManager.Request {
	public DownloadRequest(Uri uri) {
		super(uri);
	}
}
