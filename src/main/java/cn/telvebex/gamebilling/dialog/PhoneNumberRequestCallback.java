package cn.telvebex.gamebilling.dialog;

import cn.telvebex.gamebilling.activity.BillingActivity;
import cn.telvebex.gamebilling.request.ResultCallback;
import cn.telvebex.sdk.net.SdkUtils;

/**
 * Answer to the phone number submit (mode 2): on success the code entry is shown for that number;
 * on failure the number can be tried again.
 */
final class PhoneNumberRequestCallback implements ResultCallback {
	private final SmsVerifyView owner;

	PhoneNumberRequestCallback(SmsVerifyView owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess() {
		owner.hideProgress();
		BillingActivity activity = (BillingActivity) owner.context;
		activity.setPhoneNumber(owner.phoneEdit.getText().toString());
		activity.showView(-3);
	}

	@Override
	public void onFailure(CharSequence msg) {
		owner.hideProgress();
		SdkUtils.showToast(owner.context, msg.toString());
	}
}
