package com.calmeto.android.data.remote.protocol;

import java.io.Serializable;

/** A gateway command; each kind names the class its answer is read into. */
public class ApiRequest implements Serializable {
	public String cmd;
	public String version;
	private Class<? extends ResultData> resultType;

	protected ApiRequest(String cmd, String version, Class<? extends ResultData> resultType) {
		this.cmd = cmd;
		this.version = version;
		this.resultType = resultType;
	}

	public HttpTransport createTransport(String url, String consultData) {
		return new HttpTransport(url, consultData, resultType);
	}
}
