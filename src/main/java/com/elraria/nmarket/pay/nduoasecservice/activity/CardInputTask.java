/*
 * Adapts ChargePanel to PayActivity for a card charge started from a pay item: prepare swaps the
 * view to mainLayout2 and clears exitEnabled, while showNoChargeType swaps back and sets the flag
 * again.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;
import android.view.ViewGroup;

import com.elraria.nmarket.pay.nduoasecservice.ChargePanel;

final class CardInputTask extends ChargePanel {
  CardInputTask(PayItemClickListener outer, PayActivity activity, ViewGroup viewGroup, String tipText) {
    super(activity, viewGroup, tipText);
    this.outer = outer;
  }

  @Override
  public final void prepare() {
    outer.activity.exitEnabled = false;
    outer.activity.mainLayout1.setVisibility(View.GONE);
    outer.activity.mainLayout2.setVisibility(View.VISIBLE);
  }

  @Override
  public final void setTipText(String text) {
    // The text becomes the activity's chargeOrderId, then the charge is queried.
    outer.activity.chargeOrderId = text;
    PayActivity.queryCardCharge(outer.activity);
  }

  /**
   * Exact inverse of prepare; keep the two in step whenever the layouts or the flag change.
   */
  @Override
  public final void showNoChargeType() {
    outer.activity.exitEnabled = true;
    outer.activity.mainLayout1.setVisibility(View.VISIBLE);
    outer.activity.mainLayout2.setVisibility(View.GONE);
  }

  final PayItemClickListener outer;
}
