/*
 * Adds paging state to ListPage: offset starts at 0 and grows by pageSize (10) each time
 * ScrollListener triggers loadMore. loadCallback holds the first-page callback, and moreCallback,
 * which ScrollListener creates on first use, gets the later pages.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.list;

import android.app.Activity;
import android.view.ViewGroup;

import com.elraria.nmarket.pay.nduoasecservice.adapter.PayBaseAdapter;
import com.elraria.nmarket.pay.nduoasecservice.adapter.QueryRecordAdapter;
import com.elraria.nmarket.pay.nduoasecservice.task.PayTaskCallback;
import com.elraria.nmarket.pay.nduoasecservice.task.ProgressDialogTask;

public abstract class PagedListPage extends ListPage {
	protected int pageSize = 10;
    protected int offset = 0;
    protected ProgressDialogTask loadCallback = null;
    protected PayTaskCallback moreCallback = null;
    
	public PagedListPage(Activity activity,ViewGroup container){
		super(activity, container);
	}
	
	public abstract void loadFirst();
	public abstract void loadMore();
	
	@Override
    protected void onViewCreated(){
        // Installed each time the view is built, so scrolling to the footer can ask for the next
        // page.
        listView.setOnScrollListener(new ScrollListener(this));
    }
    
    @Override
    protected PayBaseAdapter createAdapter(){
    	return new QueryRecordAdapter(activity);
    }
}
