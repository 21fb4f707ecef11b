/*
 * Starts the inherited PaymentLauncher with customer number, serial number, amount, title and an
 * int notify argument; it adds no behaviour.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import com.elraria.nmarket.pay.nduoasecservice.payplugin.yeepay.PaymentLauncher;

final class ChargePluginTask extends PaymentLauncher {
  ChargePluginTask(
      PayItemClickListener outer,
      PayActivity activity,
      String customerNumber,
      String serialNumber,
      String amount,
      String title,
      int notifyUrl) {
    super(activity, customerNumber, serialNumber, amount, title, notifyUrl);
  }
}
