package com.calmeto.android.common.safe;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

final class ControlKeyListener implements View.OnClickListener {
    private final int fMode;
    final SafeKeyboardActivity activity;

    ControlKeyListener(SafeKeyboardActivity a, int mode) {
        this.activity = a;
        this.fMode = mode;
    }

    @Override
    public final void onClick(View v) {
        Button buttonClicked = (Button) v;
        if (buttonClicked.getText().equals(this.activity.modeLabels[0])) {
            this.activity.loadLetters(false, false, true);
        } else if (buttonClicked.getText().equals(this.activity.modeLabels[1])) {
            SafeKeyboardActivity.loadNumbers(this.activity, false);
        } else if (buttonClicked.getText().equals(this.activity.modeLabels[2])) {
            if (this.fMode == 0) {
                this.activity.loadLetters(false, false, true);
                return;
            }
            SafeKeyboardActivity.loadNumbers(this.activity, false);
        } else if (buttonClicked.getText().equals(this.activity.modeLabels[3])) {
            if (this.fMode == 0) {
                this.activity.loadLetters(false, true, true);
            } else {
                SafeKeyboardActivity.loadNumbers(this.activity, true);
            }
        } else if (buttonClicked.getText().equals(this.activity.modeLabels[4])) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("pwdLen", Native.getPasswordLength());
            if (this.activity.saveEnabled) {
                Native.saveLastPwd();
            }
            this.activity.setResult(99, resultIntent);
            this.activity.finish();
        }
    }
}
