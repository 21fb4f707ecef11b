/*
 * Parses the response for command 32775. After the base parse, a non-zero resultCode returns at
 * once, leaving every field at its default. A zero resultCode with no body throws
 * ResponseException. Otherwise UserType, NeedUpdateDc, IfGetMsisdn, UserDC, ChannelInfo, IfActive
 * and LoginName are each copied only when present and non-null, so a body with only UserType
 * leaves the other six at 0 or null. toString appends all seven to the builder shared with the
 * superclass.
 */
package com.elraria.nmarket.pay.response;

import org.json.JSONException;

public final class UserInfoResponse extends PayResponse {
	public int userType;

	public String userDc;

	public int needUpdateDc;

	public int ifGetMsisdn;

	public String channelInfo;

	public int ifActive;

	public String loginName;

	public UserInfoResponse() {
		cmdId = 32775;
	}

	@Override
	public void parseJson(String json) throws JSONException {
		super.parseJson(json);

		if (resultCode != 0)
			return;

		if (body == null) {
			throw new ResponseException("body is null");
		}

		if (!body.isNull("UserType")) {
			userType = body.getInt("UserType");
		}

		if (!body.isNull("NeedUpdateDc")) {
			needUpdateDc = body.getInt("NeedUpdateDc");
		}

		if (!body.isNull("IfGetMsisdn")) {
			ifGetMsisdn = body.getInt("IfGetMsisdn");
		}

		if (!body.isNull("UserDC")) {
			userDc = body.getString("UserDC");
		}

		if (!body.isNull("ChannelInfo")) {
			channelInfo = body.getString("ChannelInfo");
		}

		if (!body.isNull("IfActive")) {
			ifActive = body.getInt("IfActive");
		}

		if (!body.isNull("LoginName")) {
			loginName = body.getString("LoginName");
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
		builder.append(" UserType:" + userType);
		builder.append(" UserDC:" + userDc);
		builder.append(" NeedUpdateDc:" + needUpdateDc);
		builder.append(" IfGetMsisdn:" + ifGetMsisdn);
		builder.append(" ChannelInfo:" + channelInfo);
		builder.append(" IfActive:" + ifActive);
		builder.append(" LoginName:" + loginName);
		return builder.toString();
	}
}
