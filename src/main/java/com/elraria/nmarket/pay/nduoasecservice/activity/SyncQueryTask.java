/*
 * Handles each answer to a pay-result sync query. Status 99 is polled again: while
 * PayActivity.pollRetries is positive, the count is decremented and message 3 is posted to the
 * activity handler after 3 s, which PayMessageHandler turns into another query. When retries run
 * out, a timeout dialog offers retry or cancel. Status 0 hides the progress and calls
 * showLeadRegDialog, and any other status shows the server message with an OK button that fails
 * the payment.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.Activity;
import android.app.AlertDialog;

import com.elraria.nmarket.pay.nduoasecservice.task.ProgressDialogTask;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;
import com.elraria.nmarket.pay.response.PayResponse;
import com.elraria.nmarket.pay.protocol.response.SyncQueryResponse;

final class SyncQueryTask extends ProgressDialogTask {
  SyncQueryTask(PayActivity activity, Activity dialogOwner, int resourceId) {
    super(dialogOwner, resourceId);
    this.payActivity = activity;
    notifyOnDismiss = true;
  }

  /**
   * onResult does not call super, so the progress dialog stays up across polls; within this method
   * only the status 0 and other-status branches call hideProgress.
   */
  @Override
  public final void onResult(PayResponse response) {
    String debugInfo = "returnCode:  " + response.getCode();
    if (response.getCode() == 0) {
      SyncQueryResponse res = (SyncQueryResponse) response;
      int status = res.status;
      debugInfo = "query syn result: " + status;
      if (status == 99) {
        // Example: with pollRetries at 2, two more queries are scheduled 3 s apart as the count
        // goes 2 to 1 to 0, and the third pending answer opens the timeout dialog.
        if (payActivity.pollRetries > 0) {
          payActivity.pollRetries--;
          payActivity.handler.sendEmptyMessageDelayed(3, 3000L);
        } else {
          new AlertDialog.Builder(payActivity)
              .setTitle(
                  ResourceUtil.getResourceId(
                      payActivity,
                      "string",
                      "appchina_pay_client_title"))
              .setMessage(
                  ResourceUtil.getResourceId(
                      payActivity,
                      "string",
                      "appchina_pay_query_payresult_time_out"))
              .setPositiveButton(
                  ResourceUtil.getResourceId(payActivity, "string", "appchina_pay_btn_sure"),
                  new QueryRetryListener(this))
              .setNegativeButton(
                  ResourceUtil.getResourceId(payActivity, "string", "appchina_pay_btn_cancel"),
                  new QueryCancelListener(this))
              .show();
        }
      } else if (status == 0) {
        hideProgress();
        PayActivity.showLeadRegDialog(payActivity);
      } else {
        hideProgress();
        String message = res.getMessage();
        // setCancelable(false) keeps back presses from closing this dialog, so leaving it goes
        // through QueryOkListener and onPayFail.
        new AlertDialog.Builder(payActivity)
            .setTitle(
                ResourceUtil.getResourceId(
                    payActivity,
                    "string",
                    "appchina_pay_client_title"))
            .setMessage(message)
            .setPositiveButton(
                ResourceUtil.getResourceId(payActivity, "string", "appchina_pay_btn_sure"),
                new QueryOkListener(this))
            .setCancelable(false)
            .show();
      }
    } else {
      // Any nonzero code, -1 and -2 included, is retried the same way as status 99.
      if (payActivity.pollRetries > 0) {
        payActivity.pollRetries--;
        payActivity.handler.sendEmptyMessageDelayed(3, 3000L);
      } else {
        // Same timeout dialog as the status 99 branch, but its buttons use
        // DelayedRetryClickListener and DismissRetryClickListener.
        new AlertDialog.Builder(payActivity)
            .setTitle(
                ResourceUtil.getResourceId(
                    payActivity,
                    "string",
                    "appchina_pay_client_title"))
            .setMessage(
                ResourceUtil.getResourceId(
                    payActivity,
                    "string",
                    "appchina_pay_query_payresult_time_out"))
            .setPositiveButton(
                ResourceUtil.getResourceId(payActivity, "string", "appchina_pay_btn_sure"),
                new DelayedRetryClickListener(this))
            .setNegativeButton(
                ResourceUtil.getResourceId(payActivity, "string", "appchina_pay_btn_cancel"),
                new DismissRetryClickListener(this))
            .show();
      }
    }
  }

  /**
   * Set to true by the only constructor; QueryCancelListener reads it to decide whether cancelling
   * also reports failure.
   */
  final boolean notifyOnDismiss;
  final PayActivity payActivity;
}
