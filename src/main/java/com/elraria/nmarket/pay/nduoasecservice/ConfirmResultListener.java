/*
 * Dialog button handler that passes the stored response to the LoginCallback's own callback, when
 * both exist, and then dismisses the dialog.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.content.DialogInterface;

import com.elraria.nmarket.pay.response.TerminalLoginResponse;

final class ConfirmResultListener implements DialogInterface.OnClickListener {
    ConfirmResultListener(final LoginCallback loginCallback,
        final TerminalLoginResponse request) {
        this.presenter = loginCallback;
        this.result = request;
    }
    
    final LoginCallback presenter;
    
    final TerminalLoginResponse result;
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // presenter.callback is read at click time, so a callback set after construction is the
        // one used.
        if ((this.presenter.callback != null) && (this.result != null)) {
            this.presenter.callback.onResult(this.result);
        }
        
        dialog.dismiss();
    }
}
