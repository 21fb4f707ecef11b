/*
 * AccountDialog subclass built by ConfirmLogoutClickListener with true as the second constructor
 * argument, where the selector and confirm callbacks pass false. Any login-state change it
 * reports, whatever its value, calls onPaySuccess.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import com.elraria.nmarket.pay.nduoasecservice.AccountDialog;

final class ConfirmLogoutCallback extends AccountDialog {
    final ConfirmLogoutClickListener listener;

    ConfirmLogoutCallback(ConfirmLogoutClickListener confirmLogoutClickListener, PayActivity host) {
        super(host, true);
        this.listener = confirmLogoutClickListener;
    }

    @Override
    public final void onLoginStateChanged(boolean loggedIn) {
        this.listener.activity.onPaySuccess();
    }
}
