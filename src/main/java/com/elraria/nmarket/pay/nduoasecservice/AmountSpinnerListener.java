/*
 * Reacts to a choice in the amount spinner. It reads the chosen denomination label from the panel
 * and stores the amount times 100 in the panel's cardIndex, which PayClickListener later sends as
 * the order amount. It then shows the converted total in the tip view, using extra as the number
 * of decimals and limit as the divisor, both fixed at construction.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.elraria.nmarket.pay.nduoasecservice.utils.NumberFormatUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

final class AmountSpinnerListener implements
        android.widget.AdapterView.OnItemSelectedListener {
    final String extra;
    final float limit;
    final String tip;
    final TextView tipView;
    final ChargePanel panel;

    AmountSpinnerListener(ChargePanel panel, String extra, float limit, String tip, TextView view) {
        this.panel = panel;
        this.extra = extra;
        this.limit = limit;
        this.tip = tip;
        this.tipView = view;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        // The label's last character is dropped and the rest is parsed as an integer, so a label
        // "10X" gives cardIndex 1000; a remainder that is not an integer makes parseInt throw.
        String price = (String) this.panel.denominations.get(position);
        String payprice = price.subSequence(0, price.length() - 1).toString();
        this.panel.cardIndex = Integer.parseInt(payprice) * 100;
        // extra is spliced in as the precision, so "2" gives "%1.2f"; cardIndex 1000 over limit
        // 100 formats as "10.00".
        String pay = String.format("%1." + this.extra + "f",
                (float) this.panel.cardIndex / this.limit);
        if (pay.endsWith("0")) {
            pay = NumberFormatUtils.trimTrailingZeros(pay);
        }
        // The formatted amount followed by tip fills the placeholder of the charge-total string
        // resource.
        tipView.setText(panel.activity.getString(ResourceUtil.getIdentifier(
                        panel.activity, "string", "appchina_pay_chargetotal"),
                pay + tip));
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
