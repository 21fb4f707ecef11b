/*
 * Drives a Tenpay payment for one bank order. fetchToken() requests a token through
 * PayRequestSender, TenpayCallback starts the Tenpay service with that token, and
 * TenpayResultHandler reports back through onPaySuccess() or showError(). The activity and
 * resultHandler are shared with those package classes.
 */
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

  public TenpayPayPlugin(Activity activity, BankOrder payOrder)
  {
    // Handler's no-argument constructor binds to the current thread's Looper, so the plugin must
    // be created on a thread that has one, such as the UI thread.
    this.resultHandler = new TenpayResultHandler(this);

    this.activity = activity;
    this.payOrder = payOrder;
  }

  final void showError(String message)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);

    builder.setTitle(ResourceUtil.getIdentifier(this.activity, "string", "appchina_pay_tenpay_title"));

    builder.setMessage(message);
    // Not cancelable, so only the button closes the dialog.
    builder.setCancelable(false);
    builder.setNegativeButton(ResourceUtil.getIdentifier(this.activity, "string", "appchina_pay_btn_sure"), new DismissClickListener(this));

    builder.create().show();
  }

  /**
   * Does nothing in this class; a subclass can override it.
   */
  public void onPaySuccess()
  {
  }

  public final void fetchToken()
  {
    PayRequestSender sender = PayRequestSender.getInstance();

    int messageId = ResourceUtil.getIdentifier(this.activity, "string", "appchina_pay_tenpay_init");

    sender.sendTokenRequest(this.activity, this.payOrder, new TenpayCallback(this, this.activity, messageId));
  }
}
