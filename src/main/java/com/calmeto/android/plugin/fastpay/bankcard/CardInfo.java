/*
 * Plain holder of bank card fields as public, unchecked strings.
 */
package com.calmeto.android.plugin.fastpay.bankcard;

public final class CardInfo {

	public String cardType;

	public String expiryDate;

	public String holderName;

	public String cvv;
	
	public String cardNumber;
}
