/*
 * Receives the charge-request reply and starts the matching payment plugin. The base
 * ProgressDialogTask handles the response first. On result code 0, the transaction id from the
 * BalanceResponse is stored in the ChargePanel's channel field. Then the method code from
 * AmountChargeListener picks the plugin: 1 for AliPayTask, 9 for PaymentTask, 12 for RechargeTask
 * and 11 for ExchangeTask. Any other result code, or an unlisted method code, starts nothing.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.Activity;

import com.elraria.nmarket.pay.nduoasecservice.task.ProgressDialogTask;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfig;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay.AliPayParams;
import com.elraria.nmarket.pay.protocol.request.BankOrder;
import com.elraria.nmarket.pay.response.BalanceResponse;
import com.elraria.nmarket.pay.response.PayResponse;

import java.util.Locale;

final class ChargeResultHandler extends ProgressDialogTask
{
    final AmountChargeListener parent;

    ChargeResultHandler(AmountChargeListener parent, Activity activity, int msgId)
    {
        super( activity, msgId );
        this.parent = parent;
    }

    @Override
    public final void onResult(PayResponse response)
    {
        super.onResult(response);
        // Only result code 0 is cast to BalanceResponse, so a success reply of any other type
        // would throw ClassCastException here.
        if (response.getResultCode() == 0) {
            BalanceResponse balance = (BalanceResponse)response;
            this.parent.owner.channel = balance.getTransId();
            String methodStr = "methodType = " + this.parent.payMethod;
            if (this.parent.payMethod == 1) {
                AliPayParams params = new AliPayParams();
                params.subject = "充值";
                params.body = "虚拟账户充值";
                // Cents become a decimal string with a dot separator under Locale.US. For example,
                // 1050 gives "10.50" and 5 gives "0.05".
                params.price = String.format(Locale.US, "%2.2f", new Object[]{ Double.valueOf(this.parent.owner.amountCents / 100.0) });
                params.extNo = this.parent.owner.channel;
                String payStr = "ali recharge：extNo=  " + params.extNo + " price= " + params.price;
                new AliPayTask(this, this.parent.owner.activity, params).startPay();
            } else if (this.parent.payMethod == 9) {
                BankOrder order = new BankOrder();
                order.amount = this.parent.owner.amountCents;
                order.transId = this.parent.owner.channel;
                // The order description is the user name and user id joined by one space. The
                // UnionPay and Yeepay branches build the same string as partnerId.
                order.description = this.parent.owner.activity.getUserInfo().getUserName() + " " + this.parent.owner.activity.getUserInfo().getUserId();
                new PaymentTask(this, this.parent.owner.activity, order).fetchToken();
            } else if (this.parent.payMethod == 12) {
                String partnerId = this.parent.owner.activity.getUserInfo().getUserName();
                partnerId = partnerId + " " + this.parent.owner.activity.getUserInfo().getUserId();
                new RechargeTask(this, this.parent.owner.activity, partnerId, 
                                balance.getTransId(), this.parent.owner.amountCents).pay();
            } else if (this.parent.payMethod == 11) {
                // The configured Yeepay customer number is passed as ExchangeTask's serialNumber argument.
                String seller = PayConfig.getInstance(this.parent.owner.activity).getYeepayCustomerNumber();
                String partnerId = this.parent.owner.activity.getUserInfo().getUserName();
                partnerId = partnerId + " " + this.parent.owner.activity.getUserInfo().getUserId();
                new ExchangeTask(this, this.parent.owner.activity, seller, 
                                this.parent.owner.channel, partnerId, this.parent.owner.amountCents).startPayment();
            }
        }
    }
}
