/*
 * View click handler that dismisses the PayDialog passed in at construction, so each instance
 * belongs to one dialog; onClick does not use the stored PayActivity.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;

import com.elraria.nmarket.pay.nduoasecservice.ui.PayDialog;

final class DismissDialogClickListener implements View.OnClickListener {
    final PayActivity activity;
    final PayDialog dialog;

    DismissDialogClickListener(PayActivity payActivity, PayDialog dlg) {
        this.activity = payActivity;
        this.dialog = dlg;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
