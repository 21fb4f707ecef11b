/*
 * View click handler that opens or closes a details view and a second view together and swaps the
 * arrow image, using the activity's hasTip flag as the shared open state.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;
import android.widget.ImageView;

import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

final class ToggleDetailsClickListener implements View.OnClickListener {
    final PayActivity activity;
    final View detailsView;
    final View extraView;
    final ImageView arrowView;

    ToggleDetailsClickListener(PayActivity payActivity, View details, View divider, ImageView indicator) {
        this.activity = payActivity;
        this.detailsView = details;
        this.extraView = divider;
        this.arrowView = indicator;
    }

    @Override
    public final void onClick(View v) {
        // hasTip true means the views are open, so this click closes both (8 is View.GONE) and
        // shows the down arrow.
        if (this.activity.hasTip) {
            this.activity.hasTip = false;
            this.detailsView.setVisibility(8);
            this.extraView.setVisibility(8);
            // The drawable is looked up by name at run time through ResourceUtil.
            this.arrowView.setImageResource(ResourceUtil.getIdentifier(this.activity, "drawable", "appchina_pay_arrow_down"));
            return;
        }
        // Otherwise both views are shown (0 is View.VISIBLE) with the up arrow, and hasTip is set
        // so the next click closes them.
        this.activity.hasTip = true;
        this.detailsView.setVisibility(0);
        this.extraView.setVisibility(0);
        this.arrowView.setImageResource(ResourceUtil.getIdentifier(this.activity, "drawable", "appchina_pay_arrow_up"));
    }
}
