package com.elraria.nmarket.pay.protocol.request;

import com.elraria.nmarket.pay.model.TerminalInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Terminal login; the terminal goes as its ParamName/ParamValue list.
 */
public class OrderRequest extends BaseRequest {
	private TerminalInfo terminal;

	public void setTerminalInfo(TerminalInfo terminal) {
		this.terminal = terminal;
	}

	@Override
	public JSONObject buildParams() throws JSONException {
		JSONObject body = super.buildParams();
		if (terminal != null)
			body.put("TerminalInfo", terminal.buildParams());
		return body;
	}
}
