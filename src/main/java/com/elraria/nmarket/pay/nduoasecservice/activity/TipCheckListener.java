/*
 * Saves the checkbox state under the tip key of the activity's prefs, then finishes PayActivity
 * with RESULT_OK whichever way the box was set.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

final class TipCheckListener implements View.OnClickListener {
  TipCheckListener(PayActivity activity, CheckBox tipCb) {
    this.activity = activity;
    this.tipCheckBox = tipCb;
  }

  @Override
  public final void onClick(View v) {
    if (tipCheckBox.isChecked()) {
      activity.prefs.putBoolean("tip", true);
    } else {
      activity.prefs.putBoolean("tip", false);
    }
    activity.finishWithResult(Activity.RESULT_OK);
  }

  final CheckBox tipCheckBox;
  final PayActivity activity;
}
