package com.elraria.nmarket.pay.protocol.request;

public class PayResultRequest extends BaseRequest {
	public String orderId;
}
