/*
 * Carries the name, code and amount of one liandong_pay entry, as filled in by
 * PayConfig.getLiandongPay.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin;

public final class LiandongPayChannel {
	final PayConfig config;
	public String amount;
	public String code;
	public String name;

	public LiandongPayChannel(final PayConfig config) {
		this.config = config;
	}
}
