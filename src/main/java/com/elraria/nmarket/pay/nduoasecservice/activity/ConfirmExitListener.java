/*
 * Confirming the exit prompt raised by BackKeyListener finishes PayActivity with RESULT_CANCELED
 * through that listener's stored activity.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.Activity;
import android.content.DialogInterface;

final class ConfirmExitListener implements DialogInterface.OnClickListener {

  ConfirmExitListener(BackKeyListener outer) {
    this.outer = outer;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id) {
    outer.activity.finishWithResult(Activity.RESULT_CANCELED);
  }

  final BackKeyListener outer;
}
