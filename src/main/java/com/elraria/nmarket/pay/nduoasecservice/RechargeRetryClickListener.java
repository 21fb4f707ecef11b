/*
 * Does the same as RechargeClickListener for the retry button: it resets the panel state, enables
 * chargeLayer1 again and restores the fixed recharge title.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;

final class RechargeRetryClickListener implements android.view.View.OnClickListener {
    final ChargePanel panel;

    RechargeRetryClickListener(ChargePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        ChargePanel.resetState(panel);
        panel.enableContentPanel(panel.chargeLayer1);
        panel.titleView.setText("虚拟币充值");
    }
}
