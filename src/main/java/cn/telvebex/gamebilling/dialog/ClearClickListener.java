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
		if (owner.failureListener != null) {
			owner.failureListener.onCancel();
		}
		owner.context.finish();
	}
}
