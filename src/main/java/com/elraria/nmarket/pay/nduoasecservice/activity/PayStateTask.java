/*
 * Account dialog opened by ConfirmClickListener: a true login state completes the payment with
 * onPaySuccess, while false falls back to showLoggedInUser on the same activity.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import com.elraria.nmarket.pay.nduoasecservice.AccountDialog;

final class PayStateTask extends AccountDialog {
  PayStateTask(ConfirmClickListener outer, PayActivity activity) {
    super(activity, false);
    this.outer = outer;
  }

  @Override
  public final void onLoginStateChanged(boolean result) {
    if (result) {
      outer.outer.activity.onPaySuccess();
    } else {
      PayActivity.showLoggedInUser(outer.outer.activity);
    }
  }

  final ConfirmClickListener outer;
}
