/*
 * Builds a GET url from a base and a parameter map, fetches the body on a new thread, and hands
 * the text, or null on failure, to the callback with the caller's request code.
 */
package com.hs.dt.tj.http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 异步GET请求: the params are encoded as the query, and the request runs off the main thread.
 */
public class AnsynHttpRequest {

	/**
	 * requestType and extra are taken as the callers give them.
	 */
	public static void requestByGet(Context context, int requestType, final CallBack callBack, final String url,
			final Map<String, String> params, Object extra, final int requestCode) {
		// A fresh thread per request, so the callback runs on that thread, not on the caller's.
		new Thread() {
			public void run() {
				String response = null;
				try {
					response = get(url, params);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Any exception, including a non-200 status, leaves response null, and the
				// callback still runs.
				if (callBack != null) {
					callBack.onResult(requestCode, response);
				}
			}
		}.start();
	}

	static String get(String url, Map<String, String> params) throws Exception {
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			// The first pair opens the query with '?' and later ones join with '&'; a null value
			// becomes empty, e.g. {a=1, b=null} gives ?a=1&b= in the map's iteration order.
			query.append(query.length() == 0 ? "?" : "&").append(URLEncoder.encode(entry.getKey(), "UTF-8"))
					.append("=").append(entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue(), "UTF-8"));
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url + query).openConnection();
		conn.setConnectTimeout(10000);
		// Connecting may take up to 10 s and each read up to 5 s before an exception.
		conn.setReadTimeout(5000);
		try {
			if (conn.getResponseCode() != 200) {
				throw new Exception("http " + conn.getResponseCode());
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len;
			while ((len = is.read(buffer)) != -1) {
				bos.write(buffer, 0, len);
			}
			is.close();
			return bos.toString("UTF-8");
		} finally {
			// Runs whether the body was read or an exception was thrown.
			conn.disconnect();
		}
	}
}
