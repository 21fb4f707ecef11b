package com.elraria.nmarket.pay.protocol.request;

public class PriceOrder extends BaseRequest {
	public int price;
	public int denomination;
	public String chargeId;
	public String appId;
	public String cardId;
	public String cardPassword;
	public String selectedCardId;
}
