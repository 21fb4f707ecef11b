package com.calmeto.android.data.remote.protocol;

public class PayResult extends ResultData {
	public String amount, requestId, hmac;
}
