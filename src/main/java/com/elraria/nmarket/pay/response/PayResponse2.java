package com.elraria.nmarket.pay.response;

public final class PayResponse2 extends PayResponse {
	public String getXml() {
		return str("Xml");
	}
}
