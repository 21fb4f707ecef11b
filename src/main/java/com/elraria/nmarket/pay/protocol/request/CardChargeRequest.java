package com.elraria.nmarket.pay.protocol.request;

public class CardChargeRequest extends BaseRequest {
	public String cardNo;
	public String cardPassword;
	public int cardType;
	public int denomination;
	public int amount;
	public String transId;
}
