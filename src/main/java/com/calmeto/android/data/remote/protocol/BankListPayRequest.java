package com.calmeto.android.data.remote.protocol;

public class BankListPayRequest extends ApiRequest {
	public String token, bankId, cardNumber, holderName, idType, idNumber, expiryMonth, expiryYear, cvv2, phone, amount;

	public BankListPayRequest(String cmd, String version) {
		super(cmd, version, BindCardResult.class);
	}
}
