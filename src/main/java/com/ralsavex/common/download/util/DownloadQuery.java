/*
 * Reads one DownloadManager row by id and copies its byte counts and status into a three-element
 * array.
 */
package com.ralsavex.common.download.util;

import android.app.DownloadManager;
import android.database.Cursor;
import android.net.Uri;

/**
 * 查询下载进度和状态
 */
public class DownloadQuery {
	/** 下载内容的 Uri */
	public static final Uri CONTENT_URI = Uri.parse("content://downloads/my_downloads");

	private final DownloadManager downloadManager;

	public DownloadQuery(DownloadManager downloadManager) {
		this.downloadManager = downloadManager;
	}

	/**
	 * @return {已下载字节, 总字节, 状态}; -1, -1, 0 when the download is not found
	 */
	public long[] getBytesAndStatus(long downloadId) {
		long[] result = new long[] { -1, -1, 0 };
		Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
		// query can return null, and the finally closes the cursor even when a column lookup
		// throws.
		if (cursor != null) {
			try {
				// An id with no row leaves the defaults in place.
				if (cursor.moveToFirst()) {
					result[0] = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
					// The total size itself can be -1 while the length is still unknown.
					result[1] = cursor.getLong(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
					result[2] = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS));
				}
			} finally {
				cursor.close();
			}
		}
		return result;
	}
}
