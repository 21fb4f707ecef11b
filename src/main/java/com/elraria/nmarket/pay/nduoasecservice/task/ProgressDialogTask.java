/*
 * Shows a non-cancelable progress dialog from the moment the task is built, using the given string
 * resource as its message, until onResult or hideProgress dismisses it.
 */
package com.elraria.nmarket.pay.nduoasecservice.task;

import android.app.Activity;
import android.app.ProgressDialog;

import com.elraria.nmarket.pay.response.PayResponse;

public abstract class ProgressDialogTask implements PayTaskCallback {

  private Activity activity;
  private ProgressDialog progressDialog;

  public ProgressDialogTask(Activity activity, int resourceId) {
    if (activity != null) {
      this.activity = activity;
      progressDialog = new ProgressDialog(this.activity);
      progressDialog.setMessage(this.activity.getText(resourceId));
      progressDialog.setCancelable(false);

      // Showing is skipped on a finishing activity, but the dialog is still created, so later
      // dismiss calls have an object to act on.
      if (!this.activity.isFinishing()) progressDialog.show();
    }
  }

  @Override
  public final void onFinished() {}

  @Override
  public void onResult(PayResponse result) {
    progressDialog.dismiss();
  }

  public final void hideProgress() {
    progressDialog.dismiss();
  }
}
