/*
 * Long-press handler that shows an info dialog with a fixed label followed by the
 * "pay_secservice_build_date" meta-data value, read through NetworkUtils.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.view.View;

import com.elraria.nmarket.pay.nduoasecservice.ui.MessageDialog;
import com.elraria.nmarket.pay.nduoasecservice.utils.NetworkUtils;

final class VersionLongClickListener implements View.OnLongClickListener {
    final PayActivity activity;

    VersionLongClickListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final boolean onLongClick(View v) {
        MessageDialog.showInfo(this.activity, "Storefront_v3.0.15_" + NetworkUtils.getMetaData(this.activity, "pay_secservice_build_date"));
        // Returning false reports the long click as not consumed.
        return false;
    }
}
