package com.calmeto.android.data.remote.protocol;

public class BindResult extends ResultData {
	public String bindToken;
}
