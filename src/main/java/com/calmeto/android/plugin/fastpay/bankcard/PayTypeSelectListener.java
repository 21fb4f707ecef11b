/*
 * Handles a choice in FastPayPage's pay-type dialog: it stores the chosen index, shows its label,
 * sets the shortfall text and password field to match, then closes the dialog.
 */
package com.calmeto.android.plugin.fastpay.bankcard;

import android.content.DialogInterface;

final class PayTypeSelectListener implements DialogInterface.OnClickListener {
	final FastPayPage owner;

	PayTypeSelectListener(FastPayPage owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.owner.selectedIndex = which;
		this.owner.payTypeText.setText((CharSequence) this.owner.payOptions
				.get(this.owner.selectedIndex));
		// Balance payment shows the shortfall text, "other card" hides the password field, and any
		// other option shows it. 0 is VISIBLE and 8 is GONE, and the password field is touched
		// only when noPwd is false and the field exists.
		if (((String) this.owner.payOptions.get(this.owner.selectedIndex))
				.equals("账户余额支付")) {
			if (this.owner.shortfallText != null) {
				this.owner.shortfallText.setVisibility(0);
			}
			if (!this.owner.noPwd && this.owner.pwdInput != null) {
				this.owner.pwdInput.setVisibility(0);
			}
		} else {
			if (this.owner.shortfallText != null) {
				this.owner.shortfallText.setVisibility(8);
			}
			if (((String) this.owner.payOptions.get(this.owner.selectedIndex))
					.equals("其他银行卡")) {
				if (!this.owner.noPwd && this.owner.pwdInput != null) {
					this.owner.pwdInput.setVisibility(8);
				}
			} else if (!this.owner.noPwd && this.owner.pwdInput != null) {
				this.owner.pwdInput.setVisibility(0);
			}
		}
		dialog.cancel();
	}
}
