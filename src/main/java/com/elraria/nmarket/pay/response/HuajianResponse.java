package com.elraria.nmarket.pay.response;

import org.json.JSONException;

public final class HuajianResponse extends PayResponse {
	public String transId;
	public String content;

	@Override
	public void parseJson(String json) throws JSONException {
		super.parseJson(json);
		transId = str("TransID");
		content = str("Content");
	}
}
