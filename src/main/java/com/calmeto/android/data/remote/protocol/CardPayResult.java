package com.calmeto.android.data.remote.protocol;

public class CardPayResult extends ResultData {
	public String amount, requestId, hmac;
	public boolean trxPwdVerified;
}
