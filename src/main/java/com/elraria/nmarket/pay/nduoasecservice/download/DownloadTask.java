/*
 * Downloads a package file in the background under a progress dialog, then either opens it with
 * the system installer or shows a failure dialog. runTask streams the URL into a temp file and
 * posts one message per chunk to a ProgressHandler, which reads downloadedBytes and totalSize to
 * update the dialog. onFinished runs on the UI thread after the base class has dismissed the
 * dialog. The callback must be set before a failure is confirmed, because ConfirmClickListener
 * calls it.
 */
package com.elraria.nmarket.pay.nduoasecservice.download;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import com.elraria.nmarket.pay.nduoasecservice.LoadingCallback;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class DownloadTask extends ProgressTask
{
    /**
     * Default address only; the constructor always replaces it with its argument.
     */
    private String url = "http://mobile.calmeto.com/sdk/Android/YeepayClient.apk";
    
    private boolean success = false;

    /**
     * A fixed expected size used as the progress denominator. The response's real length is not
     * read, so the percentage is an estimate, and ProgressHandler caps it.
     */
    long totalSize = 536072;
    long downloadedBytes = 0;
    
    File apkFile;
    
    LoadingCallback callback;
    
    /**
     * The Handler binds to the looper of the constructing thread, so the task must be built on the
     * UI thread for the dialog updates to run there.
     */
    private Handler handler = new ProgressHandler(this);
    
    public DownloadTask(Context context, String url)
    {
        super(context, "");
        this.url = url;
    }

    private Void download()
    {
        URLConnection connection = null;
        InputStream stream = null;

        try
        {
            URL temporyUrl = new URL(url);
            connection = temporyUrl.openConnection();

            connection.connect();
            stream = connection.getInputStream();
            
            if (stream == null)
            {
                throw new RuntimeException("stream is null");
            }
            else
            {
                apkFile = File.createTempFile("yeepay", ".apk");
                FileOutputStream fos = new FileOutputStream(apkFile);
                // Reads in 128-byte chunks and posts one progress message per chunk; read returns
                // -1 at the end of the stream, which ends the loop.
                byte[] buf = new byte[128];
                do
                {
                    int numRead = stream.read(buf);
                    downloadedBytes += numRead;
                    if (numRead <= 0)
                    {
                        break;
                    }
                    else
                    {
                        fos.write(buf, 0, numRead);
                        handler.sendMessage(handler.obtainMessage(1));
                    }
                } while (true);
                // Reached only after the whole stream has been read. Any exception, including a
                // failed connect, leaves success false.
                success = true;
            }
        }
        catch (Exception ex)
        {
            success = false;
        }
        finally
        {
            if (stream != null)
            {
                try
                {
                    stream.close();
                }
                catch (IOException e)
                {
                }
            }
        }
        
        return null;
    }

    @Override
    protected final Void runTask()
    {
        return download();
    }
    
    public final void setCallback(LoadingCallback callback)
    {
        this.callback = callback;
    }

    @Override
    protected final void onFinished(Void v)
    {
        super.onFinished(v);

        if (success)
        {
            // Hand the downloaded package to the system installer
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri uri = Uri.fromFile(apkFile);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
        else
        {
            new AlertDialog.Builder(context)
                .setTitle(ResourceUtil.getResourceId(context, "string", "appchina_pay_client_title"))
                .setMessage(ResourceUtil.getResourceId(context, "string", "appchina_pay_download_fail"))
                .setPositiveButton(ResourceUtil.getResourceId(context, "string", "appchina_pay_btn_sure"), new ConfirmClickListener(this))
                .setCancelable(false)
                .show();
        }
    }
}
