package com.calmeto.android.common.safe;

import android.view.View;
import android.widget.Button;

final class SecureKeyListener implements View.OnClickListener {
    final SafeKeyboardActivity activity;

    SecureKeyListener(SafeKeyboardActivity a) {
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
