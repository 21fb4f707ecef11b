package com.raldario.hero;

import android.widget.Toast;

import cn.telvebex.gamebilling.b.l;
import com.raldario.hero.assets.GameScreen;
import com.raldario.hero.screen.BattleScene;

final class PurchaseCallbackDialog implements l {
	final Main activity;

	PurchaseCallbackDialog(Main paramMain) {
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
		BattleScene.soundManager.resume();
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
