/*
 * Reacts to a card-type pick. It loads that type's list of card values from PayConfig, sets the
 * card number and password limits on the ChargePanel, and rebuilds the amount spinner from those
 * values. The panel, label list, amount spinner and formatting settings stay in fields so the
 * AmountSelectListener attached at the end can read them. Each type change replaces both the
 * adapter and that listener.
 */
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
        final Spinner spinner, final String decimalPlaces, final float divisor,
        final String unitSuffix, final TextView totalView) {
        this.host = host;
        this.items = charges;
        this.spinner = spinner;
        this.decimalPlaces = decimalPlaces;
        this.divisor = divisor;
        this.unitSuffix = unitSuffix;
        this.totalView = totalView;
    }


    final ChargePanel host;
    /**
     * Label list that backs the amount spinner's adapter; it is cleared and refilled on every type
     * change.
     */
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
        // The panel's value list is emptied before the type check. Any position other than 0, 1 or
        // 2 keeps this empty list, so the amount spinner gets no entries.
        this.host.cardValues.clear();

        if (position == 0) {
            this.host.cardValues =
                PayConfig.getInstance(this.host.activity)
                    .getValueList("shenzhoufu_pay_szx");

            // Type 0 accepts a 10 to 17 digit card number and an 8 to 21 digit password.
            this.host.cardNoMinLength = 10;
            this.host.cardNoMaxLength = 17;
            this.host.cardPwdMinLength = 8;
            this.host.cardPwdMaxLength = 21;
            this.host.cardNoPattern = "^[0-9]+$";
            this.host.cardPwdPattern = "^[0-9]+$";
        } else if (position == 1) {
            this.host.cardValues =
                PayConfig.getInstance(this.host.activity)
                    .getValueList("shenzhoufu_pay_unicom");

            // Type 1 needs exactly 15 digits for the number and 19 digits for the password.
            this.host.cardNoMinLength = 15;
            this.host.cardNoMaxLength = 15;
            this.host.cardPwdMinLength = 19;
            this.host.cardPwdMaxLength = 19;
            this.host.cardNoPattern = "^[0-9]+$";
            this.host.cardPwdPattern = "^[0-9]+$";
        } else if (position == 2) {
            this.host.cardValues =
                PayConfig.getInstance(this.host.activity)
                    .getValueList("shenzhoufu_pay_telecom");

            // Type 2 needs a 19 character number made of letters or digits, and an 18 digit
            // password.
            this.host.cardNoMinLength = 19;
            this.host.cardNoMaxLength = 19;
            this.host.cardPwdMinLength = 18;
            this.host.cardPwdMaxLength = 18;
            this.host.cardNoPattern = "^[A-Za-z0-9]+$";
            this.host.cardPwdPattern = "^[0-9]+$";
        }

        this.items.clear();

        for (final Iterator iter =
            this.host.cardValues.iterator(); iter.hasNext();)
        {
            // Labels use integer division by 100, so "5000" shows as "50元" and "150" as "1元". A
            // non-numeric value throws NumberFormatException.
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
        // A new AmountSelectListener is made on each type change. It reads the panel's cardValues,
        // which this method has just replaced.
        this.spinner
            .setOnItemSelectedListener(new AmountSelectListener(this));
    }
    
    @Override
    public final void onNothingSelected(final AdapterView parent) {
    }
}
