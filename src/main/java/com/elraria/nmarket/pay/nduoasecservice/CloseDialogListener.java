package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;

import com.elraria.nmarket.pay.nduoasecservice.ui.PayDialog;

/**
 * Listener for closing a dialog via the back/close button.
 *
 * On click, dismisses the dialog.
 */
final class CloseDialogListener implements View.OnClickListener {

    final ChargePanel owner;
    final PayDialog dialog;

    CloseDialogListener(ChargePanel owner, PayDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
