package com.calmeto.android.data.remote.protocol;

public class CardRequestQ extends ApiRequest {
	public String bankCardNo, account, phone, smsCode;

	public CardRequestQ(String cmd, String version, String bankCardNo, String account, String phone, String smsCode) {
		super(cmd, version, CardPayResult.class);
		this.bankCardNo = bankCardNo;
		this.account = account;
		this.phone = phone;
		this.smsCode = smsCode;
	}
}
