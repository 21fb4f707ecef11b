/*
 * ProgressDialogTask callback that sorts a pay response after the base class has handled it. A
 * null response or a non-zero result code shows an error and rebuilds the main view, while result
 * code 0 opens the lead-registration dialog.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.elraria.nmarket.pay.nduoasecservice.task.ProgressDialogTask;
import com.elraria.nmarket.pay.nduoasecservice.ui.MessageDialog;
import com.elraria.nmarket.pay.response.PayResponse;

final class PayFailureCallback extends ProgressDialogTask {
    final PayActivity activity;

    PayFailureCallback(PayActivity payActivity, Activity host, int requestId) {
        super(host, requestId);
        this.activity = payActivity;
    }

    @Override
    public final void onResult(PayResponse resp) {
        // The base onResult runs first, before any dialog is shown.
        super.onResult(resp);
        if (resp == null || resp.getResultCode() != 0) {
            // A null response and an empty server message both fall back to the fixed default
            // text.
            String message = resp != null ? resp.getErrorMessage() : null;
            if (TextUtils.isEmpty(message)) {
                message = "\u652f\u4ed8\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01";
            }
            MessageDialog.showError(this.activity, message);
            PayActivity.initMainView(this.activity);
            return;
        }
        PayActivity.showLeadRegDialog(this.activity);
    }
}
