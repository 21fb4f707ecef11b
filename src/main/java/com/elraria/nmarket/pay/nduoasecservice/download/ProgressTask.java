/*
 * Base for background jobs that run under a modal progress dialog. onPreExecute shows the dialog,
 * doInBackground calls runTask off the UI thread, and onPostExecute passes the result to
 * onFinished, which dismisses the dialog. Subclasses override runTask and onFinished, and must
 * call super.onFinished for the dialog to close.
 */
package com.elraria.nmarket.pay.nduoasecservice.download;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

public class ProgressTask extends AsyncTask
{
    protected Context context;

    protected ProgressDialog progressDialog;

    private String message;

    public ProgressTask(Context context, String message)
    {
        this.context = context;
        this.message = message;
    }

    protected Void runTask()
    {
        return null;
    }

    protected void onFinished(Void v)
    {
        progressDialog.dismiss();
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        return runTask();
    }

    @Override
    protected void onPostExecute(Object result)
    {
        onFinished((Void)result);
    }

    @Override
    protected void onPreExecute()
    {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // The dialog is not cancelable, so the user cannot dismiss it while the task runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
}
