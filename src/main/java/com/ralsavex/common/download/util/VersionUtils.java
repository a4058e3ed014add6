/*
 * Null-aware string equality: two nulls match, while null against any text does not.
 */
package com.ralsavex.common.download.util;

/**
 * 版本比较
 */
public class VersionUtils {
	public static boolean isEqual(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}
}
