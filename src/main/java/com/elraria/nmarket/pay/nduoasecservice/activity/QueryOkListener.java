/*
 * OK button of the SyncQueryTask message dialog; pressing it always fails the payment through
 * onPayFail.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class QueryOkListener implements DialogInterface.OnClickListener {
  QueryOkListener(SyncQueryTask outer) {
    this.outer = outer;
  }

  @Override
  public final void onClick(DialogInterface dialog, int keyCode) {
    outer.payActivity.onPayFail();
  }

  final SyncQueryTask outer;
}
