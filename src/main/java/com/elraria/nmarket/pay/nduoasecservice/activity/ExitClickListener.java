/*
 * Pressing this dialog button reports the payment as failed by calling PayActivity.onPayFail on
 * the stored activity.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
  ExitClickListener(PayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.onPayFail();
  }

  final PayActivity activity;
}
