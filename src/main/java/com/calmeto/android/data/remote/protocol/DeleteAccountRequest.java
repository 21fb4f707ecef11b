package com.calmeto.android.data.remote.protocol;

public class DeleteAccountRequest extends ApiRequest {
	public String uid, account;

	public DeleteAccountRequest(String cmd, String version, String uid, String account) {
		super(cmd, version, AccountListResponse.class);
		this.uid = uid;
		this.account = account;
	}
}
