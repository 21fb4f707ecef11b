package com.elraria.nmarket.pay.response;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply to the configuration request: Body.ConfigList of ParamName/ParamValue pairs.
 */
public final class ConfigResponse extends PayResponse {
	public Map getConfigMap() {
		Map map = new HashMap();
		JSONArray a = body == null ? null : body.optJSONArray("ConfigList");
		for (int i = 0; a != null && i < a.length(); i++) {
			JSONObject o = a.optJSONObject(i);
			map.put(o.optString("ParamName"), o.optString("ParamValue"));
		}
		return map;
	}
}
