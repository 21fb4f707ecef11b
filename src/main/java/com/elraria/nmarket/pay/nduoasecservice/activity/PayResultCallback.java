/*
 * Handles the card charge query result for PayActivity. Code 0 shows a success toast and updates
 * the card balance from the ChargeResponse; code 309 shows dialog 1005; a null result or any other
 * code builds a ChargeFailTask on mainLayout2, stores it as the activity session and shows its
 * charge types.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.widget.Toast;

import com.elraria.nmarket.pay.nduoasecservice.task.PayTaskCallback;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;
import com.elraria.nmarket.pay.protocol.response.ChargeResponse;
import com.elraria.nmarket.pay.response.PayResponse;

final class PayResultCallback implements PayTaskCallback {

  PayResultCallback(PayActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResult(PayResponse result) {
    // Dialog 1004 is shown by RetryQueryListener before the query, and it is removed here before
    // any branch runs.
    activity.removeDialog(1004);
    if (result != null && result.getCode() == 0) {
      ChargeResponse res = (ChargeResponse) result;
      Toast.makeText(
              activity,
              ResourceUtil.getResourceId(
                  activity,
                  "string",
                  "appchina_pay_card_charge_succ"),
              Toast.LENGTH_SHORT)
          .show();
      PayActivity.updateCardBalance(activity, res.getBalance());
    } else if (result != null && result.getCode() == 309) {
      activity.showDialog(1005);
    } else {
      activity.session = new ChargeFailTask(this, activity, activity.mainLayout2);
      if (activity.payPending == true) {
        // With a payment pending, finalPrice presets the charge amount.
        activity.session.setAmount(activity.finalPrice);
      }

      activity.session.showChargeTypes();
    }
  }

  /**
   * Nothing to do on finish; all handling happens in onResult.
   */
  @Override
  public final void onFinished() {}

  final PayActivity activity;
}
