package com.elraria.nmarket.pay.response;

/**
 * Reply to a charge order: the transaction id.
 */
public final class BalanceResponse extends PayResponse {
	public String getTransId() {
		return str("TransID");
	}
}
