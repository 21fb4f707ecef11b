/*
 * Handles the confirm button of the download-failure dialog: it reports completion through the
 * task's callback, closes the hosting activity and deletes any package file left on disk.
 */
package com.elraria.nmarket.pay.nduoasecservice.download;

import android.app.Activity;
import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener
{
    final DownloadTask task;
    
    ConfirmClickListener(DownloadTask task)
    {
        this.task = task;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        // Requires setCallback to have been called and the task's context to be an Activity.
        task.callback.onFinished();
        ((Activity)task.context).finish();
        if(task.apkFile != null && task.apkFile.exists())
        {
            task.apkFile.delete();
        }
    }
}
