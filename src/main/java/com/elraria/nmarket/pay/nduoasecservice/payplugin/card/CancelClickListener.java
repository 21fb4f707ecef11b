/*
 * Handles the cancel button of the card input page: if some view holds focus it closes the soft
 * keyboard through that view's window token, then hands control to the page's onCancel hook.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.card;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class CancelClickListener implements View.OnClickListener{
	final CardPayPage owner;

	CancelClickListener(CardPayPage owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) owner.activity.getSystemService(Activity.INPUT_METHOD_SERVICE);  
		View view = owner.activity.getCurrentFocus();
		if (view != null) {  
		    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);  
		}
		owner.onCancel();
	}
}
