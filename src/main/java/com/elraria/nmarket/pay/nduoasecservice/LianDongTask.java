/*
 * Binds the LianDong pay flow started by ChargeCallback to the charge panel: once the base flow
 * reports a successful send, the panel runs showNoChargeType and its tip text becomes the
 * transaction id that ChargeCallback stored in panel.channel.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.LiandongPayChannel;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.liandong.LianDongPayFlow;

final class LianDongTask extends LianDongPayFlow {

    final ChargeCallback callback;

    LianDongTask(ChargeCallback ori, PayActivity activity,
                 LiandongPayChannel channel, String key) {
        super(activity, channel, key);
        this.callback = ori;
    }

    @Override
    public final void onSendSuccess() {
        this.callback.clickListener.panel.showNoChargeType();
        this.callback.clickListener.panel.setTipText(this.callback.clickListener.panel.channel);
    }
}
