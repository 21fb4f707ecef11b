/*
 * Second step of the virtual coin charge. On a zero result code it stores the returned transaction
 * id on the ChargePanel. It then sends the charge built from the card id, password, serial and
 * denomination the panel already holds. ChargeResultCallback handles the final reply.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.Activity;

import com.elraria.nmarket.pay.nduoasecservice.task.ProgressDialogTask;
import com.elraria.nmarket.pay.nduoasecservice.service.PayRequestSender;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;
import com.elraria.nmarket.pay.protocol.request.VirtualCoinChargeRequest;
import com.elraria.nmarket.pay.response.BalanceResponse;
import com.elraria.nmarket.pay.response.PayResponse;

/**
 * Callback for the charge order response of a virtual coin charge.
 *
 * Stores the response value on the panel, then sends the actual charge
 * request with the entered card credentials.
 */
final class NetworkChargeCallback extends ProgressDialogTask {

    final ChargeButtonListener parent;

    NetworkChargeCallback(ChargeButtonListener parent, Activity activity, int msgId) {
        super(activity, msgId);
        this.parent = parent;
    }

    @Override
    public final void onResult(PayResponse response) {
        super.onResult(response);
        // A non-zero code ends the flow here with no charge request sent.
        if (response.getCode() == 0) {
            BalanceResponse balRes = (BalanceResponse) response;
            // channel is shared panel state, read again by ChargeResultCallback for the tip text.
            parent.owner.channel = balRes.getTransId();
            VirtualCoinChargeRequest chargeReq = new VirtualCoinChargeRequest();
            // Card id and password come from ChargeSubmitListener, and cardSerial from the spinner
            // selection.
            chargeReq.cardNo = parent.owner.cardId;
            chargeReq.cardPassword = parent.owner.cardPassword;
            chargeReq.cardCode = parent.owner.cardSerial;
            // Denomination is sent as entered and amount as 100 times it; e.g. "20" sends 20 and
            // 2000.
            chargeReq.denomination = Integer.parseInt(parent.owner.denomination);
            chargeReq.amount = Integer.parseInt(parent.owner.denomination) * 100;
            chargeReq.transId = parent.owner.channel;

            PayRequestSender sender = PayRequestSender.getInstance();
            Activity activity = parent.owner.activity;
            int msgId = ResourceUtil.getResId(parent.owner.activity, "string",
                    "appchina_pay_shenzhoufu_charging");
            sender.sendVirtualCoinCharge(activity, chargeReq,
                    new ChargeResultCallback(this, parent.owner.activity, msgId));
        }
    }
}
