/*
 * Dialog button handler that cancels its dialog and does nothing else; onClick never reads the
 * stored PayActivity.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final PayActivity activity;

    CancelClickListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void onClick(DialogInterface d, int id) {
        d.cancel();
    }
}
