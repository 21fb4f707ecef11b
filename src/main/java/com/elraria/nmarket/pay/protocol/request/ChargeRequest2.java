package com.elraria.nmarket.pay.protocol.request;

public class ChargeRequest2 extends BaseRequest {
	public int amount;
	public int channelType;
	public int chargeType;
	public int payType;
	public int orderType;
	public int payMethod;
}
