/*
 * Exit button handler. It closes the loading dialog when the callback is a LoadingDialog, then
 * finishes the flow's activity.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener {
    ExitDialogListener(final PayFlow host,
        final AlertDialog.Builder builder,
        final LoadingCallback callback) {
        this.host = host;
        this.builder = builder;
        this.callback = callback;
    }
    
    final PayFlow host;
    
    final AlertDialog.Builder builder;
    
    final LoadingCallback callback;
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Builds a dialog from the stored builder and dismisses it at once.
        final AlertDialog exitDialog = builder.create();
        exitDialog.dismiss();
        
        // The instanceof check limits dismissDialog to LoadingDialog callbacks; other callback
        // types are left as they are.
        if ((callback != null) && (callback instanceof LoadingDialog)) {
            ((LoadingDialog)callback).dismissDialog();
        }
        this.host.context.finish();
    }
}
