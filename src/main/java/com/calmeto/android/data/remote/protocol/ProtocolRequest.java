package com.calmeto.android.data.remote.protocol;

public class ProtocolRequest extends ApiRequest {

	public ProtocolRequest(String cmd, String version) {
		super(cmd, version, ProtocolResponse.class);
	}
}
