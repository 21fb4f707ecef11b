package com.raldario.hero;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ResultDialogKeyListener implements DialogInterface.OnKeyListener {
	final Main activity;

	ResultDialogKeyListener(Main paramMain) {
		this.activity = paramMain;
	}
	
	@Override
	public final boolean onKey(DialogInterface paramDialogInterface,
			int paramInt, KeyEvent paramKeyEvent) {
		return true;
	}
}
