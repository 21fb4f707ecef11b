package com.elraria.nmarket.pay.protocol.request;

public class AlipayOrder extends BaseRequest {
	public int price;
	public int amount;
	public int cardType;
	public String chargeId;
	public String appId;
	public String tradeNo;
	public String cardNo;
	public String cardPwd;
}
