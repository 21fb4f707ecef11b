package com.calmeto.android.data.remote.protocol;

public class BindAccountRequest extends ApiRequest {
	public String uid, account;

	public BindAccountRequest(String cmd, String version, String uid, String account) {
		super(cmd, version, AccountInfoResponse.class);
		this.uid = uid;
		this.account = account;
	}
}
