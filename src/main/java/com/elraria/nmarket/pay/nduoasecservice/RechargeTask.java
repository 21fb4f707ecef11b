/*
 * UnionPay task for a recharge. It gets the user string, transaction id and amount in cents, with
 * null as the fourth base argument, and ChargeResultHandler starts it with pay().
 */
package com.elraria.nmarket.pay.nduoasecservice;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.unionpay.UnionPayTask;

final class RechargeTask extends UnionPayTask
{
    final ChargeResultHandler parent;

    RechargeTask(ChargeResultHandler parent, PayActivity activity, String partnerUserId, String balanceId, int pushAmount)
    {
        super( activity, partnerUserId, balanceId, null, pushAmount );
        this.parent = parent;
    }

}
