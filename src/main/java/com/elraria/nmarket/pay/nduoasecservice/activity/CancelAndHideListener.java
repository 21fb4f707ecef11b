/*
 * Dialog button handler that cancels its own dialog and then calls onPaySuccess on the PayActivity
 * it was created for.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class CancelAndHideListener implements DialogInterface.OnClickListener {
    final PayActivity activity;

    CancelAndHideListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void onClick(DialogInterface d, int id) {
        d.cancel();
        this.activity.onPaySuccess();
    }
}
