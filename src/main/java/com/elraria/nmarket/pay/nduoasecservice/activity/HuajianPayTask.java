/*
 * Runs HuaJianPayFlow with the channel, session string and key built by PayOrderTask; once sending
 * succeeds it queries the pay result on that task's activity.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayChannel;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.huajian.HuaJianPayFlow;

final class HuajianPayTask extends HuaJianPayFlow {
  HuajianPayTask(
      PayOrderTask payOrderTask,
      PayActivity activity,
      PayChannel payChannel,
      String session,
      String key) {
    super(activity, payChannel, session, key);
    this.outerTask = payOrderTask;
  }

  @Override
  public final void onSendSuccess() {
    outerTask.outer.activity.queryPayResult();
  }

  final PayOrderTask outerTask;
}
