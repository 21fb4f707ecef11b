/*
 * Reacts to a billing outcome by updating GameScreen's shared state. Success adds 20 to coinCount
 * and confirms with a toast, failure shows a toast, and cancel is silent.
 */
package com.raldario.hero;

import android.widget.Toast;

import cn.telvebex.gamebilling.core.BillingCallback;
import com.raldario.hero.assets.GameScreen;

/**
 * Result handler for the 20-coin purchase; every outcome clears pauseScreenShown and resumes music.
 */
final class TwentyPurchaseCallback
    implements BillingCallback {
  TwentyPurchaseCallback(Main main) {
    this.main = main;
  }

  @Override
  public final void onCancel() {
    GameScreen.pauseScreenShown = false;
    if (GameScreen.musicPlayer!=null)
    	GameScreen.musicPlayer.play();
  }

  @Override
  public final void onSuccess(){
    // The count is raised before the toast, so it is already updated when the confirmation
    // appears.
    GameScreen.coinCount += 20;
    GameScreen.pauseScreenShown = false;
    if (GameScreen.musicPlayer!=null)
    	GameScreen.musicPlayer.play();
    // Duration 0 is Toast.LENGTH_SHORT.
    Toast.makeText(GameScreen.activity, "购买成功，" + " 勾玉数量增加20！ ", 0).show();
  }

  @Override
  public final void onFailure() {
    GameScreen.pauseScreenShown = false;
    if (GameScreen.musicPlayer!=null)
    	GameScreen.musicPlayer.play();
    Toast.makeText(GameScreen.activity, "付费失败", 0).show();
  }

   final Main main;
}
