package com.elraria.nmarket.pay.response;

import org.json.JSONException;

public final class ResponseException extends JSONException {
	public ResponseException(String msg) {
		super(msg);
	}
}
