/*
 * Dialog button handler that ends the payment activity: it reaches the panel through the
 * AmountChargeListener's owner and calls finish, whatever button was pressed.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.content.DialogInterface;

final class FinishOnClickListener implements DialogInterface.OnClickListener {
    final AmountChargeListener holder;

    FinishOnClickListener(AmountChargeListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ChargePanel base = (ChargePanel)holder.owner;
        base.activity.finish();
    }
}
