package cn.telvebex.gamebilling.request;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import cn.telvebex.gamebilling.core.BillingManager;
import cn.telvebex.sdk.net.StringRes;

/**
 * Billing service request: GET serviceAddress?payKey=..&phone=..&verifyCode=.., null parts left out.
 */
public final class SmsRequest {

	public static void send(String serviceAddress, String payKey, String phoneNumber, String verifyCode, ResultCallback cb) {
		if (!BillingManager.getInstance().checkNetwork()) {
			cb.onFailure(StringRes.getText("gc_billing_check_network"));
			return;
		}
		StringBuilder url = new StringBuilder(serviceAddress);
		add(url, "payKey", payKey);
		add(url, "phone", phoneNumber);
		add(url, "verifyCode", verifyCode);
		new BillingRequest(null, url.toString(), cb).execute();
	}

	private static void add(StringBuilder url, String name, String value) {
		if (value == null)
			return;
		url.append(url.indexOf("?") < 0 ? '?' : '&').append(name).append('=');
		try {
			url.append(URLEncoder.encode(value, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
}
