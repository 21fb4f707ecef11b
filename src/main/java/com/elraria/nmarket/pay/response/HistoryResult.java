package com.elraria.nmarket.pay.response;

import com.elraria.nmarket.pay.model.ConsumeRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply to a consumption history page: Body.Items.
 */
public final class HistoryResult extends PayResponse {
	public List getItems() {
		List list = new ArrayList();
		JSONArray a = body == null ? null : body.optJSONArray("Items");
		for (int i = 0; a != null && i < a.length(); i++) {
			JSONObject o = a.optJSONObject(i);
			ConsumeRecord r = new ConsumeRecord();
			r.date = o.optString("Date");
			r.content = o.optString("Content");
			r.ware = o.optString("Ware");
			r.channel = o.optString("Channel");
			r.cp = o.optString("CP");
			r.amount = o.optInt("Amount");
			list.add(r);
		}
		return list;
	}
}
