/*
 * AccountDialog subclass built by ConfirmDialogClickListener with the PayActivity as host and
 * false as the second argument; it reaches the activity through that listener's field.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import com.elraria.nmarket.pay.nduoasecservice.AccountDialog;

final class ConfirmDialogCallback extends AccountDialog {
    final ConfirmDialogClickListener listener;

    ConfirmDialogCallback(ConfirmDialogClickListener confirmDialogClickListener, PayActivity host) {
        super(host, false);
        this.listener = confirmDialogClickListener;
    }

    @Override
    public final void onLoginStateChanged(boolean loggedIn) {
        // Both login states lead to the same call, which refreshes the user shown on the activity.
        if (loggedIn) {
            PayActivity.showLoggedInUser(this.listener.activity);
        } else {
            PayActivity.showLoggedInUser(this.listener.activity);
        }
    }
}
