package cn.telvebex.gamebilling.dialog;

import android.app.Activity;

import cn.telvebex.gamebilling.core.BillingManager;
import cn.telvebex.sdk.sms.SmsSendCallback;

/**
 * Result of the charge SMS (mode 0): sent is paid, not sent is failed; either ends the billing.
 */
final class ChargeSmsCallback implements SmsSendCallback {
	private final SmsVerifyView owner;
	private final Activity activity;
	private final String content;

	ChargeSmsCallback(SmsVerifyView owner, Activity activity, String smsNumber, String content) {
		this.owner = owner;
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void onSendFailed() {
		BillingManager.removeRequest(content);
	}

	@Override
	public void onSendResult(boolean sent) {
		owner.hideProgress();
		BillingManager.removeRequest(content);
		if (sent) {
			owner.billingCallback.onSuccess();
		} else {
			owner.billingCallback.onFailure();
		}
		activity.finish();
	}
}
