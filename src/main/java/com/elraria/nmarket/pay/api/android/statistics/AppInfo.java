package com.elraria.nmarket.pay.api.android.statistics;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * App start (msgtype 2) and usage report; empty values are left out of the JSON.
 */
public final class AppInfo implements Serializable {
	public int msgtype;
	public String terminalid;
	public String waresid;
	public String begtime;
	public String appversion;
	public String appuseseq;
	public String channelid;
	public String area;
	public int usetime;

	public JSONObject getJSONObject() throws JSONException {
		JSONObject o = new JSONObject();
		o.put("msgtype", msgtype);
		put(o, "terminalid", terminalid);
		put(o, "waresid", waresid);
		put(o, "begtime", begtime);
		put(o, "appversion", appversion);
		put(o, "appuseseq", appuseseq);
		put(o, "channelid", channelid);
		put(o, "area", area);
		if (usetime > 0)
			o.put("usetime", usetime);
		return o;
	}

	private static void put(JSONObject o, String k, String v) throws JSONException {
		if (!TextUtils.isEmpty(v))
			o.put(k, v);
	}

	/** reads back what getJSONObject wrote */
	public void parseJson(String json) {
		try {
			JSONObject o = new JSONObject(json);
			msgtype = o.optInt("msgtype");
			terminalid = o.optString("terminalid", null);
			waresid = o.optString("waresid", null);
			begtime = o.optString("begtime", null);
			appversion = o.optString("appversion", null);
			appuseseq = o.optString("appuseseq", null);
			channelid = o.optString("channelid", null);
			area = o.optString("area", null);
			usetime = o.optInt("usetime");
		} catch (JSONException e) {
		}
	}
}
