/*
 * Validates the card number and password entered for a prepaid card charge and starts the
 * two-request charge flow. Checks run in order and stop at the first failure with a toast: empty
 * fields, then the panel's length bounds. For card type 0 only, fixed lengths and allowed
 * card/password length pairs are checked next, and the panel's patterns come last. On success it
 * sends a charge order for the denomination at the panel's pendingIndex, and CardChargeCallback
 * continues with the actual charge.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.elraria.nmarket.pay.nduoasecservice.service.PayRequestSender;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;
import com.elraria.nmarket.pay.protocol.request.ChargeOrderRequest;

/**
 * Listener for the card charge submit button.
 *
 * On click, validates the card number and card password fields,
 * looks up the denomination from the card values, and requests a charge
 * transaction id via PayRequestSender. The callback (CardChargeCallback)
 * sends the actual charge.
 */
final class CardChargeListener implements View.OnClickListener {

    final ChargePanel owner;
    final EditText passwordField;
    final EditText cardNoField;

    CardChargeListener(ChargePanel o, EditText pwd, EditText cardNo) {
        owner = o;
        passwordField = pwd;
        cardNoField = cardNo;
    }

    @Override
    public final void onClick(View v) {
        // resetState runs before any check, so it happens even when validation then rejects the
        // input.
        ChargePanel.resetState(owner);
        String inputPwd = passwordField.getText().toString().trim();
        String inputCardNo = cardNoField.getText().toString().trim();
        // The emptiness checks and the type-0 length checks use the untrimmed text, while the
        // min/max bounds use the trimmed text; e.g. " 1234" passes the empty test and is measured
        // as 4 for the bounds.
        String rawCardNo = cardNoField.getText().toString();
        String rawPwd = passwordField.getText().toString();
        // Card type 0 replaces the panel's min/max bounds with the fixed length rules below.
        boolean skipFormatValidation = owner.pendingType == 0;

        if (TextUtils.isEmpty(rawCardNo)) {
            Toast.makeText(owner.activity, ResourceUtil.getResId(owner.activity,
                    "string", "appchina_pay_pleast_input_id"), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(rawPwd)) {
            Toast.makeText(owner.activity, ResourceUtil.getResId(owner.activity,
                    "string", "appchina_pay_pleast_input_pwd"), Toast.LENGTH_SHORT).show();
            return;
        }

        // The OR makes both bound checks pass for type 0 whatever the lengths.
        boolean cardNoLengthValid = (inputCardNo.length() >= owner.cardNoMinLength
                && inputCardNo.length() <= owner.cardNoMaxLength) || skipFormatValidation;
        boolean pwdLengthValid = (inputPwd.length() >= owner.cardPwdMinLength
                && inputPwd.length() <= owner.cardPwdMaxLength) || skipFormatValidation;

        if (!cardNoLengthValid) {
            Toast.makeText(owner.activity, ResourceUtil.getResId(owner.activity,
                    "string", "appchina_pay_error_cardno"), Toast.LENGTH_SHORT).show();
            return;
        }
        if (!pwdLengthValid) {
            Toast.makeText(owner.activity, ResourceUtil.getResId(owner.activity,
                    "string", "appchina_pay_error_cardpassword"), Toast.LENGTH_SHORT).show();
            return;
        }

        // For type 0 a card number must have 10, 16 or 17 characters, and the password 8, 17, 18
        // or 21.
        if (skipFormatValidation && rawCardNo.length() != 10
                && rawCardNo.length() != 16 && rawCardNo.length() != 17) {
            Toast.makeText(owner.activity, ResourceUtil.getResId(owner.activity,
                    "string", "appchina_pay_error_cardno"), Toast.LENGTH_SHORT).show();
            return;
        }
        if (skipFormatValidation && rawPwd.length() != 8 && rawPwd.length() != 17
                && rawPwd.length() != 18 && rawPwd.length() != 21) {
            Toast.makeText(owner.activity, ResourceUtil.getResId(owner.activity,
                    "string", "appchina_pay_error_cardpassword"), Toast.LENGTH_SHORT).show();
            return;
        }
        if (skipFormatValidation) {
            int cardLen = rawCardNo.length();
            int pwdLen = rawPwd.length();
            // Lengths must also match in pairs: 17 with 18, 10 with 8, 16 with 17 or 21; e.g. a
            // 16-character card with an 8-character password passes both single checks but fails
            // here.
            boolean validCombo = (cardLen == 17 && pwdLen == 18)
                    || (cardLen == 10 && pwdLen == 8)
                    || (cardLen == 16 && pwdLen == 17)
                    || (cardLen == 16 && pwdLen == 21);
            if (!validCombo) {
                Toast.makeText(owner.activity, ResourceUtil.getResId(owner.activity,
                        "string", "appchina_pay_error_pwd_to_cardno"), Toast.LENGTH_SHORT).show();
                return;
            }
        }

        // Pattern checks run for every card type, and a false result from validateField ends the
        // click.
        if (!ChargePanel.validateField(owner, owner.cardNoPattern, rawCardNo, "卡号")) return;
        if (!ChargePanel.validateField(owner, owner.cardPwdPattern, rawPwd, "密码")) return;

        // The card value string at pendingIndex is parsed as an int; a non-numeric entry throws
        // NumberFormatException out of onClick.
        int denomination = Integer.valueOf((String) owner.cardValues.get(owner.pendingIndex));
        ChargeOrderRequest orderRequest = new ChargeOrderRequest();
        orderRequest.amount = denomination;
        orderRequest.clientType = 3;
        orderRequest.appType = 7;
        // Pay type 2 marks this as the card flow; ChargeButtonListener uses pay type 8 for the
        // virtual coin order.
        orderRequest.payType = 2;

        PayRequestSender sender = PayRequestSender.getInstance();
        Activity activity = owner.activity;
        int msgId = ResourceUtil.getResId(owner.activity, "string",
                "appchina_pay_getting_chr_trans_id");
        // The raw, untrimmed card number and password go to the callback, which sends them once
        // the order reply arrives.
        sender.sendChargeOrder(activity, orderRequest,
                new CardChargeCallback(this, owner.activity, msgId,
                        rawCardNo, rawPwd, denomination));
    }
}
