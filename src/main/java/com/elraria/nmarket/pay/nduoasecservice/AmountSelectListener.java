/*
 * Handles a pick in the amount spinner. It records the chosen index on the panel and turns that
 * card value into a money amount, using the scale settings held by the parent
 * CardTypeSpinnerListener. It then writes the formatted total into the parent's text view.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;
import android.widget.AdapterView;

import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

final class AmountSelectListener implements AdapterView.OnItemSelectedListener {
    AmountSelectListener(final CardTypeSpinnerListener listener) {
        this.parent = listener;
    }
    
    /**
     * Supplies the decimal places, divisor, unit suffix and target view, and the panel that owns
     * the card value list.
     */
    final CardTypeSpinnerListener parent;
    
    @Override
    public final void onItemSelected(
        final AdapterView adapterView,
        final View view,
        final int position,
        final long id
    ) {
        // Stored first because the value lookup below reads the index back from the panel.
        this.parent.host.pendingIndex = position;

        // The value string is parsed as an int and divided by the float divisor, so with divisor
        // 100 the value "5000" gives 50.0, printed with decimalPlaces digits after the point.
        final String labelAmount =
            String.format(
                "%1." + this.parent.decimalPlaces + "f",
                Integer.parseInt(
                    (String)this.parent.host.cardValues
                        .get(this.parent.host.pendingIndex)
                        ) / this.parent.divisor
                );

        // Trims one trailing zero. With decimalPlaces "2", "50.00" has length 5, and 5-2+1=4 gives
        // "50.0"; "12.50" gives "12.5".
        final String formattedAmount =
            labelAmount
                .endsWith(
                    "0"
                ) ? labelAmount
                    .substring(
                        0,
                        labelAmount.length()
                            - Integer
                                .parseInt(this.parent.decimalPlaces)
                            + 1
                    ) : labelAmount;

        // The formatted amount plus the unit suffix becomes the argument of the total string
        // resource.
        final String totalText =
            ((ChargePanel)this.parent.host).activity
                .getString(
                    ResourceUtil.getResId(
                        ((ChargePanel)this.parent.host).activity,
                        "string",
                        "appchina_pay_chargetotal"
                    ),
                    formattedAmount + this.parent.unitSuffix
                );
        this.parent.totalView.setText(totalText);
    }
    
    @Override
    public final void onNothingSelected(final AdapterView adapterView) {
        // Falls back to the first amount when the spinner has nothing selected.
        this.parent.host.pendingIndex = 0;
    }
}
