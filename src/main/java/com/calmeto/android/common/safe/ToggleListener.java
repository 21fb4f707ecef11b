package com.calmeto.android.common.safe;

import android.view.View;

final class ToggleListener implements View.OnClickListener {
    private final boolean fShuffle;
    private final boolean fUpperCase;
    final SafeKeyboardActivity activity;

    ToggleListener(SafeKeyboardActivity a, boolean upperCase, boolean shuffle) {
        this.activity = a;
        this.fUpperCase = upperCase;
        this.fShuffle = shuffle;
    }

    @Override
    public final void onClick(View v) {
        this.activity.loadLetters(!this.fUpperCase, this.fShuffle, false);
    }
}
