package com.elraria.nmarket.pay.nduoasecservice.payplugin.cardpay;

import android.app.Activity;

import com.elraria.nmarket.pay.nduoasecservice.task.ProgressDialogTask;
import com.elraria.nmarket.pay.response.PayResponse;

final class CardPayCallback extends ProgressDialogTask
{
  final SubmitClickListener listener;

  CardPayCallback(SubmitClickListener paramSubmitClickListener, Activity paramActivity, int paramInt1)
  {
    super(paramActivity, paramInt1);
    this.listener = paramSubmitClickListener;
  }

  public final void onResult(PayResponse paramPayResponse)
  {
    super.onResult(paramPayResponse);

    this.listener.form.dismiss();

    if (paramPayResponse.getResultCode() == 0)
    {
      this.listener.form.onPaySuccess();
    }
  }
}
