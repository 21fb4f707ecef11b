package com.elraria.nmarket.pay.nduoasecservice.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * Untitled dialog that shows one body view.
 */
public class PayDialog extends Dialog {
	public PayDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public void setContent(View view) {
		setContentView(view);
	}

	public void setBodyView(View view) {
		setContentView(view);
	}

	public void setDialogView(View view) {
		setContentView(view);
	}
}
