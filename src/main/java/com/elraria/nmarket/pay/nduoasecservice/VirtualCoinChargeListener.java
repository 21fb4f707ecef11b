package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;

/**
 * Main "Virtual Coin Charge" button listener.
 *
 * Resets the panel state, shows the first charge layer and sets the title.
 */
final class VirtualCoinChargeListener implements View.OnClickListener {

    final ChargePanel owner;

    VirtualCoinChargeListener(ChargePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        ChargePanel.resetState(owner);
        ChargePanel.showPanel(owner, owner.chargeLayer1);
        owner.titleView.setText("虚拟币充值");
    }
}
