/*
 * Dialog button handler for a SyncQueryTask that first calls the task's hideProgress and then
 * dismisses the dialog that was clicked.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class DismissRetryClickListener implements DialogInterface.OnClickListener {
    final SyncQueryTask owner;

    DismissRetryClickListener(SyncQueryTask task) {
        owner = task;
    }

    @Override
    public final void onClick(DialogInterface d, int id) {
        owner.hideProgress();
        d.dismiss();
    }
}
