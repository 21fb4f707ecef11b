/*
 * Lists charge records as rows showing the card type, date, time, amount and a status text. Rows
 * are recycled through a holder in the view tag. The name, date and time are overwritten only when
 * the record has usable data for them, while the amount and status are set on every call.
 */
package com.elraria.nmarket.pay.nduoasecservice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elraria.nmarket.pay.model.ChargeRecord;
import com.elraria.nmarket.pay.nduoasecservice.utils.NetworkUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

public final class QueryRecordAdapter
    extends PayBaseAdapter
{
    public QueryRecordAdapter(Context context)
    {
        super(context);
    }

    public final int getCount()
    {
        if (items == null || items.size() == 0)
            return 0;
        else
            return items.size();
    }

    public final View getView(int position, View view, ViewGroup parent)
    {
        QueryRecordHolder holder;
        // Each item must be a ChargeRecord for this cast to succeed.
        ChargeRecord record = (ChargeRecord)items.get(position);
        if (view == null)
        {
            holder = new QueryRecordHolder(this);
            view = inflater.inflate(ResourceUtil.getResourceId(context, "layout", "appchina_pay_listview_querychare"), null);
            holder.name = (TextView)view.findViewById(ResourceUtil.getResourceId(context, "", "charge_name"));
            holder.date = (TextView)view.findViewById(ResourceUtil.getResourceId(context, "", "charge_date"));
            holder.time = (TextView)view.findViewById(ResourceUtil.getResourceId(context, "", "charge_time"));
            holder.number = (TextView)view.findViewById(ResourceUtil.getResourceId(context, "", "charge_num"));
            holder.status = (TextView)view.findViewById(ResourceUtil.getResourceId(context, "", "charge_status"));

            view.setTag(holder);
        } else
        {
            holder = (QueryRecordHolder)view.getTag();
        }
        // An empty card type leaves the name view as it was.
        if (!TextUtils.isEmpty(record.getCardType()))
            holder.name.setText(record.getCardType());
        String s = record.getChargeTime();
        // A 14-character time string is split by the NetworkUtils formatters into the date view
        // and the time view; with any other length, neither view is set.
        if (!TextUtils.isEmpty(s) && s.length() == 14)
        {
            holder.date.setText(NetworkUtils.formatDate(s));
            holder.time.setText(NetworkUtils.formatTime(s));
        }
        // The amount is divided by 100 as a double before it is filled into the string resource:
        // 1250 becomes "12.5" and 100 becomes "1.0".
        holder.number.setText(context.getString(ResourceUtil.getResourceId(context, "string", "appchina_pay_yuan"), new Object[] {
            String.valueOf((double)record.getPAmount() / 100D)
        }));
        TextView statusView = holder.status;
        s = record.getStatus();
        String statusText;
        if ("".equals(s))
            statusText = "";
        else
        if ("".equals(s))
            statusText = "";
        else
        if ("".equals(s))
            statusText = "";
        else
            statusText = "";
        statusView.setText(statusText);
        return view;
    }
}
