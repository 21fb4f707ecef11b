package com.elraria.nmarket.pay.nduoasecservice;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.elraria.nmarket.pay.nduoasecservice.utils.NumberFormatUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

/**
 * Text watcher that updates the total amount display when the user
 * changes the denomination input.
 *
 * On every text change, recalculates: parseFloat(input) * 100 / rate,
 * formats to the given decimal places, strips the decimals if the result
 * ends with "00", and updates the total text view with the result + unit.
 */
final class AmountTextWatcher implements TextWatcher {

    final ChargePanel owner;
    final EditText amountField;
    final String decimalDigits;
    final float rate;
    final String unitSuffix;
    final TextView totalView;

    AmountTextWatcher(ChargePanel owner, EditText amountField,
            String decimalDigits, float rate, String unitSuffix, TextView totalView) {
        this.owner = owner;
        this.amountField = amountField;
        this.decimalDigits = decimalDigits;
        this.rate = rate;
        this.unitSuffix = unitSuffix;
        this.totalView = totalView;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // No-op
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No-op
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String input = amountField.getText().toString();
        String valueStr = "v:" + input;

        try {
            float amount = Float.parseFloat(input);
            float internalUnits = amount * 100.0f;
            String converted = String.format("%1." + decimalDigits + "f",
                    internalUnits / rate);

            converted = NumberFormatUtils.dropZeroFraction(converted);

            String totalText = owner.activity.getString(ResourceUtil.getResId(owner.activity,
                    "string", "appchina_pay_chargetotal"), converted + unitSuffix);
            totalView.setText(totalText);
        } catch (Exception e) {
            totalView.setText("");
        }
    }
}
