/*
 * Button handler that does nothing, so pressing it only lets the AlertDialog dismiss itself as its
 * buttons do by default.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class EmptyClickListener implements DialogInterface.OnClickListener {
  EmptyClickListener(PayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {}

  final PayActivity activity;
}
