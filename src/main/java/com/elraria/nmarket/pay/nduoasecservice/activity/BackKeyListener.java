/*
 * Intercepts the back key on a dialog and asks the user to confirm leaving the payment screen
 * before anything else happens.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

final class BackKeyListener implements DialogInterface.OnKeyListener {
  BackKeyListener(PayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent keyEvent) {
    // Only the first ACTION_DOWN of a back press gets through; repeats, key-ups and other keys
    // return false so the dialog handles them itself.
    if (keyCode != KeyEvent.KEYCODE_BACK
        || keyEvent.getRepeatCount() != 0
        || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
      return false;
    }

    new AlertDialog.Builder(activity)
        .setTitle(
            ResourceUtil.getResourceId(
                activity, "string", "appchina_pay_client_title"))
        .setMessage(
            ResourceUtil.getResourceId(activity, "string", "appchina_pay_is_exit"))
        .setPositiveButton(
            ResourceUtil.getResourceId(activity, "string", "appchina_pay_btn_sure"),
            new ConfirmExitListener(this))
        .setNegativeButton(
            ResourceUtil.getResourceId(activity, "string", "appchina_pay_btn_cancel"),
            new CancelExitListener(this))
        .show();
    // Returning true consumes the press, so the dialog is not cancelled by it; ConfirmExitListener
    // finishes with RESULT_CANCELED and CancelExitListener closes the prompt.
    return true;
  }

  final PayActivity activity;
}
