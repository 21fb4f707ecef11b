/*
 * Finishes the charge order that PayClickListener sends for charge type 3. After the base
 * progress-dialog handling, a zero result code means the reply is read as a BalanceResponse, and
 * its transaction id is stored in the panel's channel field. The LiandongPayChannel configured for
 * the panel's amount is then looked up, and when one exists a LianDongTask is started with the key
 * "name#transId".
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.Activity;

import com.elraria.nmarket.pay.nduoasecservice.payplugin.LiandongPayChannel;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfig;
import com.elraria.nmarket.pay.nduoasecservice.task.ProgressDialogTask;
import com.elraria.nmarket.pay.response.BalanceResponse;
import com.elraria.nmarket.pay.response.PayResponse;

final class ChargeCallback extends ProgressDialogTask {
    final PayClickListener clickListener;

    ChargeCallback(PayClickListener listener, Activity activity, int type) {
        super(activity, type);
        this.clickListener = listener;
    }

    @Override
    public final void onResult(PayResponse response) {
        super.onResult(response);
        if (response.getResultCode() == 0) {
            // The cast relies on the sender returning a BalanceResponse for a successful charge
            // order.
            BalanceResponse result = (BalanceResponse) response;
            this.clickListener.panel.channel = result.getTransId();
            LiandongPayChannel channel = PayConfig.getInstance(
                    this.clickListener.panel.activity).getLiandongPay(
                    this.clickListener.panel.cardIndex);
            String chargeName = "chargePrice" + this.clickListener.panel.cardIndex;
            String payChannelType = "lianDongConfig" + channel;
            // With no channel configured for this amount, the flow stops here after the base class
            // has handled the response.
            if (channel != null) {
                String liandongPayresult = channel.name + "#"
                        + this.clickListener.panel.channel;
                new LianDongTask(this, this.clickListener.panel.activity, channel,
                        liandongPayresult).showSendTip();
            }
        }
    }
}
