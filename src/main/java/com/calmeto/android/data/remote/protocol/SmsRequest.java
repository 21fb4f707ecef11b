package com.calmeto.android.data.remote.protocol;

public class SmsRequest extends ApiRequest {
	public String account, password, deviceId, subscriberId, mode, ipAddress, needPwd;

	public SmsRequest(String cmd, String version, String account, String password, String deviceId, String subscriberId, String mode, String ipAddress, String needPwd) {
		super(cmd, version, BindResult.class);
		this.account = account;
		this.password = password;
		this.deviceId = deviceId;
		this.subscriberId = subscriberId;
		this.mode = mode;
		this.ipAddress = ipAddress;
		this.needPwd = needPwd;
	}
}
