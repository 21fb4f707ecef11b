/*
 * Billing result handler for the purchase recorded as "two". Success releases two shop bitmaps,
 * increments GameScreen.slotE, reloads the special icons and records the purchase. Every outcome
 * clears the pause flag and restarts music when a player exists, and failure also shows a short
 * toast.
 */
package com.raldario.hero;

import android.widget.Toast;

import cn.telvebex.gamebilling.core.BillingCallback;
import com.raldario.hero.assets.GameAssets;
import com.raldario.hero.assets.GameScreen;

final class PurchaseCallbackSave implements BillingCallback {
	final Main activity;
	
	PurchaseCallbackSave(Main main) {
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
     	// The old shop bitmaps are released first; then slotE goes up by one before
     	// loadBishouSpecialIcons() rebuilds the icons.
     	GameAssets.recycleBitmap(GameAssets.shopSsBishou);
     	GameAssets.recycleBitmap(GameAssets.shopSBishou);
     	GameScreen.slotE++;
     	GameAssets.loadBishouSpecialIcons();
     	cn.telvebex.gamebilling.core.BillingManager.recordPurchase("two");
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
