/*
 * Finishes PayActivity with RESULT_CANCELED when the dialog button is pressed; onPayFail is not
 * called on this path.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.Activity;
import android.content.DialogInterface;

final class PayCancelListener implements DialogInterface.OnClickListener {
  PayCancelListener(PayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.finishWithResult(Activity.RESULT_CANCELED);
  }

  final PayActivity activity;
}
