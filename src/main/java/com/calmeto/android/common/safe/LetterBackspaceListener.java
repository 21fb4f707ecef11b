package com.calmeto.android.common.safe;

import android.view.View;

final class LetterBackspaceListener implements View.OnClickListener {
    final SafeKeyboardActivity activity;

    LetterBackspaceListener(SafeKeyboardActivity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {
        SafeKeyboardActivity.deleteInput(this.activity);
    }
}
