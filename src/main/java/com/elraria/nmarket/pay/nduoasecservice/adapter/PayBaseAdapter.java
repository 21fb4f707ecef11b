/*
 * Shared base for the list adapters. It keeps the context, a layout inflater built from that
 * context, and the raw items list that subclasses cast in getView.
 */
package com.elraria.nmarket.pay.nduoasecservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public class PayBaseAdapter extends BaseAdapter
{
    protected  Context context;

    protected LayoutInflater inflater;

    protected List items;

    public PayBaseAdapter(Context context)
    {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show up in the
     * adapter.
     */
    public final void setItems(List list)
    {
        items = list;
    }

    /**
     * Appends to the current list, so setItems must have been called first. Adding does not notify
     * the attached view of the change.
     */
    public final void addItems(List list)
    {
        items.addAll(list);
    }

    public int getCount()
    {
        if (items == null)
        {
            return 0;
        }
        return items.size();
    }

    public Object getItem(int position)
    {
        return null;
    }

    public long getItemId(int position)
    {
        return 0L;
    }

    public View getView(int position, View view, ViewGroup parent)
    {
        return null;
    }
}
