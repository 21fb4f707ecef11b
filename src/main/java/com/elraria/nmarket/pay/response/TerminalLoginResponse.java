package com.elraria.nmarket.pay.response;

import org.json.JSONException;

/**
 * Reply to the terminal login.
 */
public final class TerminalLoginResponse extends PayResponse {
	String userId;
	String updateUrl;
	int updateType;
	String cfgVersion;

	@Override
	public void parseJson(String json) throws JSONException {
		super.parseJson(json);
		userId = str("UserID");
		updateUrl = str("UpdateUrl");
		updateType = body == null ? 0 : body.optInt("UpdateType");
		cfgVersion = str("CfgVersion");
	}

	public String getUserId() {
		return userId;
	}

	public String getUpdateUrl() {
		return updateUrl;
	}

	public void setUpdateUrl(String url) {
		updateUrl = url;
	}

	public int getUpdateType() {
		return updateType;
	}

	public String getCfgVersion() {
		return cfgVersion;
	}
}
