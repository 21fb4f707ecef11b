/*
 * Feeds the pay screen a grid of payment types, one cell per ChargeTypeItem, each showing the
 * item's name and an icon. The icon's drawable name is built from the item's numeric id, and cells
 * are reused through a holder kept in the view tag.
 */
package com.elraria.nmarket.pay.nduoasecservice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.activity.data.ChargeTypeItem;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

import java.util.List;

public final class PayGridAdapter extends BaseAdapter
{
    private List items;

    private PayActivity activity;

    /**
     * The list is kept by reference and must not be null, since getCount reads its size directly.
     */
    public PayGridAdapter(PayActivity activity, List list)
    {
        this.activity = activity;
        items = list;
    }

    public final int getCount()
    {
        return items.size();
    }

    public final Object getItem(int position)
    {
        return items.get(position);
    }

    public final long getItemId(int position)
    {
        // The position doubles as the item ID.
        return position;
    }

    public final View getView(int position, View view, ViewGroup parent)
    {
        PayGridHolder holder;
        if (view == null)
        {
            view = LayoutInflater.from(activity).inflate(ResourceUtil.getResourceId(activity, "layout", "appchina_pay_grid_item"), null);
            holder = new PayGridHolder(this);
            holder.image = (ImageView)view.findViewById(ResourceUtil.getResourceId(activity, "", "pay_btn_img"));
            holder.text = (TextView)view.findViewById(ResourceUtil.getResourceId(activity, "", "pay_btn_text"));
            holder.button = view.findViewById(ResourceUtil.getResourceId(activity, "", "pay_btn"));

            view.setTag(holder);
        } else
        {
            holder = (PayGridHolder)view.getTag();
        }

        ChargeTypeItem item = (ChargeTypeItem)items.get(position);
        holder.text.setText(item.name);
        // The id is parsed as an integer first, so an id of "03" gives the drawable suffix 3. A
        // non-numeric id throws NumberFormatException.
        holder.image.setImageResource(ResourceUtil.getResourceId(activity, "drawable", (new StringBuilder("appchina_pay_type_")).append(Integer.parseInt(item.id)).toString()));
        return view;
    }
}
