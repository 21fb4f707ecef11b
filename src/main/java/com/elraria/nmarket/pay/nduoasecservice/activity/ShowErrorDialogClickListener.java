/*
 * Dialog button handler that asks the PayActivity to show the managed dialog with id 1005 via
 * Activity.showDialog; the clicked dialog is left untouched here.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class ShowErrorDialogClickListener implements DialogInterface.OnClickListener {
    final PayActivity activity;

    ShowErrorDialogClickListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.showDialog(1005);
    }
}
