package com.elraria.nmarket.pay.protocol.request;

public class UnionPayOrderRequest extends BaseRequest {
	public String orderInfo;
	public int amount;
}
