/*
 * Key listener for the pay dialog that marks every key event as handled, so Back and other keys
 * never reach the dialog.
 */
package com.raldario.hero;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class PayDialogKeyListener implements DialogInterface.OnKeyListener {
	final Main activity;

	PayDialogKeyListener(Main main) {
		this.activity = main;
	}
	
	@Override
	public final boolean onKey(DialogInterface dialog,
			int keyCode, KeyEvent event) {
		return true;
	}
}
