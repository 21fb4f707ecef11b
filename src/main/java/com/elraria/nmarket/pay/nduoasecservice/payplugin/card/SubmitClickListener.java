/*
 * Handles the submit button of the card input page. It hides the keyboard and rejects an empty
 * card id or password with a toast. Otherwise it stores the inputs and the derived denomination on
 * the page, then builds and shows a non-cancelable confirmation dialog. The dialog's confirm
 * button hands off to ConfirmClickListener, which sends the charge, and its cancel button only
 * closes the dialog.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.card;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.elraria.nmarket.pay.nduoasecservice.ui.PayDialog;
import com.elraria.nmarket.pay.nduoasecservice.utils.NumberFormatUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

final class SubmitClickListener implements View.OnClickListener{
	final CardPayPage owner;

	SubmitClickListener(CardPayPage owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View view) {
		
		InputMethodManager imm = (InputMethodManager) owner.activity.getSystemService(Activity.INPUT_METHOD_SERVICE);  
		View v = owner.activity.getCurrentFocus();
		if (v != null) {  
		    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);  
		}
		
		String cardIdInput = owner.cardIdInput.getText().toString();
		String cardPassword = owner.cardPasswordInput.getText().toString();
		// The id is checked before the password, so when both are empty only the id prompt
		// appears; whitespace-only input passes, because isEmpty checks only the length.
		if (TextUtils.isEmpty(cardIdInput)) {
			Toast.makeText(owner.activity, 
					ResourceUtil.getIdentifier(owner.activity, "string", "appchina_pay_pleast_input_id"), 
					Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(cardPassword)) {
			Toast.makeText(owner.activity, 
					ResourceUtil.getIdentifier(owner.activity, "string", "appchina_pay_pleast_input_pwd"), 
					Toast.LENGTH_SHORT).show();
			return;
		}

		owner.cardId = cardIdInput;
		owner.cardPassword = cardPassword;
		
		// Integer division by 100 drops the remainder: price 1050 gives "10" and price 99 gives
		// "0".
		owner.denomination = String.format("%d", (owner.order.price / 100));
		
		final PayDialog dialog = new PayDialog(owner.activity);
		View messageView = owner.activity
				.getLayoutInflater()
				.inflate(ResourceUtil.getIdentifier(
						owner.activity, "layout", "appchina_pay_dianka_confirm"), null);
		TextView titleText  = (TextView) messageView.findViewById(ResourceUtil.getIdentifier(owner.activity, "id", "title"));
		TextView typeText   = (TextView) messageView.findViewById(ResourceUtil.getIdentifier(owner.activity, "id", "type"));
		TextView denoText   = (TextView) messageView.findViewById(ResourceUtil.getIdentifier(owner.activity, "id", "deno"));
		TextView idText     = (TextView) messageView.findViewById(ResourceUtil.getIdentifier(owner.activity, "id", "id"));
		TextView pwdText    = (TextView) messageView.findViewById(ResourceUtil.getIdentifier(owner.activity, "id", "pwd"));
		View priceLy    = messageView.findViewById(ResourceUtil.getIdentifier(owner.activity, "id", "price_ly"));
		priceLy.setVisibility(View.VISIBLE);
		TextView priceText  = (TextView) messageView.findViewById(ResourceUtil.getIdentifier(owner.activity, "id", "price"));

		typeText.setText(owner.selectedCardType);
		// Parsing back the string built above shows the same whole number with the currency
		// suffix, e.g. "10 元".
		denoText.setText(Integer.parseInt(owner.denomination) + " 元");
		titleText.setText("游戏点卡支付");
		priceText.setText(NumberFormatUtils.formatPrice(owner.order.price, "元"));
		idText.setText(owner.cardId);
		pwdText.setText(owner.cardPassword);
		
		Button submitButton = (Button) messageView.findViewById(
				ResourceUtil.getIdentifier(owner.activity, "id", "submit"));
		Button cancelButton = (Button) messageView.findViewById(
				ResourceUtil.getIdentifier(owner.activity, "id", "cancel"));

		// A new dialog and listener pair is built on each submit, so every confirmation is bound
		// to the inputs current at that press.
		submitButton.setOnClickListener(new ConfirmClickListener(owner, dialog));
                     
		cancelButton.setOnClickListener(new ConfirmCancelListener(owner, dialog));
		// The dialog closes only through its own buttons or a successful payment result, not by
		// back press or an outside touch.
		dialog.setCancelable(false);
		dialog.setDialogView(messageView);
		dialog.show();
	}
}
