package com.elraria.nmarket.pay.nduoasecservice;

import android.content.DialogInterface;

import com.elraria.nmarket.pay.response.TerminalLoginResponse;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    ConfirmDialogListener(
        final PayFlow host, final LoadingCallback loggingCallback,
        final TerminalLoginResponse request, final boolean forced
    ) {
        this.host = host;
        this.callback = loggingCallback;
        this.request = request;
        this.forced = forced;
    }
    
    final PayFlow host;
    
    final LoadingCallback callback;
    
    final TerminalLoginResponse request;
    
    final boolean forced;
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        if ((this.callback != null) && (this.request != null)) {
            if (this.forced) {
                this.host.continueWithRequest(this.request, this.callback);
            } else {
                this.callback.onResult(this.request);
            }
        }
        
        dialog.dismiss();
    }
}
