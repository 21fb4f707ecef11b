package cn.telvebex.gamebilling.dialog;

import cn.telvebex.gamebilling.core.BillingManager;
import cn.telvebex.gamebilling.request.ResultCallback;
import cn.telvebex.sdk.net.SdkUtils;

/**
 * Answer to the verify code submit (mode -3): it ends the billing either way.
 */
final class VerifyCodeSubmitCallback implements ResultCallback {
	private final SmsVerifyView owner;
	private final String cacheKey;

	VerifyCodeSubmitCallback(SmsVerifyView owner, String cacheKey) {
		this.owner = owner;
		this.cacheKey = cacheKey;
	}

	@Override
	public void onSuccess() {
		BillingManager.removeRequest(cacheKey);
		owner.hideProgress();
		owner.billingCallback.onSuccess();
		owner.context.finish();
	}

	@Override
	public void onFailure(CharSequence msg) {
		BillingManager.removeRequest(cacheKey);
		owner.hideProgress();
		SdkUtils.showToast(owner.context, msg.toString());
		owner.billingCallback.onFailure();
		owner.context.finish();
	}
}
