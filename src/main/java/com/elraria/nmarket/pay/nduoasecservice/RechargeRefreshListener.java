package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;

/**
 * Listener for the refresh/reload button.
 *
 * On click, calls showNoChargeType() on the panel.
 */
final class RechargeRefreshListener implements View.OnClickListener {

    final ChargePanel owner;

    RechargeRefreshListener(ChargePanel o) {
        owner = o;
    }

    @Override
    public final void onClick(View v) {
        owner.showNoChargeType();
    }
}
