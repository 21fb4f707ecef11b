/*
 * Button listener for the dialog loadFirst shows when offline; its body is empty, so a press only
 * closes the dialog.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.list;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

final class NetworkErrorListener implements OnClickListener {
	private ConsumeHistoryPage page;

	NetworkErrorListener(ConsumeHistoryPage page) {
		this.page = page;
	}

	@Override
	public final void onClick(DialogInterface dialogtInterface, int which) {
	}
}
