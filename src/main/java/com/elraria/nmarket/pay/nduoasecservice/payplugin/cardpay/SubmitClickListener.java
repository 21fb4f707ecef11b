package com.elraria.nmarket.pay.nduoasecservice.payplugin.cardpay;

import android.app.Activity;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.service.PayRequestSender;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;
import com.elraria.nmarket.pay.protocol.request.AlipayOrder;

final class SubmitClickListener
  implements View.OnClickListener
{
  final CardPayForm form;

  SubmitClickListener(CardPayForm paramCardPayForm)
  {
    this.form = paramCardPayForm;
  }

  public final void onClick(View paramView)
  {
    InputMethodManager localInputMethodManager = (InputMethodManager)this.form.activity.getSystemService("input_method");

    View localView = this.form.activity.getCurrentFocus();
    if (localView != null)
    {
      IBinder localIBinder = localView.getWindowToken();

      localInputMethodManager.hideSoftInputFromWindow(localIBinder, 0);
    }

    String traNoText = "traNo: " + this.form.payOrder.tradeNo;

    String str1 = this.form.cardNoInput.getText().toString().trim();
    String str2 = this.form.cardPwdInput.getText().toString().trim();
    String str3 = this.form.cardNoInput.getText().toString();
    String str4 = this.form.cardPwdInput.getText().toString();
    boolean bool = this.form.payOrder.cardType == 0;

    StringBuilder localStringBuilder = new StringBuilder();

    localStringBuilder.append("cardNoMin: ").append(this.form.cardNoMinLength).append(" cardNoMax: ").append(this.form.cardNoMaxLength).append(" cardPwdMin: ").append(this.form.cardPwdMinLength).append(" cardPwdMax: ").append(this.form.cardPwdMaxLength).append(" cardNoInputType: ").append(this.form.cardNoPattern).append(" cardPwdInputType: ").append(this.form.cardPwdPattern).append(" cardType: ").append(bool);
    if (TextUtils.isEmpty(str3))
    {
      Toast.makeText(this.form.activity, ResourceUtil.getIdentifier(this.form.activity, "string", "appchina_pay_pleast_input_id"), 0).show();
    }
    else if (TextUtils.isEmpty(str4))
    {
      Toast.makeText(this.form.activity, ResourceUtil.getIdentifier(this.form.activity, "string", "appchina_pay_pleast_input_pwd"), 0).show();
    }
    else if (((str1.length() >= this.form.cardNoMinLength) && (str1.length() <= this.form.cardNoMaxLength)) || (bool))
    {
      if (((str2.length() >= this.form.cardPwdMinLength) && (str2.length() <= this.form.cardPwdMaxLength)) || (bool))
      {
        if ((bool) && (str3.length() != 10) && (str3.length() != 16) && (str3.length() != 17))
        {
          Toast.makeText(this.form.activity, ResourceUtil.getIdentifier(this.form.activity, "string", "appchina_pay_error_cardno"), 0).show();
        }
        else if ((bool) && (str4.length() != 8) && (str4.length() != 17) && (str4.length() != 18) && (str4.length() != 21))
        {
          Toast.makeText(this.form.activity, ResourceUtil.getIdentifier(this.form.activity, "string", "appchina_pay_error_cardpassword"), 0).show();
        }
        // Card type 0 only accepts these card number / password length pairs.
        else if ((bool) && ((str3.length() != 17) || (str4.length() != 18)) && ((str3.length() != 10) || (str4.length() != 8)) && ((str3.length() != 16) || (str4.length() != 17)) && ((str3.length() != 16) || (str4.length() != 21)))
        {
          Toast.makeText(this.form.activity, ResourceUtil.getIdentifier(this.form.activity, "string", "appchina_pay_error_pwd_to_cardno"), 0).show();
        }
        else if ((this.form.checkInput(this.form.cardNoPattern, str3, "卡号")) && (this.form.checkInput(this.form.cardPwdPattern, str4, "密码")))
        {
          this.form.payOrder.cardNo = str3;
          this.form.payOrder.cardPwd = DesProxy.encrypt(str4, PayActivity.payKey);
          PayRequestSender localPayRequestSender = PayRequestSender.getInstance();
          Activity localActivity = this.form.activity;
          AlipayOrder localAlipayOrder = this.form.payOrder;
          int i = ResourceUtil.getIdentifier(this.form.activity, "string", "appchina_pay_shenzhoufu_paying");

          localPayRequestSender.sendPayRequest(localActivity, localAlipayOrder, new CardPayCallback(this, this.form.activity, i));
        }
      }
      else
      {
        Toast.makeText(this.form.activity, ResourceUtil.getIdentifier(this.form.activity, "string", "appchina_pay_error_cardpassword"), 0).show();
      }
    }
    else
    {
      Toast.makeText(this.form.activity, ResourceUtil.getIdentifier(this.form.activity, "string", "appchina_pay_error_cardno"), 0).show();
    }
  }
}
