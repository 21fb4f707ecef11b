/*
 * Reacts to a choice in the fee list by storing the chosen FeeInfo on the PayActivity and showing
 * the amount that applies. It then narrows the activity's pay items to that amount and redraws the
 * goods.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;
import android.widget.AdapterView;

import com.elraria.nmarket.pay.nduoasecservice.utils.NumberFormatUtils;
import com.elraria.nmarket.pay.model.FeeInfo;

final class FeeSelectedListener implements AdapterView.OnItemSelectedListener {
    final PayActivity activity;

    FeeSelectedListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        int fee;
        // position is used directly as an index into userInfo's fee list, so the adapter must list
        // fees in the same order.
        this.activity.selectedChannel = (FeeInfo) this.activity.userInfo.getFeeList().get(position);
        String feeText = "fee = " + this.activity.selectedChannel.getPrice();
        // Fee type 0 uses the activity's finalPrice and any other type uses the channel's own
        // price; for example, finalPrice 10 with a type 1 channel priced 30 gives 30.
        if (this.activity.selectedChannel.getFeeType() == 0) {
            fee = this.activity.finalPrice;
            this.activity.priceView.setText(NumberFormatUtils.formatWithUnit(this.activity.finalPrice, "\u5143"));
        } else {
            fee = this.activity.selectedChannel.getPrice();
            this.activity.priceView.setText(NumberFormatUtils.formatWithUnit(this.activity.selectedChannel.getPrice(), "\u5143"));
        }
        // payItems is replaced before showGoods runs, so the redraw uses the filtered list.
        this.activity.payItems = this.activity.filterPayItems(fee);
        this.activity.showGoods();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
