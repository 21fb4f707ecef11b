/*
 * Dialog button handler that creates a new ConfirmDialogCallback bound to itself and the
 * PayActivity on each click and opens the account dialog; it does not cancel the clicked dialog.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final PayActivity activity;

    ConfirmDialogClickListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void onClick(DialogInterface d, int id) {
        new ConfirmDialogCallback(this, this.activity).showAccountDialog();
    }
}
