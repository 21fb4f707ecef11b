/*
 * Handles the Tenpay token response and, on success, starts the Tenpay payment. Result code 0
 * yields a token id. The token id goes to TenpayServiceHelper.pay together with the configured
 * bargainor id and the caller's package name. The outcome returns to the plugin's resultHandler as
 * message 100. Other result codes get no handling here beyond the base task.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.tenpay;

import android.app.Activity;
import android.text.TextUtils;

import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfig;
import com.elraria.nmarket.pay.nduoasecservice.task.ProgressDialogTask;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;
import com.elraria.nmarket.pay.response.PayResponse;
import com.elraria.nmarket.pay.response.TenpayResponse;
import com.tenpay.android.service.TenpayServiceHelper;

import java.util.HashMap;

final class TenpayCallback extends ProgressDialogTask
{
  final TenpayPayPlugin plugin;

  TenpayCallback(TenpayPayPlugin plugin, Activity activity, int messageId)
  {
    super(activity, messageId);
    this.plugin = plugin;
  }

  public final void onResult(PayResponse response)
  {
    super.onResult(response);

    // The cast assumes a successful token response is a TenpayResponse.
    if (response.getResultCode() == 0)
    {
      String tokenId = ((TenpayResponse)response).getTokenId();

      TenpayServiceHelper helper = new TenpayServiceHelper(this.plugin.activity);

      // The install call is not awaited; pay() is still attempted right after it.
      if (!helper.isTenpayServiceInstalled())
      {
        helper.installTenpayService();
      }

      HashMap payParams = new HashMap();

      payParams.put("token_id", tokenId);
      String bargainorId = PayConfig.getInstance(this.plugin.activity).getBargainorId();
      StringBuilder builder = new StringBuilder();

      builder.append("tenPayBargainorId: ").append(bargainorId);
      // Without a configured bargainor id, pay() is not called and an error dialog is shown
      // instead.
      if (!TextUtils.isEmpty(bargainorId))
      {
        payParams.put("bargainor_id", bargainorId);
        payParams.put("caller", this.plugin.activity.getPackageName());
        // 100 is the what value TenpayResultHandler acts on; that handler ignores any other code.
        helper.pay(payParams, this.plugin.resultHandler, 100);
      }
      else
      {
        String message = this.plugin.activity.getString(ResourceUtil.getIdentifier(this.plugin.activity, "string", "appchina_pay_tenpay_err_data"));

        this.plugin.showError(message);
      }
    }
  }
}
