/*
 * Caches the label and image views of one inflated row, so the adapter can skip repeated view
 * lookups when the row is recycled.
 */
package com.elraria.nmarket.pay.nduoasecservice.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ChargeCardHolder
{
    public TextView label;
    public ImageView image;
    
    final ChargeCardAdapter adapter;
    
    public ChargeCardHolder(ChargeCardAdapter adapter)
    {
        this.adapter = adapter;
    }
}
