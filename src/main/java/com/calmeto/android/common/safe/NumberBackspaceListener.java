package com.calmeto.android.common.safe;

import android.view.View;

final class NumberBackspaceListener implements View.OnClickListener {
    final SafeKeyboardActivity activity;

    NumberBackspaceListener(SafeKeyboardActivity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {
        SafeKeyboardActivity.deleteInput(this.activity);
    }
}
