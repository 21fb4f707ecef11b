package com.calmeto.android.data.remote.protocol;

public class KeyResponse extends ResultData {
	public String consultData, sessionKey;
}
