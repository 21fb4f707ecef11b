package com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** Rows of subject and price, then the body, for the sample checkout. */
final class GoodsAdapter extends BaseAdapter {
    private ArrayList goods;

    GoodsAdapter(ArrayList goods) {
        this.goods = goods;
    }

    public final int getCount() {
        return goods.size();
    }

    public final Object getItem(int i) {
        return goods.get(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Goods g = (Goods) goods.get(i);
        ((TextView) view.findViewById(android.R.id.text1)).setText(g.subject + "  " + g.price);
        ((TextView) view.findViewById(android.R.id.text2)).setText(g.body);
        return view;
    }
}
