package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

/**
 * Listener for spinner item selection.
 *
 * On select, sets the card serial and type name fields on the panel.
 */
final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    final ChargePanel owner;
    final ArrayList values;
    final ArrayList labels;

    SpinnerSelectionListener(ChargePanel o, ArrayList values, ArrayList labels) {
        owner = o;
        this.values = values;
        this.labels = labels;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int pos, long id) {
        owner.cardSerial = (String) values.get(pos);
        owner.typeName = (String) labels.get(pos);
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
