package com.raldario.hero;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class RetryDialogKeyListener implements DialogInterface.OnKeyListener {
	final Main activity;

	RetryDialogKeyListener(Main paramMain) {
		this.activity = paramMain;
	}
	
	@Override
	public final boolean onKey(DialogInterface paramDialogInterface,
			int paramInt, KeyEvent paramKeyEvent) {
		return true;
	}
}
