/*
 * Finishes a card payment request. After the base task handles the response, the form is always
 * dismissed, and only result code 0 calls the form's success hook.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.cardpay;

import android.app.Activity;

import com.elraria.nmarket.pay.nduoasecservice.task.ProgressDialogTask;
import com.elraria.nmarket.pay.response.PayResponse;

final class CardPayCallback extends ProgressDialogTask
{
  final SubmitClickListener listener;

  CardPayCallback(SubmitClickListener listener, Activity activity, int messageId)
  {
    super(activity, messageId);
    this.listener = listener;
  }

  public final void onResult(PayResponse response)
  {
    super.onResult(response);

    this.listener.form.dismiss();

    if (response.getResultCode() == 0)
    {
      this.listener.form.onPaySuccess();
    }
  }
}
