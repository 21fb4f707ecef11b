/*
 * Starts a virtual coin charge from values the panel already holds. Without a network it shows a
 * non-cancelable alert whose button dismisses the PayDialog through DismissDialogListener.
 * Otherwise it sends a charge order, and NetworkChargeCallback sends the actual charge once the
 * transaction id arrives.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.elraria.nmarket.pay.nduoasecservice.service.PayRequestSender;
import com.elraria.nmarket.pay.nduoasecservice.ui.PayDialog;
import com.elraria.nmarket.pay.nduoasecservice.utils.NetworkUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;
import com.elraria.nmarket.pay.protocol.request.ChargeOrderRequest;

/**
 * Listener for the main charge submit button.
 *
 * Without a network connection, shows an alert. Otherwise requests a charge
 * transaction id via PayRequestSender; the callback sends the actual charge.
 */
final class ChargeButtonListener implements View.OnClickListener {

    final ChargePanel owner;
    final PayDialog dialog;

    ChargeButtonListener(ChargePanel o, PayDialog dialog) {
        owner = o;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable(owner.activity)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
            builder.setTitle(ResourceUtil.getResId(owner.activity, "string",
                    "appchina_pay_client_title"));
            builder.setMessage(ResourceUtil.getResId(owner.activity, "string",
                    "appchina_pay_network_unconnent"));
            // Because the alert is not cancelable, it can be closed only through its button, which
            // also dismisses the pay dialog.
            builder.setCancelable(false);
            builder.setNegativeButton(ResourceUtil.getResId(owner.activity, "string",
                    "appchina_pay_btn_sure"), new DismissDialogListener(this));
            builder.show();
            return;
        }

        ChargeOrderRequest chargeRequest = new ChargeOrderRequest();
        // The panel's denomination string, set by ChargeSubmitListener, is scaled by 100; e.g.
        // "30" becomes 3000.
        chargeRequest.amount = Integer.parseInt(owner.denomination) * 100;
        chargeRequest.appType = 7;
        // Pay type 8 distinguishes this order from the card flow's pay type 2.
        chargeRequest.payType = 8;
        chargeRequest.clientType = 3;

        PayRequestSender sender = PayRequestSender.getInstance();
        Activity activity = owner.activity;
        int msgId = ResourceUtil.getResId(owner.activity, "string",
                "appchina_pay_getting_chr_trans_id");
        sender.sendChargeOrder(activity, chargeRequest,
                new NetworkChargeCallback(this, owner.activity, msgId));
    }
}
