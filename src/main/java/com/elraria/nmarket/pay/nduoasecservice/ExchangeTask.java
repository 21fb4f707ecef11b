/*
 * Yeepay PaymentLauncher for the recharge flow. It passes the seller number, transaction id, user
 * string and amount in cents, with null as the fourth base argument.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.yeepay.PaymentLauncher;

final class ExchangeTask extends PaymentLauncher
{
    final ChargeResultHandler parent;

    ExchangeTask ( ChargeResultHandler parent, PayActivity activity, String serialNumber, String balanceId, String partnerUserId, int pushAmount) 
    {
    	super( activity, serialNumber, balanceId, null, partnerUserId, pushAmount );
        this.parent = parent;
    }

}
