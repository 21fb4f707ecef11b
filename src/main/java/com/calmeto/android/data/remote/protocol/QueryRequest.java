package com.calmeto.android.data.remote.protocol;

public class QueryRequest extends ApiRequest {
	public String phone;

	public QueryRequest(String cmd, String version, String phone) {
		super(cmd, version, ResultData.class);
		this.phone = phone;
	}
}
