/*
 * Receives the Tenpay payment result, parses its JSON text and routes it to the plugin. Status "0"
 * calls onPaySuccess(), and any other non-empty status except 66200003 shows the info text in an
 * error dialog.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.tenpay;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class TenpayResultHandler extends Handler
{
  final TenpayPayPlugin plugin;

  TenpayResultHandler(TenpayPayPlugin paramTenpayPayPlugin)
  {
    this.plugin = paramTenpayPayPlugin;
  }

  public final void handleMessage(Message paramMessage)
  {
    String str1 = null;
    String str3 = null;
    String str4 = null;

    // Only message 100, the code TenpayCallback passes to pay(), is processed.
    switch (paramMessage.what)
    {
    default:
      return;
    case 100:
    }

    String str2 = (String)paramMessage.obj;

    try
    {
      // getString throws on a missing key, so any field after it stays null. Unparsable text
      // leaves statusCode null, and then no dialog is shown.
      JSONObject localJSONObject = new JSONObject(str2);

      str1 = localJSONObject.getString("statusCode");

      str3 = localJSONObject.getString("info");

      str4 = localJSONObject.getString("result");
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }

    String str5 = "statusCode = " + str1 + ", info = " + str3 + ", result = " + str4;

    if ("0".equals(str1))
    {
      this.plugin.onPaySuccess();
    }
    // Status 66200003 and a missing status show no error dialog.
    else if ((!"66200003".equals(str1)) && (!TextUtils.isEmpty(str1)))
    {
      this.plugin.showError(str3);
    }
  }
}
