/*
 * HelpView subclass opened by ShowHubTipsClickListener. It swaps the activity's first tab for the
 * second while help is on screen and swaps them back when back is pressed.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.Activity;
import android.view.ViewGroup;

import com.elraria.nmarket.pay.nduoasecservice.activity.list.HelpView;

final class HubTipsPanel extends HelpView {
    final ShowHubTipsClickListener owner;

    HubTipsPanel(ShowHubTipsClickListener showHubTipsClickListener, Activity host, ViewGroup panel, String tips, String text) {
        super(host, panel, tips, text);
        this.owner = showHubTipsClickListener;
    }

    @Override
    public final void onBeforeHelp() {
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
