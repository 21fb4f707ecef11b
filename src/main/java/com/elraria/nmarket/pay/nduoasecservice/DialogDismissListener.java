package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;

import com.elraria.nmarket.pay.nduoasecservice.ui.PayDialog;

/**
 * Listener for dismissing an info dialog.
 *
 * Clicking dismisses the given PayDialog and, if the owner is in login mode,
 * calls onPaySuccess() on the owner's activity.
 */
final class DialogDismissListener implements View.OnClickListener {

    final AccountDialog owner;
    final PayDialog dialog;

    DialogDismissListener(AccountDialog o, PayDialog d) {
        owner = o;
        dialog = d;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        if (owner.loginMode) {
            owner.activity.onPaySuccess();
        }
    }
}
