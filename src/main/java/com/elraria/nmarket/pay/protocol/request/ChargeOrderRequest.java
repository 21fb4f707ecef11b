package com.elraria.nmarket.pay.protocol.request;

public class ChargeOrderRequest extends BaseRequest {
	public int amount;
	public int clientType;
	public int appType;
	public int payType;
}
