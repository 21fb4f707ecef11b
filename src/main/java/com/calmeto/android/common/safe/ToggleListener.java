package com.calmeto.android.common.safe;

import android.view.View;

final class ToggleListener implements View.OnClickListener {
    private final boolean fKeepVisible;
    private final boolean fShowSafe;
    final SafeKeyboardActivity activity;

    ToggleListener(SafeKeyboardActivity a, boolean showSafe, boolean keepVisible) {
        this.activity = a;
        this.fShowSafe = showSafe;
        this.fKeepVisible = keepVisible;
    }

    @Override
    public final void onClick(View v) {
        this.activity.loadLetters(!this.fShowSafe, this.fKeepVisible, false);
    }
}
