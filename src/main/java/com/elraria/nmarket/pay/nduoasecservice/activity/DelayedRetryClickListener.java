/*
 * Dialog button handler that restarts polling for its SyncQueryTask: it resets the activity's
 * pollRetries to 5 and then posts message 3 to the activity's handler, delayed by 3000 ms.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class DelayedRetryClickListener implements DialogInterface.OnClickListener {
    final SyncQueryTask owner;

    DelayedRetryClickListener(SyncQueryTask task) {
        owner = task;
    }

    @Override
    public final void onClick(DialogInterface d, int id) {
        owner.payActivity.pollRetries = 5;
        owner.payActivity.handler.sendEmptyMessageDelayed(3, 3000L);
    }
}
