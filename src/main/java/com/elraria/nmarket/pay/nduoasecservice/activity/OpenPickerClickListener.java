/*
 * View click handler that clears payPending, replaces the activity's session with a new
 * PickerPanel over mainLayout2 and shows its charge types, without the login check done by
 * OpenPickerOrLoginClickListener.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;

final class OpenPickerClickListener implements View.OnClickListener {
    final PayActivity activity;

    OpenPickerClickListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.payPending = false;
        this.activity.session = new PickerPanel(this, this.activity, this.activity.mainLayout2);
        this.activity.session.showChargeTypes();
    }
}
