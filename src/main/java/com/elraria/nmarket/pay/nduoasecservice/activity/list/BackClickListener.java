/*
 * Passes a press of the help screen's back button on to the HelpView's onBackClick.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.list;

import android.view.View;
import android.view.View.OnClickListener;

final class BackClickListener implements OnClickListener {
	private HelpView helpView;

	BackClickListener(HelpView helpView) {
		this.helpView = helpView;
	}

	@Override
	public final void onClick(View view) {
		helpView.onBackClick();
	}
}
