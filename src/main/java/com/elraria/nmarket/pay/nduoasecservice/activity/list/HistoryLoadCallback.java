/*
 * Gets the first-page reply for ConsumeHistoryPage. Items are replaced only when the code is 0,
 * but the view is built and onListLoaded is called either way, so an error shows whatever items
 * the page already had.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.list;

import android.app.Activity;

import com.elraria.nmarket.pay.response.PayResponse;
import com.elraria.nmarket.pay.nduoasecservice.task.ProgressDialogTask;

final class HistoryLoadCallback extends ProgressDialogTask {
	private ConsumeHistoryPage page;

	HistoryLoadCallback(ConsumeHistoryPage page,Activity activity, int loadingMessageId) {
		super(activity, loadingMessageId);
		this.page = page;
	}

	@Override
	public final void onResult(PayResponse response) {
		super.onResult(response);
		if (response.getCode() == 0) {
			page.items = page.extractItems(response);
		}
		page.buildView();
		page.onListLoaded();
	}
}
