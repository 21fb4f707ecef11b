package com.elraria.nmarket.pay.protocol.request;

import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;

/**
 * Confirmation of a free item.
 */
public class PayConfirmRequest extends BaseRequest {
	public String feeId;
	public String userName;
	public String sign;

	public void setFeeId(String s) { feeId = s; }
	public void setUserName(String s) { userName = s; }

	public void buildSign() {
		sign = DesProxy.digest(feeId + userName);
	}
}
