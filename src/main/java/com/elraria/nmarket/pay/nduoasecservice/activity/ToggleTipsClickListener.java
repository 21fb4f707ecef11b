/*
 * View click handler that toggles the contact info panel. When the panel is gone, it fills in
 * whichever of the phone, email and time rows have text, then shows the panel and posts message 4
 * with a 5000 ms delay. When the panel is in any other state, it hides it.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.text.TextUtils;
import android.view.View;

final class ToggleTipsClickListener implements View.OnClickListener {
    final PayActivity activity;

    ToggleTipsClickListener(PayActivity payActivity) {
        this.activity = payActivity;
    }

    @Override
    public final void onClick(View v) {
        boolean hasInfo = true;
        // 8 is View.GONE; any other visibility takes the hide branch.
        if (this.activity.cpInfoView.getVisibility() == 8) {
            String cpPhone = this.activity.userInfo.getCpPhone();
            String cpEmail = this.activity.userInfo.getCpEmail();
            String cpTime = this.activity.userInfo.getCpTime();
            // hasInfo starts true and an empty phone sets it false, but any non-empty email or
            // time sets it true again; for example, an empty phone and email with a time set still
            // shows the panel with only the time row.
            if (TextUtils.isEmpty(cpPhone)) {
                hasInfo = false;
            } else {
                this.activity.cpPhoneView.setVisibility(0);
                this.activity.cpPhoneText.setText(cpPhone);
            }
            if (!TextUtils.isEmpty(cpEmail)) {
                hasInfo = true;
                this.activity.cpEmailView.setVisibility(0);
                this.activity.cpEmailText.setText(cpEmail);
            }
            if (!TextUtils.isEmpty(cpTime)) {
                hasInfo = true;
                this.activity.cpTimeView.setVisibility(0);
                this.activity.cpTimeText.setText(cpTime);
            }
            // If all three are empty, the panel stays gone and no message 4 is posted.
            if (hasInfo) {
                this.activity.cpInfoView.setVisibility(0);
                this.activity.handler.sendEmptyMessageDelayed(4, 5000L);
                return;
            }
            return;
        }
        this.activity.cpInfoView.setVisibility(8);
    }
}
