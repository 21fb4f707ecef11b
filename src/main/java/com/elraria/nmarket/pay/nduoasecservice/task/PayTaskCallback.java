/*
 * Receives a task's response through onResult and its completion through onFinished.
 */
package com.elraria.nmarket.pay.nduoasecservice.task;

import com.elraria.nmarket.pay.response.PayResponse;

public interface PayTaskCallback {

  public void onResult(PayResponse response);

  public void onFinished();
}
