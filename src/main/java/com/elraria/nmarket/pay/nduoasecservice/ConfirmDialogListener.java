/*
 * Dialog button handler that passes a stored TerminalLoginResponse onward. With retryLogin set it
 * calls the flow's continueWithRequest with the response and callback; otherwise it gives the
 * response straight to the callback.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.content.DialogInterface;

import com.elraria.nmarket.pay.response.TerminalLoginResponse;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    ConfirmDialogListener(
        final PayFlow host, final LoadingCallback loadingCallback,
        final TerminalLoginResponse response, final boolean retryLogin
    ) {
        this.host = host;
        this.callback = loadingCallback;
        this.response = response;
        this.retryLogin = retryLogin;
    }
    
    final PayFlow host;
    
    final LoadingCallback callback;
    
    final TerminalLoginResponse response;
    
    final boolean retryLogin;
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // Nothing is forwarded if either the callback or the response is null, but the dialog is
        // dismissed in every case.
        if ((this.callback != null) && (this.response != null)) {
            if (this.retryLogin) {
                this.host.continueWithRequest(this.response, this.callback);
            } else {
                this.callback.onResult(this.response);
            }
        }
        
        dialog.dismiss();
    }
}
