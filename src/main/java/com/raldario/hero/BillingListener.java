/*
 * Applies each billing result to the game's shared static state in GameScreen and GameAssets. A
 * success frees two shop hero icons, bumps slotC, reloads the armor icons and records the
 * purchase, while a failure shows a short toast.
 */
package com.raldario.hero;

import android.widget.Toast;

import cn.telvebex.gamebilling.core.BillingManager;
import cn.telvebex.gamebilling.core.BillingCallback;
import com.raldario.hero.assets.GameAssets;
import com.raldario.hero.assets.GameScreen;

/**
 * All three callbacks finish the same way: clear GameScreen.pauseScreenShown and resume music, which
 * play() skips while music is off.
 */
final class BillingListener implements BillingCallback
{
	final Main activity;
	
	BillingListener(Main me)
	{
		activity = me;
	}
	
	@Override
	public final void onCancel()
	{
	    GameScreen.pauseScreenShown = false;
	    if (GameScreen.musicPlayer != null)
	    	GameScreen.musicPlayer.play();
	}

	@Override
	public final void onSuccess()
	{
	    GameAssets.recycleBitmap(GameAssets.shopHeroIcon4);
	    GameAssets.recycleBitmap(GameAssets.shopHeroIcon8);
	    GameScreen.slotC++;
	    GameAssets.loadArmorIcons();
		BillingManager.recordPurchase("three");
	    GameScreen.pauseScreenShown = false;
	    if (GameScreen.musicPlayer != null)
	    	GameScreen.musicPlayer.play();
	}

	@Override
	public final void onFailure()
	{
		// Duration 0 equals Toast.LENGTH_SHORT, and the toast takes GameScreen.activity as its
		// context rather than the held activity field.
		Toast.makeText(GameScreen.activity, "付费失败", 0).show();
	    GameScreen.pauseScreenShown = false;
	    if (GameScreen.musicPlayer != null)
	    	GameScreen.musicPlayer.play();
	}
}
