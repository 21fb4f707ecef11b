/*
 * Handler bound to the looper of the thread that creates it, dispatching game messages by what.
 * Codes 0 to 5 store the code in GameScreen.lastIndex and then open the purchase dialog. Code -100
 * initialises BillingManager, sets both sound flags from its music setting and saves them to
 * preferences. Any other code is ignored.
 */
package com.raldario.hero;

import android.os.Handler;
import android.os.Message;

import com.raldario.hero.assets.GameScreen;

final class GameHandler extends Handler {
	final Main activity;

	GameHandler(Main main) {
		super();
		this.activity = main;
	}
	
	@Override
	public final void handleMessage(Message msg) {

		// The message code itself becomes lastIndex, so what 3 leaves lastIndex 3, and it is set
		// before showPurchaseDialog() runs.
		if (msg.what == 0) {
			GameScreen.lastIndex = 0;
			this.activity.showPurchaseDialog();
		} else if (msg.what == 1) {
			GameScreen.lastIndex = 1;
			this.activity.showPurchaseDialog();
		} else if (msg.what == 2) {
			GameScreen.lastIndex = 2;
			this.activity.showPurchaseDialog();
		} else if (msg.what == 3) {
			GameScreen.lastIndex = 3;
			this.activity.showPurchaseDialog();
		} else if (msg.what == 4) {
			GameScreen.lastIndex = 4;
			this.activity.showPurchaseDialog();
		} else if (msg.what == 5) {
			GameScreen.lastIndex = 5;
			this.activity.showPurchaseDialog();
		} else if (msg.what == -100) {
			 // Initialisation comes first because the music setting is read from BillingManager
			 // right after.
			 cn.telvebex.gamebilling.core.BillingManager.init(GameScreen.activity);
			 if (cn.telvebex.gamebilling.core.BillingManager.isMusicEnabled()) {
				GameScreen.soundFxOn = true;
 				GameScreen.musicOn = true;
 				GameScreen.activity.prefsEditor.putBoolean("pool", GameScreen.soundFxOn);
 				GameScreen.activity.prefsEditor.putBoolean("music", GameScreen.musicOn);
 				// Both keys are written in one commit(), which saves synchronously on this thread.
 				GameScreen.activity.prefsEditor.commit();
 				// Music restarts only in the enabled branch and only when a player exists.
 				if (GameScreen.musicPlayer != null) {
 		 			GameScreen.musicPlayer.play();
 				}
			}else {
				GameScreen.soundFxOn = false;
 				GameScreen.musicOn = false;
 				GameScreen.activity.prefsEditor.putBoolean("pool", GameScreen.soundFxOn);
 				GameScreen.activity.prefsEditor.putBoolean("music", GameScreen.musicOn);
 				GameScreen.activity.prefsEditor.commit();
			}
			
		}
	
	}
}
