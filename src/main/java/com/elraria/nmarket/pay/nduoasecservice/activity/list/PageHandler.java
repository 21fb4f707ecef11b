/*
 * Runs on the Looper of the thread that built the ListPage. For message 0 it adds the posted view
 * to the page's container, filling it both ways; other codes are ignored.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.list;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

final class PageHandler extends Handler {
	private ListPage page;

	PageHandler(ListPage page) {
		super();
		this.page = page;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			page.container.addView(((View) msg.obj), new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
			break;
		}
	}
}
