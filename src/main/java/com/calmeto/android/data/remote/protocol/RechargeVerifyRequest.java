package com.calmeto.android.data.remote.protocol;

public class RechargeVerifyRequest extends ApiRequest {
	public String account, password;

	public RechargeVerifyRequest(String cmd, String version, String account, String password) {
		super(cmd, version, RechargeResult.class);
		this.account = account;
		this.password = password;
	}
}
