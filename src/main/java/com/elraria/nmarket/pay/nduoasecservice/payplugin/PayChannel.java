/*
 * Carries the four fields of one huajian price entry, filled in by PayConfig.getChannel when that
 * entry's amount matches.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin;

public final class PayChannel {
	final PayConfig config;
	public String amount;
	public String code;
	public String name;
	public String note;

	public PayChannel(final PayConfig config) {
		this.config = config;
	}
}
