package cn.telvebex.gamebilling.dialog;

import android.view.View;

/**
 * The second button: gives up the billing.
 */
final class CancelClickListener implements View.OnClickListener {
	private final SmsVerifyView owner;

	CancelClickListener(SmsVerifyView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.billingCallback != null) {
			owner.billingCallback.onCancel();
		}
		owner.context.finish();
	}
}
