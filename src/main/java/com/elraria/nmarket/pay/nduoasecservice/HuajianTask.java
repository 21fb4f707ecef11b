/*
 * Binds the Huajian pay flow started by HuajianCallback to the charge panel: once the base flow
 * reports a successful send, the panel runs showNoChargeType and its tip text is set from the
 * panel's channel field.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayChannel;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.huajian.HuaJianPayFlow;

final class HuajianTask extends HuaJianPayFlow {

    final HuajianCallback callback;

    HuajianTask(HuajianCallback ori, PayActivity activity,
                PayChannel channel, String key, String packageName) {
        super(activity, channel, key, packageName);
        this.callback = ori;
    }

    @Override
    public final void onSendSuccess() {
        this.callback.clickListener.panel.showNoChargeType();
        this.callback.clickListener.panel.setTipText(this.callback.clickListener.panel.channel);
    }
}
