/*
 * Button listener for TenpayPayPlugin's error dialog. Its onClick is empty because the dialog
 * closes itself when the button is pressed.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.tenpay;

import android.content.DialogInterface;

final class DismissClickListener
  implements DialogInterface.OnClickListener
{
  final TenpayPayPlugin plugin;

  DismissClickListener(TenpayPayPlugin plugin)
  {
    this.plugin = plugin;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
  }
}
