/*
 * Caches the five text views of one charge-record row (name, date, time, amount and status) for
 * reuse when the row is recycled.
 */
package com.elraria.nmarket.pay.nduoasecservice.adapter;

import android.widget.TextView;

public final class QueryRecordHolder
{
    public TextView date;

    public TextView name;

    public TextView number;

    public TextView status;

    public TextView time;

    final QueryRecordAdapter adapter;

    public QueryRecordHolder(QueryRecordAdapter adapter)
    {
        this.adapter = adapter;
    }
}
