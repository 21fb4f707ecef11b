/*
 * View click handler that calls finishWithResult(0) on the PayActivity; 0 is the numeric value of
 * Activity.RESULT_CANCELED.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {
    final PayActivity activity;

    ClearClickListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.finishWithResult(0);
    }
}
