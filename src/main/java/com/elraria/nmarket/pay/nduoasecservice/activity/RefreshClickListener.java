/*
 * Clicking the view hands the activity to PayActivity.confirmPay, and nothing else happens here.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {
  RefreshClickListener(PayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    PayActivity.confirmPay(activity);
  }

  final PayActivity activity;
}
