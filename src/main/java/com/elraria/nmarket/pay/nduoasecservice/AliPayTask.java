/*
 * Runs the AliPay plugin for a balance recharge. On success it walks back through
 * ChargeResultHandler and AmountChargeListener to the ChargePanel, calls showNoChargeType, and
 * shows the transaction id stored in channel.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay.AliPayBase;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay.AliPayParams;

final class AliPayTask extends AliPayBase
{
    final ChargeResultHandler parent;

    AliPayTask(ChargeResultHandler parent, PayActivity activity, AliPayParams params)
    {
        super( activity, params, true );
        this.parent = parent;
    }

    @Override
    public final void onPaySuccess()
    {
        // owner.channel holds the transaction id that ChargeResultHandler.onResult stored before
        // it started this task.
        this.parent.parent.owner.showNoChargeType();
        this.parent.parent.owner.setTipText(this.parent.parent.owner.channel);
    }
}
