/*
 * Starts a payment through main's requestPayment with main's stored app id and key when the dialog
 * button is pressed.
 */
package com.raldario.hero;

import android.content.DialogInterface;

final class RestartGameListener implements
		android.content.DialogInterface.OnClickListener {
	final Main main;

	RestartGameListener(Main main) {
		this.main = main;
	}

	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		main.requestPayment(main.payAppId, 1, main.payKey, 400);
	}
}
