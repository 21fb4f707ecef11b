package com.elraria.nmarket.pay.nduoasecservice;

import android.app.Activity;

import com.elraria.nmarket.pay.nduoasecservice.task.ProgressDialogTask;
import com.elraria.nmarket.pay.response.PayResponse;

/**
 * Callback for virtual coin charge completion.
 *
 * On success, dismisses the dialog, calls showNoChargeType() on the panel
 * and passes it the stored response value.
 */
final class ChargeResultCallback extends ProgressDialogTask {

    final NetworkChargeCallback parent;

    ChargeResultCallback(NetworkChargeCallback parent, Activity activity, int msgId) {
        super(activity, msgId);
        this.parent = parent;
    }

    @Override
    public final void onResult(PayResponse response) {
        super.onResult(response);
        if (response.getCode() == 0) {
            parent.parent.dialog.dismiss();
            parent.parent.owner.showNoChargeType();
            parent.parent.owner.setTipText(parent.parent.owner.channel);
        }
    }
}
