package com.elraria.nmarket.pay.response;

import org.json.JSONException;

/**
 * Reply to the key registration: result code, update URL, token and user key.
 */
public final class JsonParser extends PayResponse {
	public int code;
	public String updateUrl;
	public String token;
	public String userKey;

	@Override
	public void parseJson(String json) throws JSONException {
		super.parseJson(json);
		code = resultCode;
		token = getToken();
		updateUrl = str("UpdateUrl");
		userKey = str("UserKey");
	}
}
