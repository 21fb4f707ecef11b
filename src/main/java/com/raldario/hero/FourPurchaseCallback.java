package com.raldario.hero;

import android.widget.Toast;

import cn.telvebex.gamebilling.core.BillingCallback;
import cn.telvebex.gamebilling.core.BillingManager;
import com.raldario.hero.assets.GameAssets;
import com.raldario.hero.assets.GameScreen;

/**
 * Result handler for the "four" purchase; every outcome clears pauseScreenShown and resumes music.
 */
final class FourPurchaseCallback implements BillingCallback {
    @Override
    public final void onCancel() {
        GameScreen.pauseScreenShown = false;
        if (GameScreen.musicPlayer != null) {
            GameScreen.musicPlayer.play();
        }
    }

    @Override
    public final void onSuccess() {
        // The current shop sword icons are recycled before slotD rises and the icons are
        // loaded again.
        GameAssets.recycleBitmap(GameAssets.shopSsJian);
        GameAssets.recycleBitmap(GameAssets.shopSJian);
        GameScreen.slotD++;
        GameAssets.loadJianSpecialIcons();
        BillingManager.recordPurchase("four");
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
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(GameScreen.activity, "付费失败", 0).show();
    }

    FourPurchaseCallback(Main main) {
        this.main = main;
    }

    final Main main;
}
