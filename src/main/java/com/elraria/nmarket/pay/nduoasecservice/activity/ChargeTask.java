/*
 * Runs TenpayPayPlugin for a bank order; success is reported by querying the pay result on the
 * click listener's activity, not on the activity passed in.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.Activity;

import com.elraria.nmarket.pay.nduoasecservice.payplugin.tenpay.TenpayPayPlugin;
import com.elraria.nmarket.pay.protocol.request.BankOrder;

final class ChargeTask extends TenpayPayPlugin {
  ChargeTask(PayItemClickListener outer, Activity activity, BankOrder bankOrder) {
    super(activity, bankOrder);
    this.outer = outer;
  }

  @Override
  public final void onPaySuccess() {
    outer.activity.queryPayResult();
  }

  final PayItemClickListener outer;
}
