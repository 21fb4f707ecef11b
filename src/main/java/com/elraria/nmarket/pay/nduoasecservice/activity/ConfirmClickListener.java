/*
 * Confirming this dialog opens a PayStateTask account dialog, whose login outcome leads to
 * onPaySuccess or showLoggedInUser.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
  ConfirmClickListener(PayItemClickListener outer) {
    this.outer = outer;
  }

  @Override
  public final void onClick(DialogInterface dialog, int keyCode) {
    new PayStateTask(this, outer.activity).showAccountDialog();
  }

  final PayItemClickListener outer;
}
