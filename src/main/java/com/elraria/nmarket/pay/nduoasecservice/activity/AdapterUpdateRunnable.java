/*
 * Installs the given adapter on the activity's pay grid and scrolls tab1Scroll back to its
 * top-left corner, packaged as a Runnable.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import com.elraria.nmarket.pay.nduoasecservice.adapter.PayGridAdapter;

final class AdapterUpdateRunnable implements Runnable {
  AdapterUpdateRunnable(PayActivity activity, PayGridAdapter adapter) {
    this.activity = activity;
    this.adapter = adapter;
  }

  @Override
  public final void run() {
    activity.payGrid.setAdapter(adapter);
    activity.tab1Scroll.scrollTo(0, 0);
  }

  final PayActivity activity;
  final PayGridAdapter adapter;
}
