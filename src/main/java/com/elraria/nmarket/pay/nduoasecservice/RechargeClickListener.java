/*
 * Returns the charge panel to its first step: resets the panel state through
 * ChargePanel.resetState, enables chargeLayer1 and sets the fixed recharge title.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;

final class RechargeClickListener implements android.view.View.OnClickListener {

    final ChargePanel panel;

    RechargeClickListener(ChargePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        ChargePanel.resetState(panel);
        panel.enableContentPanel(panel.chargeLayer1);
        panel.titleView.setText("虚拟币充值");
    }
}
