package com.calmeto.android.data.remote.protocol;

public class CardListRequest extends ApiRequest {
	public String bankId, fastPayId, bankCardNo, bankName, idCardType, idCard, month, year, cvv2, bankPhone, requestId, account, amount, verifyCode;
	public boolean fastPay;

	public CardListRequest(String cmd, String version) {
		super(cmd, version, PayFailure.class);
	}
}
