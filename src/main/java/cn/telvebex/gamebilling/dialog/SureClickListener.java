package cn.telvebex.gamebilling.dialog;

import android.view.View;

final class SureClickListener implements View.OnClickListener {
	private final SmsVerifyView owner;

	SureClickListener(SmsVerifyView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.confirm();
	}
}
