package cn.telvebex.gamebilling.dialog;

import android.view.View;

/**
 * Tap on the billing screen's logo image. Nothing tells what a tap should do, so it does nothing.
 */
final class LogoClickListener implements View.OnClickListener {
	LogoClickListener(SmsVerifyView owner) {
	}

	@Override
	public void onClick(View v) {
	}
}
