/*
 * Tenpay plugin for a recharge. ChargeResultHandler builds it with a BankOrder and calls
 * fetchToken. On success it calls showNoChargeType on the ChargePanel and shows the stored
 * transaction id.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.Activity;

import com.elraria.nmarket.pay.protocol.request.BankOrder;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.tenpay.TenpayPayPlugin;

final class PaymentTask extends TenpayPayPlugin {
    final ChargeResultHandler parent;

    PaymentTask(ChargeResultHandler parent, Activity activity, BankOrder order)
    {
        super(activity, order);
        this.parent = parent;
    }

    @Override
    public final void onPaySuccess() {
    	this.parent.parent.owner.showNoChargeType();
    	this.parent.parent.owner.setTipText(this.parent.parent.owner.channel);
    }
}
