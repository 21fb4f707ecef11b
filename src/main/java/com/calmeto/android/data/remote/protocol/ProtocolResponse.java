package com.calmeto.android.data.remote.protocol;

public class ProtocolResponse extends ResultData {
	public String protocol;
}
