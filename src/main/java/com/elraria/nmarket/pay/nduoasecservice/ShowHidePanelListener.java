package com.elraria.nmarket.pay.nduoasecservice;

import android.view.View;

/**
 * Listener for show/hide panel toggle buttons.
 *
 * On click, shows one view and hides another.
 */
final class ShowHidePanelListener implements View.OnClickListener {

    final AccountDialog owner;
    final View showView;
    final View hideView;

    ShowHidePanelListener(AccountDialog o, View show, View hide) {
        owner = o;
        showView = show;
        hideView = hide;
    }

    @Override
    public final void onClick(View v) {
        showView.setVisibility(View.VISIBLE);
        hideView.setVisibility(View.GONE);
    }
}
