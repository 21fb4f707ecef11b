/*
 * View click handler that closes a visible contact info panel, cancelling its delayed message 4,
 * and then shows a HubTipsPanel in tab2Layout.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;

final class ShowHubTipsClickListener implements View.OnClickListener {
    final PayActivity activity;

    ShowHubTipsClickListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.cpInfoView.getVisibility() == 0) {
            this.activity.cpInfoView.setVisibility(8);
            this.activity.handler.removeMessages(4);
        }
        // The panel takes the cached "pay_hub_tips" pref and the hub tips text from userInfo, so
        // userInfo must be loaded before this click.
        new HubTipsPanel(this, this.activity, this.activity.tab2Layout, this.activity.prefs.getString("pay_hub_tips"), this.activity.userInfo.getHubTipsText()).showHelpInfo();
    }
}
