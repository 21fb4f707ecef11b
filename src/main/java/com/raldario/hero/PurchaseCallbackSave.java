package com.raldario.hero;

import android.widget.Toast;

import cn.telvebex.gamebilling.b.l;
import com.raldario.hero.assets.GameAssets;
import com.raldario.hero.assets.GameScreen;

final class PurchaseCallbackSave implements l {
	final Main activity;
	
	PurchaseCallbackSave(Main paramMain) {
		this.activity = paramMain;
	}

	@Override
	public final void a() {
		GameScreen.debugMode = false;
		if (GameScreen.musicPlayer != null) {
			GameScreen.musicPlayer.play();
		}
	}

	@Override
	public final void b() {
     	GameAssets.recycleBitmap(GameAssets.shopSsBishou);
     	GameAssets.recycleBitmap(GameAssets.shopSBishou);
     	GameScreen.slotE++;
     	GameAssets.loadBishouSpecialIcons();
     	cn.telvebex.gamebilling.b.a_2.b("");
     	GameScreen.debugMode = false;
		if (GameScreen.musicPlayer != null) {
			GameScreen.musicPlayer.play();
		}
	}

	@Override
	public final void c() {
		GameScreen.debugMode = false;
		if (GameScreen.musicPlayer != null) {
			GameScreen.musicPlayer.play();
		}
		
		Toast.makeText(GameScreen.activity, "", Toast.LENGTH_SHORT).show();
	}
}
