/*
 * AccountDialog subclass created by ChooseSelectorClickListener with the PayActivity as host and
 * false as the second constructor argument; it reaches the activity through that listener's field.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import com.elraria.nmarket.pay.nduoasecservice.AccountDialog;

final class ChooseSelectorCallback extends AccountDialog {
    final ChooseSelectorClickListener listener;

    ChooseSelectorCallback(ChooseSelectorClickListener chooseSelectorClickListener, PayActivity host) {
        super(host, false);
        this.listener = chooseSelectorClickListener;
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
