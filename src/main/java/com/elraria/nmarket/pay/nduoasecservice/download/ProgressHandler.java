/*
 * Runs on the thread whose looper the handler was built with, and turns each progress message from
 * DownloadTask into a percentage shown in the task's progress dialog.
 */
package com.elraria.nmarket.pay.nduoasecservice.download;

import android.os.Handler;
import android.os.Message;

final class ProgressHandler extends Handler
{
    final DownloadTask task;
    
    ProgressHandler(DownloadTask task)
    {
        this.task = task;
    }
    
    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            // Message 1 is the only kind handled; all others are ignored.
            case 1:
                // Show download progress as a percentage, capped at 100
                int percent = (int)(((float)task.downloadedBytes / (float)task.totalSize) * 100F);
                // Example: 268036 of 536072 bytes gives 50. Reading more bytes than the fixed
                // total gives a value over 100, which is clamped here.
                if (percent > 100)
                percent = 100;
                task.progressDialog.setMessage((new StringBuilder(String.valueOf(percent))).append("%").toString());
                break;
            default:
                break;
        }
    }
}
