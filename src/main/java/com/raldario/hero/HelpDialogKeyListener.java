/*
 * Help dialog key listener that consumes every key event by returning true, so the dialog never
 * acts on keys such as Back.
 */
package com.raldario.hero;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class HelpDialogKeyListener implements DialogInterface.OnKeyListener {
	final Main activity;

	HelpDialogKeyListener(Main main) {
		this.activity = main;
	}
	
	@Override
	public final boolean onKey(DialogInterface dialog,
			int keyCode, KeyEvent event) {
		return true;
	}
}
