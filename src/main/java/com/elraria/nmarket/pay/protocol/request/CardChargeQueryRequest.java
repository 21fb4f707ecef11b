package com.elraria.nmarket.pay.protocol.request;

public class CardChargeQueryRequest extends BaseRequest {
	public String orderId;

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
}
