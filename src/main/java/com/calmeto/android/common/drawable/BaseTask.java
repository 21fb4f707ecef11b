package com.calmeto.android.common.drawable;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.AsyncTask;

/** A request run off the main thread, with a loading dialog shown while it runs. */
public abstract class BaseTask extends AsyncTask<Object, Void, Object> {
	protected AlertDialog dialog;
	protected BizCallback listener;
	protected int step;

	public BaseTask(Activity activity, AlertDialog dialog) {
		this.dialog = dialog;
	}

	protected abstract Object doTask(Object... params);

	protected abstract String handleResult(Object result);

	public void setCallback(BizCallback listener) {
		this.listener = listener;
	}

	public boolean isRunning() {
		return getStatus() == AsyncTask.Status.RUNNING;
	}

	@Override
	protected void onPreExecute() {
		if (dialog != null) {
			dialog.show();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return doTask(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		if (dialog != null) {
			dialog.dismiss();
		}
		handleResult(result);
	}
}
