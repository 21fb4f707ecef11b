/*
 * Handler base holding the activity plus a ProgressDialogTask and a PayResultRequest that callers
 * set before posting messages; PayMessageHandler reads both when it runs queries.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.os.Handler;

import com.elraria.nmarket.pay.nduoasecservice.task.ProgressDialogTask;
import com.elraria.nmarket.pay.protocol.request.PayResultRequest;

class PayHandlerBase extends Handler {
  PayHandlerBase(PayActivity activity) {
    // The no-argument Handler constructor binds to the looper of the thread that creates it.
    super();
    this.activity = activity;
  }

  final PayActivity activity;
  ProgressDialogTask task;
  PayResultRequest callback;

  public final void setCallback(PayResultRequest callback) {
    this.callback = callback;
  }

  public final void setTask(ProgressDialogTask task) {
    this.task = task;
  }
}
