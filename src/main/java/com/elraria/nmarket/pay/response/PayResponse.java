package com.elraria.nmarket.pay.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of the pay server: {"CmdID":n,"ResultCode":n,"ErrorMsg":"..","Token":"..","Body":{..}}.
 * Result code 0 means success.
 */
public class PayResponse {
	public int resultCode;
	protected int cmdId;
	protected String errorMsg;
	protected String token;
	protected JSONObject body;
	protected StringBuilder builder;

	public PayResponse() {
	}

	public void parseJson(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		resultCode = o.getInt("ResultCode");
		errorMsg = o.optString("ErrorMsg", null);
		token = o.optString("Token", null);
		body = o.optJSONObject("Body");
	}

	public void parse(String json) throws JSONException {
		parseJson(json);
	}

	/** a body string, null when absent */
	protected String str(String key) {
		return body == null ? null : body.optString(key, null);
	}

	public int getCode() {
		return resultCode;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int code) {
		resultCode = code;
	}

	public String getToken() {
		return token;
	}

	public String getMessage() {
		return errorMsg;
	}

	public String getErrorMessage() {
		return errorMsg;
	}

	@Override
	public String toString() {
		builder = new StringBuilder();
		builder.append("CmdID:" + cmdId + " ResultCode:" + resultCode + " ErrorMsg:" + errorMsg);
		return builder.toString();
	}
}
