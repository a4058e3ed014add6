package com.ralsavex.common.compat;

import android.content.SharedPreferences;

import org.json.JSONArray;

import java.util.Set;

/**
 * Below SDK 11 SharedPreferences has no string sets: the set is stored as a JSON array text.
 */
public class PrefsCompat {
	public static void putStringSet(SharedPreferences.Editor editor, String key, Set<String> values) {
		// Read it back with new JSONArray(text). The set's iteration order is not kept.
		editor.putString(key, new JSONArray(values).toString());
	}
}
