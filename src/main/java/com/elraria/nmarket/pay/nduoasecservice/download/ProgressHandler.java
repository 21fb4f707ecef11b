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
            case 1:
                // Show download progress as a percentage, capped at 100
                int j = (int)(((float)task.downloadedBytes / (float)task.totalSize) * 100F);
                if (j > 100)
                j = 100;
                task.progressDialog.setMessage((new StringBuilder(String.valueOf(j))).append("%").toString());
                break;
            default:
                break;
        }
    }
}
