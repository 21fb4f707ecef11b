package com.calmeto.android.data.remote.protocol;

public class KeyRequest extends ApiRequest {
	public String type;

	public KeyRequest(String cmd, String version, String type) {
		super(cmd, version, KeyResponse.class);
		this.type = type;
	}
}
