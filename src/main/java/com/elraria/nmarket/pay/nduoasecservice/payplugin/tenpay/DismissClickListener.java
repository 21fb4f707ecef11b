package com.elraria.nmarket.pay.nduoasecservice.payplugin.tenpay;

import android.content.DialogInterface;

final class DismissClickListener
  implements DialogInterface.OnClickListener
{
  final TenpayPayPlugin plugin;

  DismissClickListener(TenpayPayPlugin paramTenpayPayPlugin)
  {
    this.plugin = paramTenpayPayPlugin;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
