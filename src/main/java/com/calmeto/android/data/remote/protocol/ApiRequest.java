package com.calmeto.android.data.remote.protocol;

import java.io.Serializable;

public class ApiRequest implements Serializable {
	public String cmd;
	public String version;
	private Class<? extends ResultData> resultType;

	public ApiRequest(String cmd, String version) {
		this(cmd, version, ResultData.class);
	}

	protected ApiRequest(String cmd, String version, Class<? extends ResultData> resultType) {
		this.cmd = cmd;
		this.version = version;
		this.resultType = resultType;
	}

	public HttpTransport createTransport(String url, String consultData) {
		return new HttpTransport(url, consultData, resultType);
	}
}
