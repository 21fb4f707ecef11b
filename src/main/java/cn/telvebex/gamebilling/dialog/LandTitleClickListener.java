package cn.telvebex.gamebilling.dialog;

import android.view.View;

/**
 * Tap on the billing screen's landscape title image. Nothing tells what a tap should do, so it does nothing.
 */
final class LandTitleClickListener implements View.OnClickListener {
	LandTitleClickListener(SmsVerifyView owner) {
	}

	@Override
	public void onClick(View v) {
	}
}
