/*
 * Shows the user's consumption history as a paged list. loadFirst checks the network, then asks
 * PayRequestSender for offset 0 with 10 rows, and HistoryLoadCallback stores the items, builds the
 * view and calls onListLoaded. Scrolling to the footer makes ScrollListener advance offset and
 * call loadMore, whose replies go to moreCallback. Subclasses supply onListLoaded, and
 * onBackClick, which the back button reaches.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.list;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elraria.nmarket.pay.protocol.request.BaseRequest;
import com.elraria.nmarket.pay.protocol.request.ConsumeHistoryRequest;
import com.elraria.nmarket.pay.response.HistoryResult;
import com.elraria.nmarket.pay.response.PayResponse;
import com.elraria.nmarket.pay.nduoasecservice.adapter.ConsumeRecordAdapter;
import com.elraria.nmarket.pay.nduoasecservice.adapter.PayBaseAdapter;
import com.elraria.nmarket.pay.nduoasecservice.service.PayRequestSender;
import com.elraria.nmarket.pay.nduoasecservice.utils.NetworkUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

import java.util.List;

public abstract class ConsumeHistoryPage extends PagedListPage {
	
	public ConsumeHistoryPage(Activity activity,ViewGroup container){
		super(activity, container);
	}
	
	/**
	 * Built as a ConsumeHistoryRequest but returned as BaseRequest, so both callers cast it back.
	 */
	private static BaseRequest buildQuery(int offset,int pageSize){
    	ConsumeHistoryRequest request = new ConsumeHistoryRequest();
        request.setOffset(offset);
        request.setPageSize(pageSize);
        return request;
    }
    
    @Override
    protected final List extractItems(PayResponse paramresponse){
    	return ((HistoryResult)paramresponse).getItems();
    }
    
	public abstract void onListLoaded();

	public abstract void onBackClick();
	
	@Override
    protected final void onViewCreated(){
        // This replaces PagedListPage's version, so the scroll listener has to be installed here
        // as well.
        listView.setOnScrollListener(new ScrollListener(this));
        // buildView runs after items are set, so a failed or empty first load ends up here and
        // shows the no-history text instead of the list.
        if (items == null || items.size() == 0) {
        	listView.setVisibility(ListView.GONE);
        	String text = activity.getString(ResourceUtil.getResId(activity, "string", "appchina_pay_no_consume_history"));
        	emptyView.setText(text);
        	emptyView.setVisibility(TextView.VISIBLE);
        } else {
        	// A fully transparent selector hides the row highlight on press.
        	ColorDrawable colorDrawable=new ColorDrawable(Color.rgb(255, 255, 255));
        	colorDrawable.setAlpha(0);
        	listView.setSelector(colorDrawable);
        }
        
        // The back button calls onBackClick and then clears the container.
        backButton.setOnClickListener(new RetryClickListener(this));
    }
	        
    @Override
    protected final PayBaseAdapter createAdapter(){
    	return new ConsumeRecordAdapter(activity);
    }
    
    public final void loadFirst() {
        if (NetworkUtils.isNetworkConnected(activity)) {
            // The callback is kept in loadCallback, and its progress text is the querying-history
            // string.
            loadCallback = new HistoryLoadCallback(this,activity, ResourceUtil.getResId(activity, "string", "appchina_pay_quering_consume_history"));
            PayRequestSender.getInstance().sendChargeRequest(activity, (ConsumeHistoryRequest) buildQuery(0, 10), loadCallback);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(ResourceUtil.getResId(activity, "string", "appchina_pay_client_title"));
            builder.setMessage(ResourceUtil.getResId(activity, "string", "appchina_pay_network_unconnent"));
            // The offline dialog can't be closed with the back key; only its button closes it, and
            // no request is sent.
            builder.setCancelable(false);
            builder.setNegativeButton(ResourceUtil.getResId(activity, "string", "appchina_pay_btn_sure"), new NetworkErrorListener(this));
            builder.create().show();
        }
    }
    
	public final void loadMore() {
		// offset and pageSize are used as they stand, so ScrollListener advances offset and sets
		// moreCallback before calling this.
		PayRequestSender.getInstance().sendChargeRequest(activity, (ConsumeHistoryRequest) buildQuery(offset, pageSize),moreCallback);
	}
}
