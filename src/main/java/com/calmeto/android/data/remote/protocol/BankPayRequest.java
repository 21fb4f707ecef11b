package com.calmeto.android.data.remote.protocol;

public class BankPayRequest extends ApiRequest {
	public String customerNumber, uid, amount, productName, productDesc, appId, bankId, requestId, cardNumber, holderName, idType, idNumber, expiryMonth, expiryYear, cvv2, phone, time, token, hmac;

	public BankPayRequest(String cmd, String version) {
		super(cmd, version, CardPayResult.class);
	}
}
