package com.elraria.nmarket.pay.nduoasecservice.activity.list;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

public final class ScrollListener implements OnScrollListener {
	public ScrollListener(PagedListPage page){
		this.page = page;
		lastVisible = 0;
	}

	final PagedListPage page;
	int lastVisible;

	@Override
	public final void onScroll(AbsListView view, int firstVisible, int visible, int total) {
		// Index of the last visible row, footer included: first 5 and visible 6 give 10.
		lastVisible = firstVisible + visible - 1;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		// The footer sits at index getCount(), so this holds only once the footer is on screen,
		// scrolling has stopped and the last requested page came back full. offset moves first
		// so the request asks for the next page.
		if (lastVisible >= page.adapter.getCount() && scrollState == SCROLL_STATE_IDLE
				&& page.adapter.getCount() >= page.offset + page.pageSize) {
			page.offset += page.pageSize;
			if (page.moreCallback == null) {
				page.moreCallback = new PageLoadCallback(this);
			}
			page.loadMore(); 
		}
	}
}
