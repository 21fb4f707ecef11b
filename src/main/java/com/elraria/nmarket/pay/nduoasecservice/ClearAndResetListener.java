package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;
import android.widget.EditText;

/**
 * Clear button listener.
 *
 * When the user taps clear, it resets the charge panel state,
 * clears the amount edit field, shows the first charge layer,
 * and restores the title.
 */
final class ClearAndResetListener implements View.OnClickListener {

    final ChargePanel owner;
    final EditText amountField;

    ClearAndResetListener(ChargePanel owner, EditText amountField) {
        this.owner = owner;
        this.amountField = amountField;
    }

    @Override
    public final void onClick(View v) {
        ChargePanel.resetState(owner);
        amountField.setText("");
        ChargePanel.showPanel(owner, owner.chargeLayer1);
        owner.titleView.setText("虚拟币充值");
    }
}
