package com.elraria.nmarket.pay.protocol.request;

public class VirtualCoinChargeRequest extends BaseRequest {
	public String cardNo;
	public String cardPassword;
	public String cardCode;
	public int denomination;
	public int amount;
	public String transId;
}
