/*
 * Click handler for a pay button in the charge panel, fixed to one charge type at construction.
 * When the network is up, type 3 sends a charge order whose reply goes to ChargeCallback, and
 * types 4 and 5 send an SMS order handled by HuajianCallback; both use the panel's cardIndex as
 * the amount. Without network it shows a notice that cannot be cancelled. The panel and chargeType
 * fields are read again later by those callbacks and their tasks.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.AlertDialog;
import android.view.View;

import com.elraria.nmarket.pay.nduoasecservice.service.PayRequestSender;
import com.elraria.nmarket.pay.nduoasecservice.utils.NetworkUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;
import com.elraria.nmarket.pay.protocol.request.ChargeRequest2;
import com.elraria.nmarket.pay.protocol.request.HuajianOrder;

final class PayClickListener implements android.view.View.OnClickListener {
    /**
     * HuajianCallback also reads this to look up the pay channel for the order.
     */
    final int chargeType;
    final ChargePanel panel;

    PayClickListener(ChargePanel panel, int chargeType) {
        this.panel = panel;
        this.chargeType = chargeType;
    }

    @Override
    public final void onClick(View v) {
        if (NetworkUtils.isNetworkAvailable(this.panel.activity)) {
            // Any charge type other than 3, 4 or 5 does nothing when the network is available.
            if (chargeType == 3) {
                ChargeRequest2 chargeRequest2 = new ChargeRequest2();
                // cardIndex holds the amount that AmountSpinnerListener stored, which is the
                // label's number times 100.
                chargeRequest2.amount = this.panel.cardIndex;
                chargeRequest2.channelType = 7;
                chargeRequest2.chargeType = 3;
                chargeRequest2.payType = 3;
                PayRequestSender.getInstance().sendChargeOrder(this.panel.activity,
                        chargeRequest2, new ChargeCallback(this,
                                this.panel.activity, ResourceUtil.getIdentifier(
                                this.panel.activity, "string",
                                "appchina_pay_getting_chr_trans_id")));
            } else if (chargeType == 4 || chargeType == 5) {
                HuajianOrder huaJianOrser = new HuajianOrder();
                huaJianOrser.remark = null;
                huaJianOrser.userName = this.panel.activity.getUserInfo().getUserName();
                huaJianOrser.chargeType = chargeType;
                huaJianOrser.amount = this.panel.cardIndex;
                PayRequestSender.getInstance().sendSmsOrder(this.panel.activity,
                        huaJianOrser, new HuajianCallback(this,
                                this.panel.activity, ResourceUtil.getIdentifier(
                                this.panel.activity, "string",
                                "appchina_pay_huajian_getting_trans_id")));
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.panel.activity);
            builder.setTitle(ResourceUtil.getIdentifier(this.panel.activity, "string",
                    "appchina_pay_client_title"));
            builder.setMessage(ResourceUtil.getIdentifier(this.panel.activity, "string",
                    "appchina_pay_network_unconnent"));
            // Not cancellable, so only the button, through DismissListener, closes it.
            builder.setCancelable(false);
            builder.setNegativeButton(
                    ResourceUtil.getIdentifier(this.panel.activity, "string",
                            "appchina_pay_btn_sure"), new DismissListener(this));
            builder.create().show();
        }
    }
}
