package com.elraria.nmarket.pay.response;

public final class TenpayResponse extends PayResponse {
	public String getTokenId() {
		return str("TokenID");
	}
}
