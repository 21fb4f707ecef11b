package com.elraria.nmarket.pay.protocol.request;

/**
 * Price query for one purchase.
 */
public class PricingRequest extends BaseRequest {
	public String waresId;
	public int chargePoint;
	public int quantity;
	public int price;
	public String exOrderNo;
	public String signValue;
	public int localCheckCount;
	public int keyFlag;
	public String acid;
	public String versionName;
	public String subscriberId;

	public void setWaresId(String s) { waresId = s; }
	public void setChargePoint(int i) { chargePoint = i; }
	public void setQuantity(int i) { quantity = i; }
	public void setPrice(int i) { price = i; }
	public void setExOrderNo(String s) { exOrderNo = s; }
	public void setSignValue(String s) { signValue = s; }
	public void setLocalCheckCount(int i) { localCheckCount = i; }
	public void setKeyFlag(int i) { keyFlag = i; }
	public void setAcid(String s) { acid = s; }
	public void setVersionName(String s) { versionName = s; }
	public void setSubscriberId(String s) { subscriberId = s; }
}
