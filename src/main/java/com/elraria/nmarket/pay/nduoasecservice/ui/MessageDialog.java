package com.elraria.nmarket.pay.nduoasecservice.ui;

import android.app.AlertDialog;
import android.content.Context;

import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

/**
 * Simple alerts with one OK button.
 */
public final class MessageDialog {
	public static void show(Context c, String msg) {
		new AlertDialog.Builder(c).setTitle(ResourceUtil.getIdentifier(c, "string", "appchina_pay_client_title"))
				.setMessage(msg).setPositiveButton(ResourceUtil.getIdentifier(c, "string", "appchina_pay_btn_sure"), null)
				.show();
	}

	public static void showError(Context c, String msg) {
		show(c, msg);
	}

	public static void showInfo(Context c, String msg) {
		show(c, msg);
	}
}
