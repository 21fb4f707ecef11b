package com.calmeto.android.common.safe;

import android.view.View;
import android.widget.Button;

final class LetterKeyListener implements View.OnClickListener {
    final SafeKeyboardActivity activity;

    LetterKeyListener(SafeKeyboardActivity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {
        Button buttonClicked = (Button) v;
        String buttonValue = buttonClicked.getText().toString();
        Native.addInput(buttonValue, 1);
        SafeKeyboardActivity.appendMask(this.activity);
    }
}
