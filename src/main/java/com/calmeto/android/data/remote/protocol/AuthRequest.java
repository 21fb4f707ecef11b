package com.calmeto.android.data.remote.protocol;

public class AuthRequest extends ApiRequest {
	public String customerNumber, uid, amount, productName, productDesc, appId, requestId, time, yeepayAccount, hmac, extraData, password;

	public AuthRequest(String cmd, String version) {
		super(cmd, version, PayResult.class);
	}
}
