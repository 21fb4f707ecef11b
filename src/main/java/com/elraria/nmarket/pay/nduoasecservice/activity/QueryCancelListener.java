/*
 * Cancel button of the SyncQueryTask timeout dialog: hides the query progress, closes the dialog
 * and, since notifyOnDismiss is always true, fails the payment.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class QueryCancelListener implements DialogInterface.OnClickListener {
  QueryCancelListener(SyncQueryTask outer) {
    this.outer = outer;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    outer.hideProgress();
    dialog.dismiss();
    if (outer.notifyOnDismiss) {
      outer.payActivity.onPayFail();
    }
  }

  final SyncQueryTask outer;
}
