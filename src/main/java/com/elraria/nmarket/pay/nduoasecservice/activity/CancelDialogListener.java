/*
 * Cancels the dialog whose button was pressed, which also fires any cancel listener attached to
 * that dialog.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
  CancelDialogListener(PayItemClickListener outer) {
  }

  @Override
  public final void onClick(DialogInterface dialog, int keyEvent) {
    dialog.cancel();
  }
}
