/*
 * Second step of the card charge flow: receives the charge-order reply that CardChargeListener
 * requested. On a zero result code it records the returned transaction id on the ChargePanel and
 * sends a card charge request. That request is built from the card number, the encrypted password,
 * the panel's pending card type and the denomination. The panel's channel field is shared state:
 * it is written here and read later by ChargeCompleteCallback, which this callback creates.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.Activity;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.task.ProgressDialogTask;
import com.elraria.nmarket.pay.nduoasecservice.service.PayRequestSender;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;
import com.elraria.nmarket.pay.protocol.request.CardChargeRequest;
import com.elraria.nmarket.pay.response.BalanceResponse;
import com.elraria.nmarket.pay.response.PayResponse;

/**
 * Callback for the charge order response of a card charge.
 *
 * Stores the response value on the panel, then sends a card charge request
 * with the card number, encrypted password, denomination and selected channel.
 * The result goes to ChargeCompleteCallback.
 */
final class CardChargeCallback extends ProgressDialogTask {

    /**
     * The ChargePanel is reached through parent.owner.
     */
    final CardChargeListener parent;
    final String cardNo;
    final String password;
    final int amount;

    CardChargeCallback(CardChargeListener parent, Activity activity, int msgId,
                       String cardNo, String password, int amount) {
        super(activity, msgId);
        this.parent = parent;
        this.cardNo = cardNo;
        this.password = password;
        this.amount = amount;
    }

    @Override
    public final void onResult(PayResponse response) {
        // Base-class handling runs first for every reply; only a zero code continues the flow, and
        // any other code ends it with nothing sent.
        super.onResult(response);
        if (response.getCode() == 0) {
            // A zero-code reply is read as a BalanceResponse to get the transaction id.
            BalanceResponse balRes = (BalanceResponse) response;
            parent.owner.channel = balRes.getTransId();
            CardChargeRequest chargeReq = new CardChargeRequest();
            chargeReq.cardNo = cardNo;
            // The password is encrypted through DesProxy with PayActivity.payKey, while the card
            // number is sent as entered.
            chargeReq.cardPassword = DesProxy.encrypt(password, PayActivity.payKey);
            chargeReq.cardType = parent.owner.pendingType;
            // Denomination and amount carry the same value, e.g. 50 for both when the selected
            // card value is "50".
            chargeReq.denomination = amount;
            chargeReq.amount = amount;
            chargeReq.transId = parent.owner.channel;

            PayRequestSender sender = PayRequestSender.getInstance();
            Activity activity = parent.owner.activity;
            int msgId = ResourceUtil.getResId(parent.owner.activity, "string",
                    "appchina_pay_shenzhoufu_charging");
            sender.sendCardCharge(activity, chargeReq,
                    new ChargeCompleteCallback(this, parent.owner.activity, msgId));
        }
    }
}
