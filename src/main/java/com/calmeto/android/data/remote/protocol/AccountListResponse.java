package com.calmeto.android.data.remote.protocol;

public class AccountListResponse extends ResultData {
	public String[] accounts;
}
