/*
 * Stand-in for the U8 SDK's params: the manifest's meta-data, numbers read as text.
 */
package com.u8.sdk;

import android.os.Bundle;

public class SDKParams {
	private final Bundle values;

	SDKParams(Bundle values) {
		this.values = values;
	}

	public String getString(String key) {
		Object value = values.get(key);
		return value == null ? null : String.valueOf(value);
	}
}
