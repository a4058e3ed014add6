/*
 * Holds display flags, a clear/version pair and raw JSON text, and serialises them under one
 * "config" key with each number and boolean written as a string; with the defaults the output
 * carries "clear":"1", "version":"0", each flag as "true" and "info":{}.
 */
package com.dalvorio.model;

import com.dalvorio.Utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigModule {

	private final String tag = "JiayiModule";

	public String info = "{}";
	public int clear = 1;
	public int version = 0;

	public boolean isShowToBug = true;
	public boolean isShowMoreGame = true;
	public boolean isShowAboutUs = true;
	public boolean isShowToExchangeCode = true;

	public ConfigModule() {
	}

	public String toJson() {
		JSONObject baseJson = new JSONObject();
		try {
			JSONObject json = new JSONObject();
			json.put("clear", String.valueOf(this.clear));
			json.put("version", String.valueOf(this.version));

			json.put("isShowToBug", String.valueOf(this.isShowToBug));
			json.put("isShowMoreGame", String.valueOf(this.isShowMoreGame));
			json.put("isShowAboutUs", String.valueOf(this.isShowAboutUs));
			json.put("isShowToExchangeCode",
					String.valueOf(this.isShowToExchangeCode));

			// Null or empty info is written back to the field as "{}", so the change outlives this
			// call.
			if (info == null || info.length() == 0)
				info = "{}";
			try {
				json.put("info", new JSONObject(info));
			} catch (JSONException e) {
				json.put("info", "{}");
			}
			baseJson.put("config", json);
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.error(tag, "========================== Json format Error ==========================");
		}

		return baseJson.toString();
	}
}
