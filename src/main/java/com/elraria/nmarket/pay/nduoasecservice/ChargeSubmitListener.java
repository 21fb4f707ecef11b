/*
 * Checks the virtual coin form and, when it passes, copies the id, password and denomination onto
 * the ChargePanel. ChargeButtonListener and NetworkChargeCallback read those values later. It also
 * computes the charge total shown to the user with the same formula as AmountTextWatcher. That
 * formula is denomination times 100, divided by rate, formatted to the configured decimals, with a
 * zero fraction dropped.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.elraria.nmarket.pay.nduoasecservice.utils.NumberFormatUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

/**
 * Listener for the charge submit button.
 *
 * On click, validates that all required fields (denomination, card ID, card
 * password) are non-empty, checks that the denomination value is valid, and
 * then stores the form data and passes the computed total text to the panel.
 */
final class ChargeSubmitListener implements View.OnClickListener {

    final ChargePanel owner;
    final EditText idField;
    final EditText pwdField;
    final EditText denominationField;
    final String decimalDigits;
    final float rate;
    final String unitSuffix;

    ChargeSubmitListener(ChargePanel o, EditText id, EditText pwd,
                         EditText denom, String decimal, float rate, String suffix) {
        owner = o;
        idField = id;
        pwdField = pwd;
        denominationField = denom;
        decimalDigits = decimal;
        this.rate = rate;
        unitSuffix = suffix;
    }

    @Override
    public final void onClick(View v) {
        ChargePanel.resetState(owner);
        String id = idField.getText().toString();
        String pwdText = pwdField.getText().toString();

        // Checks run in order and stop at the first empty field, then the quantity check; each
        // failure shows a toast and stores nothing.
        if (TextUtils.isEmpty(denominationField.getText().toString())) {
            Toast.makeText(owner.activity, ResourceUtil.getResId(owner.activity,
                    "string", "appchina_pay_pleast_input_deno"), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(id)) {
            Toast.makeText(owner.activity, ResourceUtil.getResId(owner.activity,
                    "string", "appchina_pay_pleast_input_id"), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(pwdText)) {
            Toast.makeText(owner.activity, ResourceUtil.getResId(owner.activity,
                    "string", "appchina_pay_pleast_input_pwd"), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!ChargePanel.isValidQuantity(denominationField)) {
            Toast.makeText(owner.activity, ResourceUtil.getResId(owner.activity,
                    "string", "appchina_pay_input_correct_deno"), Toast.LENGTH_SHORT).show();
            return;
        }

        // Parsing and converting back normalises the text, e.g. "007" is stored as "7".
        int parsedDeno = Integer.parseInt(denominationField.getText().toString());
        String denomination = String.valueOf(parsedDeno);
        owner.cardId = id;
        owner.cardPassword = pwdText;
        owner.denomination = denomination;

        // Example: denomination "5", rate 10 and decimalDigits "2" give 500 / 10 = 50.0, formatted
        // as "50.00" before dropZeroFraction and shown with the unit suffix.
        int miscoin = Integer.parseInt(owner.denomination) * 100;
        float converted = miscoin / rate;
        // decimalDigits is spliced into the format, so "2" yields the pattern %1.2f.
        String totalStr = String.format("%1." + decimalDigits + "f", converted);

        totalStr = NumberFormatUtils.dropZeroFraction(totalStr);
        String tip = owner.activity.getString(ResourceUtil.getResId(owner.activity,
                "string", "appchina_pay_chargetotal"), totalStr + unitSuffix);
        ChargePanel.showChargeTotal(owner, tip);
    }
}
