package com.calmeto.android.common.safe;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

final class ControlKeyListener implements View.OnClickListener {
    private final int fType;
    final SafeKeyboardActivity activity;

    ControlKeyListener(SafeKeyboardActivity a, int type) {
        this.activity = a;
        this.fType = type;
    }

    @Override
    public final void onClick(View v) {
        Button buttonClicked = (Button) v;
        if (buttonClicked.getText().equals(this.activity.buttonLabels[0])) {
            this.activity.setKeyboard(false, false, true);
        } else if (buttonClicked.getText().equals(this.activity.buttonLabels[1])) {
            SafeKeyboardActivity.handleClear(this.activity, false);
        } else if (buttonClicked.getText().equals(this.activity.buttonLabels[2])) {
            if (this.fType == 0) {
                this.activity.setKeyboard(false, false, true);
                return;
            }
            SafeKeyboardActivity.handleClear(this.activity, false);
        } else if (buttonClicked.getText().equals(this.activity.buttonLabels[3])) {
            if (this.fType == 0) {
                this.activity.setKeyboard(false, true, true);
            } else {
                SafeKeyboardActivity.handleClear(this.activity, true);
            }
        } else if (buttonClicked.getText().equals(this.activity.buttonLabels[4])) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("", Native.getPasswordLength());
            if (this.activity.savePassword) {
                Native.saveLastPwd();
            }
            this.activity.setResult(99, resultIntent);
            this.activity.finish();
        }
    }
}
