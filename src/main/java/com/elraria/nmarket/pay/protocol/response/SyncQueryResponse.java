package com.elraria.nmarket.pay.protocol.response;

import com.elraria.nmarket.pay.response.PayResponse;

import org.json.JSONException;

/**
 * Reply to a pay result query: status 0 paid, 99 pending, any other final.
 */
public final class SyncQueryResponse extends PayResponse {
	public int status = -1;

	@Override
	public void parseJson(String json) throws JSONException {
		super.parseJson(json);
		if (body != null)
			status = body.optInt("Status", -1);
	}
}
