/*
 * Dialog button handler that starts a DownloadTask for the stored endpoint string, using the
 * flow's context. It gives the task the LoadingCallback to report to.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.content.DialogInterface;

import com.elraria.nmarket.pay.nduoasecservice.download.DownloadTask;

final class TaskStartListener implements DialogInterface.OnClickListener {
    TaskStartListener(final PayFlow host, final String s,
        final LoadingCallback loadingCallback) {
        this.host = host;
        this.endpoint = s;
        this.callback = loadingCallback;
    }
    
    final PayFlow host;
    
    final String endpoint;
    
    final LoadingCallback callback;
    
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        final DownloadTask downloadTask =
            new DownloadTask(
                this.host.context,
                this.endpoint
            );
        downloadTask.setCallback(this.callback);
        // Each click creates and starts a new task; the dialog itself is not dismissed here.
        downloadTask.execute(new Void[0]);
    }
}
