package com.elraria.nmarket.pay.protocol.request;

import android.os.Build;

import com.elraria.nmarket.pay.model.LoginInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Register (type 0) or log in (type 1) a user; the credentials go as their ParamName/ParamValue list.
 */
public class PassportRequest extends BaseRequest {
	public String model;
	public String osVersion;
	private LoginInfo loginInfo;

	public void addCommonParams() {
		model = Build.MODEL;
		osVersion = Build.VERSION.RELEASE;
	}

	public void setLoginInfo(LoginInfo loginInfo) {
		this.loginInfo = loginInfo;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject o = super.toJson();
		if (loginInfo != null)
			o.getJSONObject("Body").put("LoginInfo", loginInfo.buildParams());
		return o;
	}
}
