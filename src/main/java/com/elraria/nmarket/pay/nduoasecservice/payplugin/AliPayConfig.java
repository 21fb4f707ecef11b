/*
 * Carries the four Alipay credential strings that PayConfig.getAliConfig fills in, with a
 * back-reference to that PayConfig.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin;

public final class AliPayConfig {
	final PayConfig config;
	public String alipayPublic;
	public String partner;
	public String rsaPrivate;
	public String seller;

	public AliPayConfig(final PayConfig config) {
		this.config = config;
	}
}
