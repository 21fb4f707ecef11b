package com.calmeto.android.data.remote.protocol;

public class CardRequest extends ApiRequest {
	public String smsCode;

	public CardRequest(String cmd, String version, String smsCode) {
		super(cmd, version, ResultData.class);
		this.smsCode = smsCode;
	}
}
