package cn.telvebex.gamebilling.dialog;

import android.view.View;

/**
 * Tap on the billing screen's title image. Nothing tells what a tap should do, so it does nothing.
 */
final class TitleClickListener implements View.OnClickListener {
	TitleClickListener(SmsVerifyView owner) {
	}

	@Override
	public void onClick(View v) {
	}
}
