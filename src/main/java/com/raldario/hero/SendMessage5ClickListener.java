/*
 * Dialog click handler that sends a payment request for product 5, price 200, via
 * GameScreen.activity with the activity's payAppId and payKey, whichever button.
 */
package com.raldario.hero;

import android.content.DialogInterface;

import com.raldario.hero.assets.GameScreen;

final class SendMessage5ClickListener implements DialogInterface.OnClickListener {
	final Main activity;

	SendMessage5ClickListener(Main main) {
		this.activity = main;
	}

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
      int mProductId = 5;
      int mProductPrice = 200;
      GameScreen.activity.requestPayment(this.activity.payAppId, mProductId, this.activity.payKey, mProductPrice);
    }
}
