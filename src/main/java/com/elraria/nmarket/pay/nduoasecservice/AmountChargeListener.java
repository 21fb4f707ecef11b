/*
 * Handles the charge button for one payment method. A click resets the panel's state, validates
 * the amount field, and checks the network. It then sends a ChargeRequest2 through the
 * PayRequestSender singleton, with a ChargeResultHandler as callback. That handler later starts
 * the method-specific payment. If there is no network, it shows a non-cancelable alert instead.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.elraria.nmarket.pay.protocol.request.ChargeRequest2;
import com.elraria.nmarket.pay.nduoasecservice.service.PayRequestSender;
import com.elraria.nmarket.pay.nduoasecservice.utils.NetworkUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

final class AmountChargeListener implements View.OnClickListener
{
    final ChargePanel owner;
    final EditText amountInput;
    /**
     * Payment method code that is copied into the request and later picks the plugin in
     * ChargeResultHandler: 1, 9, 11 or 12.
     */
    final int payMethod;

    AmountChargeListener(ChargePanel owner, EditText amountInput, int payMethod)
    {
        this.owner = owner;
        this.amountInput = amountInput;
        this.payMethod = payMethod;
    }

    @Override
    public final void onClick(View view)
    {
    	// resetState must run before validation. An invalid amount returns here, and no request
    	// is sent.
    	ChargePanel.resetState(this.owner);
        if (!this.owner.validateAmount(this.amountInput)) {
            return;
        }
        if (NetworkUtils.isNetworkAvailable( this.owner.activity ) ) {
            // The amount is owner.amountCents, in cents, and orderType and chargeType are fixed
            // for this flow. The handler shows a progress message while the request runs.
            ChargeRequest2 chargeRequest = new ChargeRequest2();
            chargeRequest.amount = this.owner.amountCents;
            chargeRequest.orderType = 7;
            chargeRequest.payMethod = this.payMethod;
            chargeRequest.chargeType = 3;
            PayRequestSender.getInstance().sendChargeRequest(this.owner.activity, 
            		chargeRequest, 
            		new ChargeResultHandler(this, this.owner.activity, ResourceUtil.getResourceId(this.owner.activity, "string", "appchina_pay_getting_chr_trans_id")));
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder( this.owner.activity );
            builder.setTitle(ResourceUtil.getResourceId(this.owner.activity, "string", "appchina_pay_client_title"));
            builder.setMessage(ResourceUtil.getResourceId(this.owner.activity, "string", "appchina_pay_network_unconnent"));
            builder.setCancelable(false);
            builder.setNegativeButton(ResourceUtil.getResourceId(this.owner.activity, "string", "appchina_pay_btn_sure"), new FinishOnClickListener(this ));
            // The alert is not shown on a finishing activity, because showing a dialog there can
            // fail.
            if (!this.owner.activity.isFinishing()) {
                builder.create().show();
            }
        }
    }
}
