/*
 * Billing result handler. On all three outcomes it clears the pause-screen flag and resumes music
 * when a player exists. Only success also resumes the battle scene, and only failure shows a short
 * toast.
 */
package com.raldario.hero;

import android.widget.Toast;

import cn.telvebex.gamebilling.core.BillingCallback;
import com.raldario.hero.assets.GameScreen;
import com.raldario.hero.screen.BattleScene;

final class PurchaseCallbackDialog implements BillingCallback {
	final Main activity;

	PurchaseCallbackDialog(Main main) {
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
		// The battle scene resumes before the pause flag is cleared and the music restarts.
		BattleScene.scene.resume();
     	GameScreen.pauseScreenShown = false;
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
