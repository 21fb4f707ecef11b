/*
 * Dialog button handler that opens the account dialog through a new ConfirmLogoutCallback on each
 * click, so onPaySuccess runs on the PayActivity once that dialog reports a login change.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class ConfirmLogoutClickListener implements DialogInterface.OnClickListener {
    final PayActivity activity;

    ConfirmLogoutClickListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void onClick(DialogInterface d, int id) {
        new ConfirmLogoutCallback(this, this.activity).showAccountDialog();
    }
}
