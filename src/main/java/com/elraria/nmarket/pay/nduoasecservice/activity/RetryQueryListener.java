/*
 * Retry button for a card charge query: shows dialog 1004, then posts message 1 after 5 s, which
 * PayMessageHandler turns into queryCardCharge.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class RetryQueryListener implements DialogInterface.OnClickListener {
  RetryQueryListener(PayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.showDialog(1004);
    activity.handler.sendEmptyMessageDelayed(1, 5000L);
  }

  final PayActivity activity;
}
