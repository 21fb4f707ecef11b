/*
 * Dialog button handler that asks GameScreen.activity to request payment for product 2 at price
 * 200, with the activity's payAppId and payKey, for any button.
 */
package com.raldario.hero;

import android.content.DialogInterface;

import com.raldario.hero.assets.GameScreen;

final class SendMessage2ClickListener implements DialogInterface.OnClickListener {
	final Main activity;

	SendMessage2ClickListener(Main main) {
		this.activity = main;
	}
	
    @Override
    public final void onClick(DialogInterface dialog, int which){
      int mProductId = 2;
      int mProductPrice = 200;
      GameScreen.activity.requestPayment(this.activity.payAppId, mProductId, this.activity.payKey, mProductPrice);
    }
}
