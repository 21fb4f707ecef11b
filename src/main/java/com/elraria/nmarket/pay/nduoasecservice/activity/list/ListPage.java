/*
 * Base for list screens. buildView inflates the list layout and finds its back button, ListView
 * and empty text. It lets the subclass adjust them in onViewCreated, adds a footer holding a
 * hidden progress bar and fills a new adapter from items. It then posts the inflated root to
 * PageHandler, which adds it to the container. Subclasses change the adapter through createAdapter
 * and what a response yields through extractItems.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity.list;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elraria.nmarket.pay.nduoasecservice.adapter.PayBaseAdapter;
import com.elraria.nmarket.pay.nduoasecservice.adapter.ChargeCardAdapter;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;
import com.elraria.nmarket.pay.response.PayResponse;

import java.util.List;

public class ListPage {
	protected Activity activity;
    protected ViewGroup container;
    protected PayBaseAdapter adapter;
    protected ListView listView;
    protected ProgressBar loadingBar;
    protected List items;
    
    /**
     * Created while the page is constructed, so it is bound to that thread's Looper, and the view
     * is added to the container on that thread.
     */
    private Handler handler = new PageHandler(this);
    
    protected TextView emptyView;
    protected View backButton;
    
    public ListPage(Activity activity,ViewGroup container){
    	this.activity = activity;
    	this.container = container;
    }
    
    /**
     * The default ignores the response and returns the current items.
     */
    protected List extractItems(PayResponse paramresponse){
    	return items;
    }
    
    protected void onViewCreated(){
    	
    }
    
    protected PayBaseAdapter createAdapter(){
    	return new ChargeCardAdapter(activity);
    }
	
    protected final void buildView() {
        Message msg = new Message();
        msg.what = 0;
        LayoutInflater inflater = activity.getLayoutInflater();
        // This local listView is the inflated root, not the ListView field, and it is what gets
        // posted to the handler.
        View listView = inflater.inflate(ResourceUtil.getResId(activity, "layout", "appchina_pay_query_list"), null);
	    backButton = listView.findViewById(ResourceUtil.getResId(activity, "id", "pay_back_btn"));
	    this.listView = (ListView)listView.findViewById(ResourceUtil.getResId(activity, "id", "pay_list"));
	    emptyView = (TextView)listView.findViewById(ResourceUtil.getResId(activity, "id", "pay_list_null"));
	    
	    // Runs before createAdapter, so the hook can read items but not the new adapter.
	    onViewCreated();
	    
	    this.listView.setCacheColorHint(0);
	    ListView tv = this.listView;
	    loadingBar = new ProgressBar(activity);
	    loadingBar.setProgress(1);
	    loadingBar.setVisibility(ProgressBar.GONE);
	    loadingBar.setIndeterminateDrawable(activity.getResources().getDrawable(ResourceUtil.getResId(activity, "drawable", "appchina_pay_progressbar")));
	    // -2 is WRAP_CONTENT and gravity 17 is CENTER, so the spinner sits centred in the footer.
	    loadingBar.setLayoutParams(new LayoutParams(-2, -2));
	    LinearLayout footView = new LinearLayout(activity);
	    footView.addView(loadingBar);
	    footView.setGravity(17);
	    // The footer is added before setAdapter, as older Android versions require; it becomes the
	    // row after the last item, which ScrollListener relies on.
	    tv.addFooterView(footView);
	    this.listView.setDivider(null);
	    this.adapter = createAdapter(); 
	    this.adapter.setItems(items);
	    this.listView.setAdapter(this.adapter);
	    msg.obj = listView;
	    this.handler.sendMessage(msg);
    }
}
