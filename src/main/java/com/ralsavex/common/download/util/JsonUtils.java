package com.ralsavex.common.download.util;

import org.json.JSONObject;

/**
 * Reads one value of a JSON object text: 0 or null when it is missing or the text is not JSON.
 */
public class JsonUtils {
	public static int getInt(String json, String key) {
		try {
			// getInt also converts a numeric string such as "5". A missing key and bad text both
			// give 0.
			return new JSONObject(json).getInt(key);
		} catch (Exception e) {
			return 0;
		}
	}

	public static String getString(String json, String key) {
		try {
			return new JSONObject(json).getString(key);
		} catch (Exception e) {
			return null;
		}
	}
}
