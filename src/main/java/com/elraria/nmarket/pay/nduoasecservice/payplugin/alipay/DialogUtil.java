package com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

/** A plain alert with an OK button, and a progress dialog. */
public final class DialogUtil {

    public static void showAlert(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    public static ProgressDialog showProgress(Context context, String message) {
        return ProgressDialog.show(context, null, message, false, true);
    }
}
