/*
 * Mirrors CardInputTask for a failed charge reported to PayResultCallback, with no tip text:
 * prepare shows mainLayout2 and clears exitEnabled, showNoChargeType restores mainLayout1 and the
 * flag.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;
import android.view.ViewGroup;

import com.elraria.nmarket.pay.nduoasecservice.ChargePanel;

final class ChargeFailTask extends ChargePanel {
  ChargeFailTask(PayResultCallback outer, PayActivity activity, ViewGroup viewGroup) {
    super(activity, viewGroup, null);
    this.outer = outer;
  }

  @Override
  public final void prepare() {
    outer.activity.exitEnabled = false;
    outer.activity.mainLayout1.setVisibility(View.GONE);
    outer.activity.mainLayout2.setVisibility(View.VISIBLE);
  }

  /**
   * The order id is stored on the activity before queryCardCharge is called with that activity.
   */
  @Override
  public final void setTipText(String text) {
    outer.activity.chargeOrderId = text;
    PayActivity.queryCardCharge(outer.activity);
  }

  @Override
  public final void showNoChargeType() {
    outer.activity.exitEnabled = true;
    outer.activity.mainLayout1.setVisibility(View.VISIBLE);
    outer.activity.mainLayout2.setVisibility(View.GONE);
  }

  final PayResultCallback outer;
}
