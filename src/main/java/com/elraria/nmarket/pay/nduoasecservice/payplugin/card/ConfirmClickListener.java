/*
 * Handles the confirm button of the card payment dialog. When a network is available, it copies
 * the card data held by the page into the order and sends a charge request whose result goes to
 * PayResultCallback. Otherwise it shows a non-cancelable alert, and that alert's button closes the
 * confirmation dialog through DialogDismissListener.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.card;

import android.app.AlertDialog;
import android.view.View;

import com.elraria.nmarket.pay.nduoasecservice.service.PayRequestSender;
import com.elraria.nmarket.pay.nduoasecservice.ui.PayDialog;
import com.elraria.nmarket.pay.nduoasecservice.utils.NetworkUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

final class ConfirmClickListener implements View.OnClickListener {

	final PayDialog dialog;
	final CardPayPage owner;

	ConfirmClickListener(CardPayPage owner, PayDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		
		if(NetworkUtils.isNetworkConnected(owner.activity)){
			owner.order.cardId = owner.cardId;
			owner.order.cardPassword = owner.cardPassword;
			owner.order.selectedCardId = owner.selectedCardId;
			// SubmitClickListener stored denomination as a decimal string, so parsing it here
			// gives the whole-unit amount, e.g. "10" becomes 10.
			owner.order.denomination = Integer.parseInt(owner.denomination);
			PayResultCallback callback = new PayResultCallback(this, 
					owner.activity, ResourceUtil.getIdentifier(owner.activity, "string", "appchina_pay_shenzhoufu_paying"));
			PayRequestSender.getInstance().sendChargeRequest(owner.activity, owner.order, callback);
			
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity);
			builder.setTitle(
					ResourceUtil.getIdentifier(owner.activity, "string", "appchina_pay_client_title"));
			builder.setMessage(
					ResourceUtil.getIdentifier(owner.activity, "string", "appchina_pay_network_unconnent"));
			// Because the alert cannot be cancelled, the user has to press its button, which also
			// closes the confirmation dialog behind it.
			builder.setCancelable(false);
			builder.setNegativeButton(ResourceUtil.getIdentifier(
					owner.activity, "string", "appchina_pay_btn_sure"), new DialogDismissListener(this));
			builder.show();
		}
	}
}
