package com.calmeto.android.data.remote.protocol;

public class CardBindRequest extends ApiRequest {
	public String account, password;

	public CardBindRequest(String cmd, String version, String account, String password) {
		super(cmd, version, CardBindResult.class);
		this.account = account;
		this.password = password;
	}
}
