/*
 * Stand-in for the fusion billing SDK's location helper; no location is known here.
 */
package com.yydocfsdkmanager.sdk;

public class Juhe {
	public static String getBaiduLocation() {
		return "";
	}
}
