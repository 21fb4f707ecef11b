package com.elraria.nmarket.pay.protocol.request;

public class PayRequest2 extends BaseRequest {
	public String orderInfo;
	public int amount;
}
