package com.raldario.hero;

import android.content.DialogInterface;

import com.raldario.hero.assets.GameScreen;

final class PurchaseDismissListener implements
		android.content.DialogInterface.OnClickListener {
	final Main main;

	PurchaseDismissListener(Main main) {
		this.main = main;
	}

	/**
	 * Declining repeats the billing callbacks' cleanup: pauseScreenShown off and music resumed.
	 */
	@Override
	public final void onClick(DialogInterface dialoginterface, int i) {
		GameScreen.pauseScreenShown = false;
		if (GameScreen.musicPlayer!=null)
        	GameScreen.musicPlayer.play();
	}
}
