/*
 * Adapts CardPayPage for a PriceOrder to PayActivity: clearState shows mainLayout2 and clears
 * exitEnabled, onCancel restores mainLayout1 and exitEnabled, and onPageShown queries the pay
 * result.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;
import android.view.ViewGroup;

import com.elraria.nmarket.pay.nduoasecservice.payplugin.card.CardPayPage;
import com.elraria.nmarket.pay.protocol.request.PriceOrder;

final class PaymentUiTask extends CardPayPage {
  PaymentUiTask(
      PayItemClickListener outer, PayActivity activity, ViewGroup viewGroup, PriceOrder priceOrder) {
    super(activity, viewGroup, priceOrder);
    this.outer = outer;
  }

  @Override
  public final void clearState() {
    outer.activity.exitEnabled = false;
    outer.activity.mainLayout1.setVisibility(View.GONE);
    outer.activity.mainLayout2.setVisibility(View.VISIBLE);
  }

  /**
   * Inverse of clearState; both methods must flip the same two layouts and the same flag.
   */
  @Override
  public final void onCancel() {
    outer.activity.exitEnabled = true;
    outer.activity.mainLayout1.setVisibility(View.VISIBLE);
    outer.activity.mainLayout2.setVisibility(View.GONE);
  }

  @Override
  public final void onPageShown() {
    outer.activity.queryPayResult();
  }

  final PayItemClickListener outer;
}
