/*
 * Retry button of the SyncQueryTask timeout dialog. Example: refilling pollRetries to 5 plus this
 * first message 3 allows six further queries, 3 s apart, before the timeout dialog returns.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class QueryRetryListener implements DialogInterface.OnClickListener {
  QueryRetryListener(SyncQueryTask outer) {
    this.outer = outer;
  }

  @Override
  public final void onClick(DialogInterface dialog, int keyCode) {
    outer.payActivity.pollRetries = 5;
    outer.payActivity.handler.sendEmptyMessageDelayed(3, 3000L);
  }

  final SyncQueryTask outer;
}
