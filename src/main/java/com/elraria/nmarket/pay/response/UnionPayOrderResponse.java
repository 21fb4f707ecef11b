package com.elraria.nmarket.pay.response;

public final class UnionPayOrderResponse extends PayResponse {
	public String getXml() {
		return str("Xml");
	}
}
