/*
 * Handles a status response behind a progress dialog: after the dialog is dismissed, code 0 calls
 * showLeadRegDialog, while a null response or any other code calls onPayFail.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.Activity;

import com.elraria.nmarket.pay.nduoasecservice.task.ProgressDialogTask;
import com.elraria.nmarket.pay.response.PayResponse;

final class PayStatusTask extends ProgressDialogTask {
  final PayActivity activity;

  PayStatusTask(PayActivity activity, Activity dialogOwner, int resourceId) {
    super(dialogOwner, resourceId);
    this.activity = activity;
  }

  @Override
  public final void onResult(PayResponse response) {
    super.onResult(response);
    // The null check sends a missing response to onPayFail rather than throwing.
    if (response != null && response.getCode() == 0) {
      PayActivity.showLeadRegDialog(activity);
    } else {
      activity.onPayFail();
    }
  }
}
