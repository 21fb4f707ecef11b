package com.calmeto.android.data.remote.protocol;

public class FastPayRequest extends ApiRequest {
	public String customerNumber, uid, hmac, productName, productDesc, appId, cardNumber, requestId, yeepayAccount, time, amount, holderName, password;

	public FastPayRequest(String cmd, String version) {
		super(cmd, version, CardPayResult.class);
	}
}
