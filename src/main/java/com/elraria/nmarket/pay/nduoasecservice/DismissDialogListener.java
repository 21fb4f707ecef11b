package com.elraria.nmarket.pay.nduoasecservice;

import android.content.DialogInterface;

/**
 * Listener for dismissing a dialog on OK click.
 *
 * On click, dismisses the parent's dialog.
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {

    final ChargeButtonListener parent;

    DismissDialogListener(ChargeButtonListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dlg, int which) {
        parent.dialog.dismiss();
    }
}
