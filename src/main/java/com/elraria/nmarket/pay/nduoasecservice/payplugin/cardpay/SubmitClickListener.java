/*
 * Validates the card number and password typed into the form and, when they pass, sends the order
 * as a payment request. The checks run in a fixed order and stop at the first failure, each
 * showing its own toast: empty fields, length ranges for the selected card type, the exact length
 * pairs card type 0 needs, and finally the regex patterns. Only then is the order filled in, with
 * the password encrypted through DesProxy using PayActivity.payKey, and handed to PayRequestSender
 * with a CardPayCallback.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.cardpay;

import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.service.PayRequestSender;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

final class SubmitClickListener
  implements View.OnClickListener
{
  final CardPayForm form;

  SubmitClickListener(CardPayForm form)
  {
    this.form = form;
  }

  public final void onClick(View view)
  {
    InputMethodManager imm = (InputMethodManager)this.form.activity.getSystemService("input_method");

    View focused = this.form.activity.getCurrentFocus();
    if (focused != null)
    {
      IBinder token = focused.getWindowToken();

      imm.hideSoftInputFromWindow(token, 0);
    }

    // The trimmed copies feed only the range checks. The untrimmed text feeds the exact-length and
    // pattern checks and goes into the order, so a number with a trailing space passes the range
    // check but fails the digits pattern.
    String trimmedCardNo = this.form.cardNoInput.getText().toString().trim();
    String trimmedCardPwd = this.form.cardPwdInput.getText().toString().trim();
    String cardNo = this.form.cardNoInput.getText().toString();
    String cardPwd = this.form.cardPwdInput.getText().toString();
    // For card type 0 the range checks are bypassed and the exact-length checks below apply
    // instead.
    boolean fixedLengths = this.form.payOrder.cardType == 0;

    if (TextUtils.isEmpty(cardNo))
    {
      Toast.makeText(this.form.activity, ResourceUtil.getIdentifier(this.form.activity, "string", "appchina_pay_pleast_input_id"), Toast.LENGTH_SHORT).show();
    }
    else if (TextUtils.isEmpty(cardPwd))
    {
      Toast.makeText(this.form.activity, ResourceUtil.getIdentifier(this.form.activity, "string", "appchina_pay_pleast_input_pwd"), Toast.LENGTH_SHORT).show();
    }
    else if (((trimmedCardNo.length() >= this.form.cardNoMinLength) && (trimmedCardNo.length() <= this.form.cardNoMaxLength)) || (fixedLengths))
    {
      // Reached once the number length is in range, for example 15 characters for type 1; the
      // password must then be 19 characters for type 1.
      if (((trimmedCardPwd.length() >= this.form.cardPwdMinLength) && (trimmedCardPwd.length() <= this.form.cardPwdMaxLength)) || (fixedLengths))
      {
        // For type 0 the number and password lengths are first checked separately against their
        // allowed sets. A 16-character number with an 18-character password passes both and is
        // then rejected by the pair check.
        if ((fixedLengths) && (cardNo.length() != 10) && (cardNo.length() != 16) && (cardNo.length() != 17))
        {
          Toast.makeText(this.form.activity, ResourceUtil.getIdentifier(this.form.activity, "string", "appchina_pay_error_cardno"), Toast.LENGTH_SHORT).show();
        }
        else if ((fixedLengths) && (cardPwd.length() != 8) && (cardPwd.length() != 17) && (cardPwd.length() != 18) && (cardPwd.length() != 21))
        {
          Toast.makeText(this.form.activity, ResourceUtil.getIdentifier(this.form.activity, "string", "appchina_pay_error_cardpassword"), Toast.LENGTH_SHORT).show();
        }
        // Card type 0 only accepts these card number / password length pairs.
        else if ((fixedLengths) && ((cardNo.length() != 17) || (cardPwd.length() != 18)) && ((cardNo.length() != 10) || (cardPwd.length() != 8)) && ((cardNo.length() != 16) || (cardPwd.length() != 17)) && ((cardNo.length() != 16) || (cardPwd.length() != 21)))
        {
          Toast.makeText(this.form.activity, ResourceUtil.getIdentifier(this.form.activity, "string", "appchina_pay_error_pwd_to_cardno"), Toast.LENGTH_SHORT).show();
        }
        else if ((this.form.checkInput(this.form.cardNoPattern, cardNo, "卡号")) && (this.form.checkInput(this.form.cardPwdPattern, cardPwd, "密码")))
        {
          // Reached only when both patterns match. The password pattern is checked only after the
          // number passes, so at most one pattern toast appears. The password is stored in
          // encrypted form before the order is sent.
          this.form.payOrder.cardNo = cardNo;
          this.form.payOrder.cardPwd = DesProxy.encrypt(cardPwd, PayActivity.payKey);
          PayRequestSender sender = PayRequestSender.getInstance();
          int messageId = ResourceUtil.getIdentifier(this.form.activity, "string", "appchina_pay_shenzhoufu_paying");

          // CardPayCallback dismisses the form when the response arrives and calls onPaySuccess on
          // result code 0.
          sender.sendPayRequest(this.form.activity, this.form.payOrder, new CardPayCallback(this, this.form.activity, messageId));
        }
      }
      else
      {
        // Shown when the password length is outside the selected type's range.
        Toast.makeText(this.form.activity, ResourceUtil.getIdentifier(this.form.activity, "string", "appchina_pay_error_cardpassword"), Toast.LENGTH_SHORT).show();
      }
    }
    else
    {
      // Shown when the number length is outside the selected type's range; this branch is never
      // reached for type 0.
      Toast.makeText(this.form.activity, ResourceUtil.getIdentifier(this.form.activity, "string", "appchina_pay_error_cardno"), Toast.LENGTH_SHORT).show();
    }
  }
}
