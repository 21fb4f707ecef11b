/*
 * Caches the text, icon and button views of one grid cell, so a recycled cell needs no new view
 * lookups.
 */
package com.elraria.nmarket.pay.nduoasecservice.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class PayGridHolder
{
    TextView text;

    ImageView image;

    View button;

    final PayGridAdapter adapter;

    PayGridHolder(PayGridAdapter adapter)
    {
        this.adapter = adapter;
    }
}
