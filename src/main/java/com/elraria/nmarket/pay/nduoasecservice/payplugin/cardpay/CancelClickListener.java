package com.elraria.nmarket.pay.nduoasecservice.payplugin.cardpay;

import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class CancelClickListener
  implements View.OnClickListener
{
  final CardPayForm form;

  CancelClickListener(CardPayForm paramCardPayForm)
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

    this.form.dismiss();
  }
}
