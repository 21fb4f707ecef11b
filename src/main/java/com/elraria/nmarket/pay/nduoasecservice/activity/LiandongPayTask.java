/*
 * Runs LianDongPayFlow with the given channel and session; once sending succeeds, the click
 * listener's activity queries the pay result.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import com.elraria.nmarket.pay.nduoasecservice.payplugin.LiandongPayChannel;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.liandong.LianDongPayFlow;

final class LiandongPayTask extends LianDongPayFlow {
  LiandongPayTask(
      PayItemClickListener outer,
      PayActivity activity,
      LiandongPayChannel liandongPayChannel,
      String session) {
    super(activity, liandongPayChannel, session);
    this.outer = outer;
  }

  @Override
  public final void onSendSuccess() {
    outer.activity.queryPayResult();
  }

  final PayItemClickListener outer;
}
