/*
 * Dialog button handler that calls finishWithResult(0) on the PayActivity without cancelling the
 * dialog itself; 0 equals Activity.RESULT_CANCELED.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class ResetClickListener implements DialogInterface.OnClickListener {
    final PayActivity activity;

    ResetClickListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        this.activity.finishWithResult(0);
    }
}
