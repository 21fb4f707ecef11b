/*
 * Parses the response for command 32791. After PayResponse parses the envelope, a zero resultCode
 * requires a body, or ResponseException is thrown. NeedUpdateDc and UserDC are copied only when
 * present and non-null. A non-zero resultCode leaves both fields at their defaults, 0 and null.
 */
package com.elraria.nmarket.pay.response;

import org.json.JSONException;

public final class UserDcResponse extends PayResponse {
	public int needUpdateDc;

	public String userDc;
	public UserDcResponse() {
		cmdId = 32791;
	}

	@Override
	public void parseJson(String json) throws JSONException {
		super.parseJson(json);

		if (resultCode != 0)
			return;

		if (body == null) {
			throw new ResponseException("body is null");
		}

		if (!body.isNull("NeedUpdateDc")) {
			needUpdateDc = body.getInt("NeedUpdateDc");
		}

		if (!body.isNull("UserDC")) {
			userDc = body.getString("UserDC");
		}
	}

	public String getUserDc() {
		return userDc;
	}

	public int getNeedUpdateDc() {
		return needUpdateDc;
	}

	@Override
	public String toString() {
		super.toString();
		builder.append(" NeedUpdateDc:" + needUpdateDc);
		builder.append(" UserDC:" + userDc);

		return builder.toString();
	}
}
