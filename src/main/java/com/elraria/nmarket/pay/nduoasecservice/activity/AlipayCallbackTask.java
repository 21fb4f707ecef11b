/*
 * Runs the AliPayBase payment for the activity with the given params and a false flag; on success
 * it asks the click listener's activity to query the pay result.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay.AliPayBase;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay.AliPayParams;

final class AlipayCallbackTask extends AliPayBase {
  AlipayCallbackTask(
      PayItemClickListener outer,
      PayActivity activity,
      AliPayParams params) {
    super(activity, params, false);
    this.outer = outer;
  }

  @Override
  public final void onPaySuccess() {
    outer.activity.queryPayResult();
  }

  final PayItemClickListener outer;
}
