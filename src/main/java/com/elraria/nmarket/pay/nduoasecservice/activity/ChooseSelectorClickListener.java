/*
 * View click handler that builds a new ChooseSelectorCallback on every click and calls
 * showAccountDialog on it, passing itself so the callback can reach the PayActivity.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;

final class ChooseSelectorClickListener implements View.OnClickListener {
    final PayActivity activity;

    ChooseSelectorClickListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void onClick(View v) {
        new ChooseSelectorCallback(this, this.activity).showAccountDialog();
    }
}
