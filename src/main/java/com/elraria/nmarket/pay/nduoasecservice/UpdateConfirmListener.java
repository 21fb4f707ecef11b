/*
 * Positive-button handler for the update dialog built by UpdateCheckListener. It gives the stored
 * response to that listener's callback and dismisses the dialog.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.content.DialogInterface;

import com.elraria.nmarket.pay.response.PayResponse;

final class UpdateConfirmListener implements DialogInterface.OnClickListener {
    UpdateConfirmListener(final UpdateCheckListener checkListener,
        final PayResponse response) {
        this.owner = checkListener;
        this.result = response;
    }
    
    final UpdateCheckListener owner;
    
    final PayResponse result;
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Skipped when either the callback or the response is null, but the dialog is still
        // dismissed.
        if ((this.owner.callback != null) && (this.result != null)) {
            this.owner.callback.onResult(this.result);
        }
        
        dialog.dismiss();
    }
}
