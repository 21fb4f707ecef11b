/*
 * Cancels the exit prompt so the user stays on the payment screen; the BackKeyListener argument is
 * not kept.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class CancelExitListener implements DialogInterface.OnClickListener {
  CancelExitListener(BackKeyListener outer) {
  }

  @Override
  public final void onClick(DialogInterface dialog, int id) {
    dialog.cancel();
  }
}
