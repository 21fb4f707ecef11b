package cn.telvebex.gamebilling.dialog;

import android.view.View;

/**
 * Tap on the billing screen's landscape logo image. Nothing tells what a tap should do, so it does nothing.
 */
final class LandLogoClickListener implements View.OnClickListener {
	LandLogoClickListener(SmsVerifyView owner) {
	}

	@Override
	public void onClick(View v) {
	}
}
