/*
 * Dialog button handler whose click cancels the dialog and nothing more; onClick does not use the
 * held PayActivity.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final PayActivity activity;

    CancelDialogClickListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void onClick(DialogInterface d, int id) {
        d.cancel();
    }
}
