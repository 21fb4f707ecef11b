package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfig;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.Iterator;

final class CardTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
    CardTypeSpinnerListener(final ChargePanel host, final ArrayList charges,
        final Spinner spinner, final String obj, final float f,
        final String string, final TextView textView) {
        this.host = host;
        this.items = charges;
        this.spinner = spinner;
        this.decimalPlaces = obj;
        this.divisor = f;
        this.unitSuffix = string;
        this.totalView = textView;
    }


    final ChargePanel host;
    final ArrayList items;
    final Spinner spinner;
    final String decimalPlaces;
    final float divisor;
    final String unitSuffix;
    final TextView totalView;
    
    @Override
    public final void onItemSelected(
        final AdapterView adapterView,
        final View view,
        final int position,
        final long id
    ) {
        this.host.pendingType = position;

        this.items.clear();
        this.host.cardValues.clear();

        if (position == 0) {
            this.host.cardValues =
                PayConfig.getInstance(this.host.activity)
                    .getValueList("shenzhoufu_pay_szx");

            this.host.minAmount = 10;
            this.host.maxAmount = 17;
            this.host.decimalPlaces = 8;
            this.host.rateIndex = 21;
            this.host.orderId = "^[0-9]+$";
            this.host.orderNo = "^[0-9]+$";
        } else if (position == 1) {
            this.host.cardValues =
                PayConfig.getInstance(this.host.activity)
                    .getValueList("shenzhoufu_pay_unicom");

            this.host.minAmount = 15;
            this.host.maxAmount = 15;
            this.host.decimalPlaces = 19;
            this.host.rateIndex = 19;
            this.host.orderId = "^[0-9]+$";
            this.host.orderNo = "^[0-9]+$";
        } else if (position == 2) {
            this.host.cardValues =
                PayConfig.getInstance(this.host.activity)
                    .getValueList("shenzhoufu_pay_telecom");

            this.host.minAmount = 19;
            this.host.maxAmount = 19;
            this.host.decimalPlaces = 18;
            this.host.rateIndex = 18;
            this.host.orderId = "^[A-Za-z0-9]+$";
            this.host.orderNo = "^[0-9]+$";
        }

        this.items.clear();

        for (final Iterator iter =
            this.host.cardValues.iterator(); iter.hasNext();)
        {
            final String nominalSymbol =
                Integer.parseInt((String)iter.next()) / 100 + "元";
            this.items.add(nominalSymbol);
        }

        final ArrayAdapter adapter =
            new ArrayAdapter(
                this.host.activity,
                ResourceUtil.getResId(
                    this.host.activity,
                    "layout",
                    "appchina_pay_spinner_selected_view"
                ),
                this.items
            );
        adapter
            .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spinner.setAdapter(adapter);
        this.spinner
            .setOnItemSelectedListener(new AmountSelectListener(this));
    }
    
    @Override
    public final void onNothingSelected(final AdapterView parent) {
    }
}
