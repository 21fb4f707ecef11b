/*
 * On a back button press, runs the page's onBackClick, then removes every view from its container,
 * the list included.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.list;

import android.view.View;
import android.view.View.OnClickListener;

final class RetryClickListener implements OnClickListener {
	private ConsumeHistoryPage page;
	RetryClickListener(ConsumeHistoryPage page) {
		this.page = page;
	}
	@Override
	public final void onClick(View view) {
		page.onBackClick();
		page.container.removeAllViews();
	}
}
