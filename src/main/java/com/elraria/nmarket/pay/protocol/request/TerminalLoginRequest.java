package com.elraria.nmarket.pay.protocol.request;

import com.elraria.nmarket.pay.model.TerminalInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Terminal login; the terminal goes as its ParamName/ParamValue list.
 */
public class TerminalLoginRequest extends BaseRequest {
	private TerminalInfo terminal;

	public void setTerminalInfo(TerminalInfo terminal) {
		this.terminal = terminal;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject o = super.toJson();
		if (terminal != null)
			o.getJSONObject("Body").put("TerminalInfo", terminal.buildParams());
		return o;
	}
}
