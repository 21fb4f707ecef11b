package com.elraria.nmarket.pay.nduoasecservice.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

/**
 * Alert with the message named by a string resource; OK calls the listener, if any.
 */
public final class ErrorDialog {
	private Activity activity;
	private String name;
	private DialogInterface.OnClickListener listener;

	public ErrorDialog(Activity activity, String stringName, DialogInterface.OnClickListener listener) {
		this.activity = activity;
		this.name = stringName;
		this.listener = listener;
	}

	public void display() {
		new AlertDialog.Builder(activity)
				.setTitle(ResourceUtil.getIdentifier(activity, "string", "appchina_pay_client_title"))
				.setMessage(ResourceUtil.getIdentifier(activity, "string", name)).setCancelable(false)
				.setPositiveButton(ResourceUtil.getIdentifier(activity, "string", "appchina_pay_btn_sure"), listener)
				.show();
	}
}
