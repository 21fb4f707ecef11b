/*
 * Closes the card payment form on a cancel tap. It first hides the soft keyboard so the keyboard
 * does not stay up after the form goes away.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.cardpay;

import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class CancelClickListener
  implements View.OnClickListener
{
  final CardPayForm form;

  CancelClickListener(CardPayForm form)
  {
    this.form = form;
  }

  public final void onClick(View view)
  {
    InputMethodManager imm = (InputMethodManager)this.form.activity.getSystemService("input_method");

    View focused = this.form.activity.getCurrentFocus();
    // With no focused view there is no window token to pass, so the keyboard step is skipped.
    if (focused != null)
    {
      IBinder token = focused.getWindowToken();

      imm.hideSoftInputFromWindow(token, 0);
    }

    this.form.dismiss();
  }
}
