/*
 * Parses the response for command 32774. The base parse runs first; only when resultCode is 0 is a
 * body required, and a missing body throws ResponseException. UserID, UserDC, IfGetMsisdn,
 * ChannelInfo and ExAccountID are each copied only when present and non-null, so absent keys leave
 * the fields at null or 0. toString appends all five to the builder shared with the superclass.
 */
package com.elraria.nmarket.pay.response;

import org.json.JSONException;

public final class UserIdResponse extends PayResponse {
	public String userId;

	public String userDc;

	public int ifGetMsisdn;

	public String channelInfo;

	public String exAccountId;

	public UserIdResponse() {
		cmdId = 32774;
	}

	@Override
	public void parseJson(String json) throws JSONException {
		super.parseJson(json);

		if (resultCode != 0)
			return;

		if (body == null) {
			throw new ResponseException("body is null");
		}

		if (!body.isNull("UserID")) {
			userId = body.getString("UserID");
		}

		if (!body.isNull("UserDC")) {
			userDc = body.getString("UserDC");
		}

		if (!body.isNull("IfGetMsisdn")) {
			ifGetMsisdn = body.getInt("IfGetMsisdn");
		}

		if (!body.isNull("ChannelInfo")) {
			channelInfo = body.getString("ChannelInfo");
		}

		if (!body.isNull("ExAccountID")) {
			exAccountId = body.getString("ExAccountID");
		}
	}

	public String getUserId() {
		return userId;
	}

	public String getUserDc() {
		return userDc;
	}

	@Override
	public String toString() {
		super.toString();
		builder.append(" UserID:" + userId);
		builder.append(" UserDC:" + userDc);
		builder.append(" IfGetMsisdn:" + ifGetMsisdn);
		builder.append(" ChannelInfo:" + channelInfo);
		builder.append(" ExAccountID:" + exAccountId);

		return builder.toString();
	}
}
