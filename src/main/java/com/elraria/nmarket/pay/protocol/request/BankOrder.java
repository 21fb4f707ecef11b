package com.elraria.nmarket.pay.protocol.request;

public class BankOrder extends BaseRequest {
	public int amount;
	public int price;
	public String transId;
	public String description;
	public String name;
	public String chargeId;
	public String appId;
}
