package com.calmeto.android.data.remote.protocol;

public class RechargeResult extends ResultData {
	public boolean trxPwdVerify;
}
