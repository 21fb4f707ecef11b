/*
 * Handles the cancel button of the confirmation dialog: it only dismisses the dialog, so the input
 * page keeps its entered values for another attempt.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.card;

import android.view.View;

import com.elraria.nmarket.pay.nduoasecservice.ui.PayDialog;

final class ConfirmCancelListener implements View.OnClickListener {

	final CardPayPage owner;
	final PayDialog dialog;

	ConfirmCancelListener(CardPayPage owner, PayDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}
}
