/*
 * Turns the answer's modules array into ModuleInfo objects keyed by their position.
 */
package com.ralsavex.common.framework.parser;

import android.util.SparseArray;

import com.ralsavex.common.framework.model.ModuleInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模块资源信息解析: the answer's "modules", keyed 0 to n-1 in their order.
 */
public class ModuleParser {
	public static SparseArray<ModuleInfo> parseModules(String json) {
		SparseArray<ModuleInfo> modules = new SparseArray<ModuleInfo>();
		try {
			JSONArray array = new JSONObject(json).getJSONArray("modules");
			for (int i = 0; i < array.length(); i++) {
				JSONObject module = array.getJSONObject(i);
				// optInt gives 0 when deleted is absent, so only an explicit 1 marks a module
				// deleted; the four string fields are required.
				modules.put(i, new ModuleInfo(module.getString("url"), module.optInt("deleted") == 1,
						module.getString("module_name"), module.getString("version_name"),
						module.getString("version_code")));
			}
		} catch (JSONException e) {
			// A bad entry stops the loop, but earlier entries stay, e.g. a bad third entry leaves
			// keys 0 and 1.
			e.printStackTrace();
		}
		return modules;
	}
}
