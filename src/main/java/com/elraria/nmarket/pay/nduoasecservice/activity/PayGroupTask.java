/*
 * Ties CardPayForm for an AlipayOrder to PayActivity: reset hides mainLayout1, shows mainLayout2
 * and clears exitEnabled, dismiss undoes exactly that, and a successful payment triggers
 * queryPayResult.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;
import android.view.ViewGroup;

import com.elraria.nmarket.pay.nduoasecservice.payplugin.cardpay.CardPayForm;
import com.elraria.nmarket.pay.protocol.request.AlipayOrder;

final class PayGroupTask extends CardPayForm {
  PayGroupTask(
      PayItemClickListener outer,
      PayActivity activity,
      ViewGroup viewGroup,
      AlipayOrder alipayOrder) {
    super(activity, viewGroup, alipayOrder);
    this.outer = outer;
  }

  @Override
  public final void onPaySuccess() {
    outer.activity.queryPayResult();
  }

  @Override
  public final void reset() {
    outer.activity.exitEnabled = false;
    outer.activity.mainLayout1.setVisibility(View.GONE);
    outer.activity.mainLayout2.setVisibility(View.VISIBLE);
  }

  /**
   * Must stay the inverse of reset, or the activity stays on mainLayout2 with exitEnabled false.
   */
  @Override
  public final void dismiss() {
    outer.activity.exitEnabled = true;
    outer.activity.mainLayout1.setVisibility(View.VISIBLE);
    outer.activity.mainLayout2.setVisibility(View.GONE);
  }

  final PayItemClickListener outer;
}
