package cn.telvebex.gamebilling.dialog;

import cn.telvebex.gamebilling.activity.BillingActivity;
import cn.telvebex.gamebilling.core.BillingManager;
import cn.telvebex.gamebilling.request.ResultCallback;
import cn.telvebex.sdk.net.SdkUtils;
import cn.telvebex.sdk.net.StringRes;

/**
 * Answer to the verify code request (mode 1): on success the code entry is shown; a failed request
 * is sent again until MAX_TRIES requests have gone out, then the billing fails.
 */
final class VerifyCodeRequestCallback implements ResultCallback {
	static final int MAX_TRIES = 3;
	private final SmsVerifyView owner;
	private final String cacheKey;
	private final String serviceAddress;
	private final String payKey;

	VerifyCodeRequestCallback(SmsVerifyView owner, String cacheKey, String serviceAddress, String payKey) {
		this.owner = owner;
		this.cacheKey = cacheKey;
		this.serviceAddress = serviceAddress;
		this.payKey = payKey;
	}

	@Override
	public void onSuccess() {
		owner.resetVerifyRequestCount();
		BillingManager.removeRequest(cacheKey);
		owner.hideProgress();
		((BillingActivity) owner.context).showView(-3);
	}

	@Override
	public void onFailure(CharSequence msg) {
		if (owner.verifyRequestCount < MAX_TRIES) {
			owner.sendVerifyRequest(serviceAddress, payKey, cacheKey);
			return;
		}
		owner.resetVerifyRequestCount();
		BillingManager.removeRequest(cacheKey);
		owner.hideProgress();
		SdkUtils.showToast(owner.context, StringRes.getId("gc_billing_more_time_error"));
		owner.billingCallback.onFailure();
		owner.context.finish();
	}
}
