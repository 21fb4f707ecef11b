/*
 * Handles the order response for a pay item that goes through HuaJianPayFlow. On code 0 it looks
 * up a PayChannel for the activity's finalPrice and the option's pay account, builds a session
 * string and a key, and starts HuajianPayTask with its send tip.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.Activity;

import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayChannel;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfig;
import com.elraria.nmarket.pay.nduoasecservice.task.ProgressDialogTask;
import com.elraria.nmarket.pay.model.PaymentOption;
import com.elraria.nmarket.pay.response.HuajianResponse;
import com.elraria.nmarket.pay.response.PayResponse;

final class PayOrderTask extends ProgressDialogTask {

  PayOrderTask(
      PayItemClickListener outer, Activity activity, int resourceId, PaymentOption paymentOption) {
    super(activity, resourceId);
    this.outer = outer;
    this.order = paymentOption;
  }

  @Override
  public final void onResult(PayResponse response) {
    // super.onResult dismisses the progress dialog before the response is inspected.
    super.onResult(response);
    if (response.getCode() == 0) {
      String data = ((HuajianResponse) response).content;
      PayChannel channel = PayConfig.getInstance(outer.activity).getChannel(
          outer.activity.finalPrice, order.getPayAccount());
      // With no channel for this price and account, nothing further is started.
      if (channel != null) {
        // Example: channel name A, code 7 and content xyz give the session A#7#xyz; the key is the
        // user id followed directly by the session key.
        String session = channel.name + "#" + channel.code + "#" + data;
        String userKey = outer.activity.userInfo.getUserId() + outer.activity.userInfo.getSessionKey();
        new HuajianPayTask(this, outer.activity, channel, session, userKey).showSendTip();
      }
    }
  }

  final PaymentOption order;
  final PayItemClickListener outer;
}
