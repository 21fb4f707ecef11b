package com.elraria.nmarket.pay.nduoasecservice;

import android.app.Activity;

import com.elraria.nmarket.pay.nduoasecservice.task.ProgressDialogTask;
import com.elraria.nmarket.pay.response.PayResponse;

/**
 * Callback for card charge completion.
 *
 * On success, calls showNoChargeType() on the panel and passes it the
 * stored response value.
 */
final class ChargeCompleteCallback extends ProgressDialogTask {

    final CardChargeCallback parent;

    ChargeCompleteCallback(CardChargeCallback parent, Activity activity, int loadingMsg) {
        super(activity, loadingMsg);
        this.parent = parent;
    }

    @Override
    public final void onResult(PayResponse response) {
        super.onResult(response);
        if (response.getCode() == 0) {
            parent.parent.owner.showNoChargeType();
            parent.parent.owner.setTipText(parent.parent.owner.channel);
        }
    }
}
