/*
 * Button handler for the no-network dialog shown by PayClickListener: pressing it only dismisses
 * the dialog and leaves the panel as it was.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.content.DialogInterface;

final class DismissListener implements android.content.DialogInterface.OnClickListener {
    final PayClickListener clickListener;

    DismissListener(PayClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
