package com.elraria.nmarket.pay.protocol.response;

import com.elraria.nmarket.pay.response.PayResponse;

/**
 * Reply to a card charge query: the new balance.
 */
public final class ChargeResponse extends PayResponse {
	public int getBalance() {
		return body == null ? 0 : body.optInt("Balance");
	}
}
