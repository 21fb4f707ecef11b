package com.elraria.nmarket.pay.protocol.request;

/**
 * Payment from the user's virtual coin balance.
 */
public class NduobiPayRequest extends BaseRequest {
	public String userName;
	public String feeId;
	public String exOrderNo;
	public String acid;
	public int price;

	public void setUserName(String s) { userName = s; }
	public void setFeeId(String s) { feeId = s; }
	public void setExOrderNo(String s) { exOrderNo = s; }
	public void setAcid(String s) { acid = s; }
	public void setPrice(int i) { price = i; }
}
