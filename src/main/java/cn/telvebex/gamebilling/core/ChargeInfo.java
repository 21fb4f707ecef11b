package cn.telvebex.gamebilling.core;

/**
 * Where a charge goes: the SMS number and content, and the billing service's address.
 */
public class ChargeInfo {
	private final String smsNumber;
	private final String smsContent;
	private final String serviceAddress;
	private String payKey;

	ChargeInfo(String smsNumber, String smsContent, String serviceAddress) {
		this.smsNumber = smsNumber;
		this.smsContent = smsContent;
		this.serviceAddress = serviceAddress;
	}

	public String getSmsNumber() {
		return smsNumber;
	}

	public String getSmsContent() {
		return smsContent;
	}

	public String getServiceAddress() {
		return serviceAddress;
	}

	public void setPayKey(String payKey) {
		this.payKey = payKey;
	}
}
