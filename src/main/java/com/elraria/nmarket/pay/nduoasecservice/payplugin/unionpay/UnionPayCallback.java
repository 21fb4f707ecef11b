/*
 * Receives the UnionPay order response for a UnionPayTask and, when the result code is 0, launches
 * the UnionPay SplashActivity with the order XML. It reads the activity and contentSuffix fields
 * of the task that created it.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.elraria.nmarket.pay.nduoasecservice.task.ProgressDialogTask;
import com.elraria.nmarket.pay.response.PayResponse;
import com.elraria.nmarket.pay.response.UnionPayOrderResponse;
import com.unionpay.upomp.bypay.activity.SplashActivity;
import com.unionpay.upomp.bypay.util.UPOMP;
import com.unionpay.upomp.bypay.util.Utils;

final class UnionPayCallback extends ProgressDialogTask {
    final UnionPayTask task;

    UnionPayCallback(final UnionPayTask task, final Activity activity, final int messageResId) {
        super(activity, messageResId);
        this.task = task;
    }

    @Override
    public final void onResult(final PayResponse payResponse) {
        // The superclass handling runs first, before the success check.
        super.onResult(payResponse);
        // Only result code 0 is handled here, and the cast requires a successful response to be a
        // UnionPayOrderResponse; any other code gets nothing beyond the superclass handling.
        if (payResponse.getResultCode() == 0) {
            final UnionPayOrderResponse orderResponse = (UnionPayOrderResponse) payResponse;
            // The package name is set and UPOMP initialised before SplashActivity starts.
            Utils.setPackageName(this.task.activity.getPackageName());
            UPOMP.init();
            final String xml = orderResponse.getXml();
            final Bundle bundle = new Bundle();
            // The order XML travels under the extra key "xml".
            bundle.putString("xml", xml);
            final Intent intent = new Intent(this.task.activity, SplashActivity.class);
            intent.putExtras(bundle);
            // The request code tells the activity whether a content suffix was sent.
            if (this.task.contentSuffix == null) {
                this.task.activity.startActivityForResult(intent, 599);
                // Returning here makes sure only one of the two launches happens.
                return;
            }
            this.task.activity.startActivityForResult(intent, 699);
        }
    }
}
