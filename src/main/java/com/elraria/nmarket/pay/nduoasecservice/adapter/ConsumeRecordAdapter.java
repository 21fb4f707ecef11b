/*
 * Renders consumption records as list rows with four text fields: date and time, content with a
 * formatted amount, ware with channel, and the cp value. Rows are recycled through a holder kept
 * in the view tag. The items list comes from the base adapter's setItems or addItems.
 */
package com.elraria.nmarket.pay.nduoasecservice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elraria.nmarket.pay.model.ConsumeRecord;
import com.elraria.nmarket.pay.nduoasecservice.utils.NetworkUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.NumberFormatUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

public final class ConsumeRecordAdapter
    extends PayBaseAdapter
{
    public ConsumeRecordAdapter(Context context)
    {
        super(context);
    }

    /**
     * Gives the same result as the base count: no list and an empty list both yield zero.
     */
    public final int getCount()
    {
        if (items == null || items.size() == 0)
            return 0;
        else
            return items.size();
    }

    public final View getView(int position, View view, ViewGroup parent)
    {
        ConsumeRecordHolder holder;
        // Every item must be a ConsumeRecord, or this cast fails before any view work is done.
        ConsumeRecord record = (ConsumeRecord)items.get(position);
        if (view == null)
        {
            holder = new ConsumeRecordHolder(this);
            view = inflater.inflate(ResourceUtil.getResourceId(context, "layout", "appchina_pay_listview_consume_item"), null);
            holder.date = (TextView)view.findViewById(ResourceUtil.getResourceId(context, "", "charge_date"));
            holder.content = (TextView)view.findViewById(ResourceUtil.getResourceId(context, "", "charge_content"));
            holder.ware = (TextView)view.findViewById(ResourceUtil.getResourceId(context, "", "charge_ware"));
            holder.channel = (TextView)view.findViewById(ResourceUtil.getResourceId(context, "", "charge_cp"));
            view.setTag(holder);
        } else
        {
            holder = (ConsumeRecordHolder)view.getTag();
        }
        String s = record.getDate();
        // Only a 14-character timestamp is split into a date and a time; any other length leaves
        // the date view as it was.
        if (!TextUtils.isEmpty(s) && s.length() == 14)
            holder.date.setText((new StringBuilder(String.valueOf(NetworkUtils.formatDate(s)))).append(" ").append(NetworkUtils.formatTime(s)).toString());
        // String.valueOf turns a null content into the text "null" instead of throwing. The amount
        // goes through NumberFormatUtils with an empty second argument.
        holder.content.setText((new StringBuilder(String.valueOf(record.getContent()))).append(", ").append(NumberFormatUtils.format(record.getAmount(), "")).toString());
        holder.ware.setText((new StringBuilder(String.valueOf(record.getWare()))).append(" ").append(record.getChannel()).toString());
        holder.channel.setText(record.getCp());
        return view;
    }
}
