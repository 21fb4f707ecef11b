/*
 * ConsumeHistoryPage subclass started by ShowPanelClickListener. It takes over the activity's
 * second tab once its list has loaded and gives the first tab back when back is pressed.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.Activity;
import android.view.ViewGroup;

import com.elraria.nmarket.pay.nduoasecservice.activity.list.ConsumeHistoryPage;

final class PanelController extends ConsumeHistoryPage {
    final ShowPanelClickListener owner;

    PanelController(ShowPanelClickListener showPanelClickListener, Activity host, ViewGroup panel) {
        super(host, panel);
        this.owner = showPanelClickListener;
    }

    @Override
    public final void onListLoaded() {
        this.owner.activity.exitEnabled = false;
        this.owner.activity.tab1Scroll.setVisibility(8);
        this.owner.activity.tab2Layout.removeAllViews();
        this.owner.activity.tab2Layout.setVisibility(0);
    }

    @Override
    public final void onBackClick() {
        this.owner.activity.exitEnabled = true;
        this.owner.activity.tab1Scroll.setVisibility(0);
        this.owner.activity.tab2Layout.setVisibility(8);
    }
}
