/*
 * Stand-in for the Baidu single-player platform's settings.
 */
package com.duoku.platform.single;

public class DKPlatformSettings {
	public enum SdkMode {
		SDK_BASIC
	}
}
