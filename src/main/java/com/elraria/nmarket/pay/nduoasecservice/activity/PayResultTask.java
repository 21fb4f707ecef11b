package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.Activity;

import com.elraria.nmarket.pay.nduoasecservice.PayProgressTask;
import com.elraria.nmarket.pay.response.PayResponse;

final class PayResultTask extends PayProgressTask {
  final PayActivity activity;

  PayResultTask(PayActivity activity, Activity arg2, int resourceId) {
    super(arg2, resourceId);
    this.activity = activity;
  }

  @Override
  public final void onResult(PayResponse result) {
    // Dismisses the progress dialog before switching to the success or failure screen.
    super.onResult(result);
    // Only code 0 counts as paid; every other code goes to onPayFail.
    if (result.getCode() == 0) {
      activity.onPaySuccess();
    } else {
      activity.onPayFail();
    }
  }
}
