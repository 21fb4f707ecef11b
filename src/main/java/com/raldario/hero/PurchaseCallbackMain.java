/*
 * Billing result handler for the purchase recorded as "one". Every outcome clears the pause flag
 * and restarts music if a player exists. On success, when the current scene is 3, it sets subMode
 * to 1, starts transition 10 and re-enters the current scene. Failure also shows a short toast.
 */
package com.raldario.hero;

import android.widget.Toast;

import cn.telvebex.gamebilling.core.BillingCallback;
import com.raldario.hero.assets.GameScreen;
import com.raldario.hero.screen.GameView;

final class PurchaseCallbackMain implements BillingCallback {
	final Main activity;
	
	PurchaseCallbackMain(Main main) {
		this.activity = main;
	}

	@Override
	public final void onCancel() {
		GameScreen.pauseScreenShown = false;
		if (GameScreen.musicPlayer != null) {
			GameScreen.musicPlayer.play();
		}
	}

	@Override
	public final void onSuccess() {
		// The purchase is recorded before the scene check, so it is saved whatever scene is
		// showing.
		cn.telvebex.gamebilling.core.BillingManager.recordPurchase("one");
     	GameScreen.pauseScreenShown = false;
     	if (GameView.currentScene == 3) {
     		GameScreen.subMode = 1; // level 2, the one activation opens
     		this.activity.gameView.startTransition(10);
     		this.activity.gameView.getCurrentScene().enter();
     	}
		if (GameScreen.musicPlayer != null) {
			GameScreen.musicPlayer.play();
		}
	}

	@Override
	public final void onFailure() {
		GameScreen.pauseScreenShown = false;
		if (GameScreen.musicPlayer != null) {
			GameScreen.musicPlayer.play();
		}
		Toast.makeText(GameScreen.activity, "", Toast.LENGTH_SHORT).show();
	}
}
