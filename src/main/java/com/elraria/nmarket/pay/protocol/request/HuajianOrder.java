package com.elraria.nmarket.pay.protocol.request;

public class HuajianOrder extends BaseRequest {
	public String remark;
	public String userName;
	public int chargeType;
	public int amount;
}
