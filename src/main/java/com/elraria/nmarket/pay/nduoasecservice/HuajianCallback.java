/*
 * Finishes the SMS order that PayClickListener sends for charge types 4 and 5. On a zero result
 * code the reply is read as a HuajianResponse. The channel for the panel's amount and the
 * listener's charge type is looked up, and when one is found a HuajianTask is started with a
 * "name#code#transId" key and a package name built from the user info.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.Activity;

import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayChannel;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfig;
import com.elraria.nmarket.pay.nduoasecservice.task.ProgressDialogTask;
import com.elraria.nmarket.pay.response.HuajianResponse;
import com.elraria.nmarket.pay.response.PayResponse;

final class HuajianCallback extends ProgressDialogTask {
    final PayClickListener clickListener;

    HuajianCallback(PayClickListener listener, Activity activity, int taskStringId) {
        super(activity, taskStringId);
        this.clickListener = listener;
    }

    @Override
    public final void onResult(PayResponse response) {
        super.onResult(response);
        if (response.getResultCode() == 0) {
            // Example: a channel named N with code C and transaction id T gives the key "N#C#T".
            HuajianResponse r = (HuajianResponse) response;
            String serial = r.transId;
            PayChannel channel = PayConfig.getInstance(
                    this.clickListener.panel.activity).getChannel(
                    this.clickListener.panel.cardIndex, this.clickListener.chargeType);
            // A missing channel for this amount and charge type ends the flow here without any
            // further action.
            if (channel != null) {
                String liandongPayresult = channel.name + "#"
                        + channel.code + "#" + serial;
                // The target package name is the user id followed by the session key.
                String packageName = this.clickListener.panel.activity.getUserInfo().getUserId()
                        + this.clickListener.panel.activity.getUserInfo()
                        .getSessionKey();
                new HuajianTask(this, this.clickListener.panel.activity, channel,
                        liandongPayresult, packageName).showSendTip();
            }
        }
    }
}
