/*
 * Handles a response that PayActivity waits for behind a LoadingDialog; the base class sees the
 * result before this task picks requestPricing or onPayFail.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.Activity;

import com.elraria.nmarket.pay.nduoasecservice.LoadingDialog;
import com.elraria.nmarket.pay.response.PayResponse;

final class PayResultTask extends LoadingDialog {
  final PayActivity activity;

  PayResultTask(PayActivity activity, Activity dialogOwner, int resourceId) {
    super(dialogOwner, resourceId);
    this.activity = activity;
  }

  @Override
  public final void onResult(PayResponse result) {
    super.onResult(result);
    // Code 0 (logged in) goes on to pricing; every other code goes to onPayFail.
    if (result.getCode() == 0) {
      PayActivity.requestPricing(activity);
    } else {
      activity.onPayFail();
    }
  }
}
