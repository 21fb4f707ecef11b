package com.elraria.nmarket.pay.protocol.request;

import android.os.Build;

/**
 * User id query of this terminal.
 */
public class QueryRequest extends BaseRequest {
	public String model;
	public String osVersion;
	public String osType;

	public void prepare() {
		model = Build.MODEL;
		osVersion = Build.VERSION.RELEASE;
	}

	public void prepareExtras() {
		osType = "2";
	}
}
