/*
 * Handles the button of the no-network alert: it dismisses the confirmation dialog held by the
 * ConfirmClickListener that created the alert.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.card;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	final ConfirmClickListener owner;
	
	DialogDismissListener(ConfirmClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		owner.dialog.dismiss();
	}
}
