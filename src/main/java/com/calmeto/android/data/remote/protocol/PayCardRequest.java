package com.calmeto.android.data.remote.protocol;

public class PayCardRequest extends ApiRequest {
	public String account, password, deviceId, subscriberId, mode, ipAddress;
	public boolean needPassword;

	public PayCardRequest(String cmd, String version) {
		super(cmd, version, BindResult.class);
	}
}
