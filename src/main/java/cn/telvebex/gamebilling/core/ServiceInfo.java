package cn.telvebex.gamebilling.core;

/**
 * Customer service contacts shown on the billing screen; an empty one is not shown.
 */
public class ServiceInfo {
	private final String url;
	private final String phone;
	private final String mail;

	ServiceInfo(String url, String phone, String mail) {
		this.url = url;
		this.phone = phone;
		this.mail = mail;
	}

	public String getUrl() {
		return url;
	}

	public String getPhone() {
		return phone;
	}

	public String getMail() {
		return mail;
	}
}
