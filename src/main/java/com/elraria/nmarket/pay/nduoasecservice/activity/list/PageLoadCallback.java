/*
 * Handles the replies to loadMore requests that ScrollListener starts. onFinished shows the footer
 * spinner and detaches the scroll listener, so no second request can start. onResult hides the
 * spinner and, for a non-empty page, appends the items and installs a fresh ScrollListener. An
 * error, a null reply or an empty page leaves the listener detached, which ends paging.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.list;

import android.widget.ProgressBar;

import com.elraria.nmarket.pay.response.PayResponse;
import com.elraria.nmarket.pay.nduoasecservice.task.PayTaskCallback;

final class PageLoadCallback implements PayTaskCallback {
	private ScrollListener scrollListener;

	PageLoadCallback(ScrollListener scrollListener) {
		super();
		this.scrollListener = scrollListener;
	}

	@Override
	public final void onFinished() {
		scrollListener.page.loadingBar.setVisibility(ProgressBar.VISIBLE);
		scrollListener.page.listView.setOnScrollListener(null);
	}

	@Override
	public final void onResult(PayResponse response) {
		scrollListener.page.loadingBar.setVisibility(ProgressBar.GONE);
		if (response != null && response.getCode() == 0) {
			if(scrollListener.page.extractItems(response) == null || scrollListener.page.extractItems(response).size() <= 0){
				scrollListener.page.listView.setOnScrollListener(null);
				return;
			}
			scrollListener.page.adapter.addItems(scrollListener.page.extractItems(response));
			scrollListener.page.adapter.notifyDataSetChanged();
			scrollListener.page.listView.setOnScrollListener(new ScrollListener(scrollListener.page));
		} else {
			scrollListener.page.listView.setOnScrollListener(null);
		}
	}
}
