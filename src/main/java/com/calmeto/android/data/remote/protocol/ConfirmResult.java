package com.calmeto.android.data.remote.protocol;

public class ConfirmResult extends ResultData {
	public String ppData, account, bindToken;
	public boolean member, needBind;
}
