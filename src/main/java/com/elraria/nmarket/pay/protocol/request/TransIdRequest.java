package com.elraria.nmarket.pay.protocol.request;

public class TransIdRequest extends BaseRequest {
	public String chargeId;
	public String appId;
	public int payType;
	public int price;
}
