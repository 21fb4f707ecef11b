/*
 * Binds each list row to a layout showing an icon and a label, and reuses inflated rows through a
 * holder stored as the view tag. Items are maps whose "name" and "img" entries hold resource IDs,
 * not text.
 */
package com.elraria.nmarket.pay.nduoasecservice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

import java.util.Map;

public final class ChargeCardAdapter
    extends PayBaseAdapter
{
    public ChargeCardAdapter(Context context)
    {
        super(context);
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent)
    {
        ChargeCardHolder holder;
        // A recycled row already carries its holder in the tag, so inflation and view lookups
        // happen only for new rows.
        if (view == null)
        {
            holder = new ChargeCardHolder(this);
            view = inflater.inflate(ResourceUtil.getResourceId(context, "layout", "appchina_pay_listview_chargecard"), null);
            holder.image = (ImageView)view.findViewById(ResourceUtil.getResourceId(context, "", "listbmp"));
            holder.label = (TextView)view.findViewById(ResourceUtil.getResourceId(context, "", "listname"));
            view.setTag(holder);
        } else
        {
            holder = (ChargeCardHolder)view.getTag();
        }
        // Both entries must be Integer resource IDs, because a missing key makes the unboxing
        // throw a NullPointerException.
        Map map = (Map)items.get(position);
        holder.label.setText(((Integer)map.get("name")).intValue());
        holder.image.setBackgroundResource(((Integer)map.get("img")).intValue());
        return view;
    }
}
