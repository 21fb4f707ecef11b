/*
 * Receives the charge result and runs the progress-task base handling first. Only for response
 * code 0 does it close the confirmation dialog, then call the page's onCancel and then
 * onPageShown.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.card;

import android.app.Activity;

import com.elraria.nmarket.pay.nduoasecservice.task.ProgressDialogTask;
import com.elraria.nmarket.pay.response.PayResponse;

final class PayResultCallback extends ProgressDialogTask {

	final ConfirmClickListener owner;
	PayResultCallback(ConfirmClickListener owner, Activity activity, int tipMsgId) {
		super(activity, tipMsgId);
		
		this.owner = owner;
	}

	@Override
	public final void onResult(PayResponse response) {
		super.onResult(response);
		// With any other code, the confirmation dialog stays open.
		if(response.getCode() == 0){
			owner.dialog.dismiss();
			owner.owner.onCancel();
			owner.owner.onPageShown();
		}
	}
}
