/*
 * Runs the inherited UnionPayTask flow with the order id, order info, notify URL and pay type; the
 * listener argument is not kept.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import com.elraria.nmarket.pay.nduoasecservice.payplugin.unionpay.UnionPayTask;

final class AlternatePayTask extends UnionPayTask {
  AlternatePayTask(
      PayItemClickListener unionPayCallback,
      PayActivity activity,
      String orderId,
      String orderInfo,
      String notifyUrl,
      int payType) {
    super(activity, orderId, orderInfo, notifyUrl, payType);
  }
}
