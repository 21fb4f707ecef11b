package cn.telvebex.gamebilling.dialog;

import android.view.View;

/**
 * The second button: gives up the billing.
 */
final class ClearClickListener implements View.OnClickListener {
	private final SmsVerifyView owner;

	ClearClickListener(SmsVerifyView owner) {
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
