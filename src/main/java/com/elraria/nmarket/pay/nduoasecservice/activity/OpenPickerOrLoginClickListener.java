/*
 * View click handler that opens a LoginPanel charge session over mainLayout2, but only when the
 * static PayActivity.loggedIn flag is set.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;

final class OpenPickerOrLoginClickListener implements View.OnClickListener {
    final PayActivity activity;

    OpenPickerOrLoginClickListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void onClick(View v) {
        // When the user is not logged in, a warning is shown and session and payPending are left
        // unchanged.
        if (!PayActivity.loggedIn) {
            PayActivity.showNduobiWarn(this.activity);
            return;
        }
        this.activity.payPending = false;
        this.activity.session = new LoginPanel(this, this.activity, this.activity.mainLayout2);
        this.activity.session.showChargeTypes();
    }
}
