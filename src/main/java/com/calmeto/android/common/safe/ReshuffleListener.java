package com.calmeto.android.common.safe;

import android.view.View;

final class ReshuffleListener implements View.OnClickListener {
    final SafeKeyboardActivity activity;

    ReshuffleListener(SafeKeyboardActivity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {
        SafeKeyboardActivity.deleteInput(this.activity);
    }
}
