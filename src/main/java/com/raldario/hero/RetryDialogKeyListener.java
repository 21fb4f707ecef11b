/*
 * Retry dialog key listener that swallows all key events by returning true, keeping Back and other
 * keys from acting on the dialog.
 */
package com.raldario.hero;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class RetryDialogKeyListener implements DialogInterface.OnKeyListener {
	final Main activity;

	RetryDialogKeyListener(Main main) {
		this.activity = main;
	}
	
	@Override
	public final boolean onKey(DialogInterface dialog,
			int keyCode, KeyEvent event) {
		return true;
	}
}
