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

  TenpayCallback(TenpayPayPlugin paramTenpayPayPlugin, Activity paramActivity, int paramInt)
  {
    super(paramActivity, paramInt);
    this.plugin = paramTenpayPayPlugin;
  }

  public final void onResult(PayResponse paramPayResponse)
  {
    super.onResult(paramPayResponse);

    if (paramPayResponse.getResultCode() == 0)
    {
      String str1 = ((TenpayResponse)paramPayResponse).getTokenId();

      TenpayServiceHelper localTenpayServiceHelper = new TenpayServiceHelper(this.plugin.activity);

      if (!localTenpayServiceHelper.isTenpayServiceInstalled())
      {
        localTenpayServiceHelper.installTenpayService();
      }

      HashMap localHashMap = new HashMap();

      localHashMap.put("token_id", str1);
      String str2 = PayConfig.getInstance(this.plugin.activity).getBargainorId();
      StringBuilder localStringBuilder = new StringBuilder();

      localStringBuilder.append("tenPayBargainorId: ").append(str2);
      if (!TextUtils.isEmpty(str2))
      {
        localHashMap.put("bargainor_id", str2);
        localHashMap.put("caller", this.plugin.activity.getPackageName());
        localTenpayServiceHelper.pay(localHashMap, this.plugin.resultHandler, 100);
      }
      else
      {
        String str3 = this.plugin.activity.getString(ResourceUtil.getIdentifier(this.plugin.activity, "string", "appchina_pay_tenpay_err_data"));

        this.plugin.showError(str3);
      }
    }
  }
}
