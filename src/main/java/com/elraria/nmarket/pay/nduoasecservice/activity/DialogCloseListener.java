package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;

import com.elraria.nmarket.pay.nduoasecservice.ui.PayDialog;

final class DialogCloseListener implements View.OnClickListener {

  DialogCloseListener(PayActivity activity, PayDialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    // The dialog is dismissed first, then the order is paid from the coin balance.
    dialog.dismiss();
    PayActivity.payWithNduobi(activity);
  }

  final PayActivity activity;
  final PayDialog dialog;
}
