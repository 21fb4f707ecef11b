/*
 * Holds the four text views of one consumption row, so a recycled row can be refilled without
 * looking its views up again.
 */
package com.elraria.nmarket.pay.nduoasecservice.adapter;

import android.widget.TextView;

public final class ConsumeRecordHolder
{
    public TextView date;

    public TextView content;

    public TextView ware;
    
    public TextView channel;

    final ConsumeRecordAdapter adapter;

    public ConsumeRecordHolder(ConsumeRecordAdapter adapter)
    {
        this.adapter = adapter;
    }
}
