/*
 * Stand-in for the U8 SDK's array helper.
 */
package com.u8.sdk.utils;

public class Arrays {
	public static <T> boolean contain(T[] values, T value) {
		for (T v : values) {
			if (v.equals(value)) {
				return true;
			}
		}
		return false;
	}
}
