package com.calmeto.android.data.remote.protocol;

public class ConfirmRequest extends ApiRequest {
	public String imei, imsi;

	public ConfirmRequest(String cmd, String version, String imei, String imsi) {
		super(cmd, version, ConfirmResult.class);
		this.imei = imei;
		this.imsi = imsi;
	}
}
