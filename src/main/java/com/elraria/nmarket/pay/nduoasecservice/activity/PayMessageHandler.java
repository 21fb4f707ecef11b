package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.os.Message;
import android.view.View;


/** Dispatches the activity's query and UI messages. */
final class PayMessageHandler extends PayHandlerBase {
  PayMessageHandler(PayActivity activity) {
    super(activity);
  }

  /** 1: order state, 2: pay result, 3: sync state, 4: hide the CP info view. */
  @Override
  public final void handleMessage(Message message) {
    // Unknown message codes are ignored.
    switch (message.what) {
      case 1: {
        PayActivity.queryCardCharge(activity);
        break;
      }
      case 2: {
        // Message 2 relies on setCallback having stored a PayResultRequest before it is sent.
        PayActivity.sendPayResultQuery(activity, callback, activity.resultCallback);
        break;
      }
      case 3: {
        // Message 3 needs a PayResultRequest and the task from setTask; SyncQueryTask reposts it to
        // poll again.
        PayActivity.sendPayResultQuery(activity, callback, task);
        break;
      }
      case 4:
        // cpInfoView can be null, and then nothing is hidden.
        if (activity.cpInfoView != null) activity.cpInfoView.setVisibility(View.GONE);
        break;
    }
  }
}
