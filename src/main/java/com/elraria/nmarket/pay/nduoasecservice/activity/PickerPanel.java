/*
 * ChargePanel subclass opened by OpenPickerClickListener with no login check. It moves the
 * activity from mainLayout1 to mainLayout2 during charging and back again when no charge type is
 * available.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.ViewGroup;

import com.elraria.nmarket.pay.nduoasecservice.ChargePanel;

final class PickerPanel extends ChargePanel {
    final OpenPickerClickListener owner;

    PickerPanel(OpenPickerClickListener openPickerClickListener, PayActivity payActivity, ViewGroup mainLayout2) {
        super(payActivity, mainLayout2, null);
        this.owner = openPickerClickListener;
    }

    @Override
    public final void setTipText(String tip) {
        this.owner.activity.chargeOrderId = tip;
        PayActivity.queryCardCharge(this.owner.activity);
    }

    @Override
    public final void prepare() {
        this.owner.activity.exitEnabled = false;
        this.owner.activity.mainLayout1.setVisibility(8);
        this.owner.activity.mainLayout2.setVisibility(0);
    }

    @Override
    public final void showNoChargeType() {
        this.owner.activity.exitEnabled = true;
        this.owner.activity.mainLayout1.setVisibility(0);
        this.owner.activity.mainLayout2.setVisibility(8);
    }
}
