package com.calmeto.android.data.remote.protocol;

public class AccountInfoResponse extends ResultData {
	public String[] accounts;
	public String balance, limit, limitA, limitB, daySum, uLimit, fastPayData, uid, masterPhoneNo;
	public boolean enabled;
}
