/*
 * Applies a card type chosen in the spinner. It stores the type code on the order and sets the
 * form's length ranges and input patterns, which SubmitClickListener later checks.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.cardpay;

import android.view.View;
import android.widget.AdapterView;

final class CardTypeSelectedListener
  implements AdapterView.OnItemSelectedListener
{
  final CardPayForm form;

  CardTypeSelectedListener(CardPayForm form)
  {
    this.form = form;
  }

  public final void onItemSelected(AdapterView parent, View view, int position, long id)
  {
    // The spinner position indexes cardTypeCodes, which show() filled in the same order as the
    // displayed names.
    this.form.payOrder.cardType = ((Integer)this.form.cardTypeCodes.get(position)).intValue();

    // The submit check skips type 0's 10..17 and 8..21 ranges and tests exact length pairs for
    // this type instead.
    if (this.form.payOrder.cardType == 0)
    {
      this.form.cardNoMinLength = 10;
      this.form.cardNoMaxLength = 17;
      this.form.cardPwdMinLength = 8;
      this.form.cardPwdMaxLength = 21;
      this.form.cardNoPattern = "^[0-9]+$";
      this.form.cardPwdPattern = "^[0-9]+$";
    }
    else if (this.form.payOrder.cardType == 1)
    {
      this.form.cardNoMinLength = 15;
      this.form.cardNoMaxLength = 15;
      this.form.cardPwdMinLength = 19;
      this.form.cardPwdMaxLength = 19;
      this.form.cardNoPattern = "^[0-9]+$";
      this.form.cardPwdPattern = "^[0-9]+$";
    }
    else if (this.form.payOrder.cardType == 2)
    {
      this.form.cardNoMinLength = 19;
      this.form.cardNoMaxLength = 19;
      this.form.cardPwdMinLength = 18;
      this.form.cardPwdMaxLength = 18;
      this.form.cardNoPattern = "^[A-Za-z0-9]+$";
      this.form.cardPwdPattern = "^[0-9]+$";
    }
  }

  /**
   * Leaves the last selected type, limits and patterns unchanged.
   */
  public final void onNothingSelected(AdapterView parent)
  {
  }
}
