package com.elraria.nmarket.pay.nduoasecservice.payplugin.tenpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;

import com.elraria.nmarket.pay.nduoasecservice.service.PayRequestSender;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;
import com.elraria.nmarket.pay.protocol.request.BankOrder;

public class TenpayPayPlugin
{
  protected Handler resultHandler;
  Activity activity;
  private BankOrder payOrder;

  public TenpayPayPlugin(Activity paramActivity, BankOrder paramBankOrder)
  {
    this.resultHandler = new TenpayResultHandler(this);

    this.activity = paramActivity;
    this.payOrder = paramBankOrder;
  }

  final void showError(String paramString)
  {
    AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.activity);

    localBuilder.setTitle(ResourceUtil.getIdentifier(this.activity, "string", "appchina_pay_tenpay_title"));

    localBuilder.setMessage(paramString);
    localBuilder.setCancelable(false);
    localBuilder.setNegativeButton(ResourceUtil.getIdentifier(this.activity, "string", "appchina_pay_btn_sure"), new DismissClickListener(this));

    localBuilder.create().show();
  }

  public void onPaySuccess()
  {
  }

  public final void fetchToken()
  {
    PayRequestSender localPayRequestSender = PayRequestSender.getInstance();

    Activity localActivity = this.activity;
    BankOrder localBankOrder = this.payOrder;
    int i = ResourceUtil.getIdentifier(localActivity, "string", "appchina_pay_tenpay_init");

    localPayRequestSender.sendTokenRequest(localActivity, localBankOrder, new TenpayCallback(this, localActivity, i));
  }
}
