package com.raldario.hero;

import android.widget.Toast;

import cn.telvebex.gamebilling.b.l;
import com.raldario.hero.assets.GameScreen;
import com.raldario.hero.screen.GameView;

final class PurchaseCallbackMain implements l {
	final Main activity;
	
	PurchaseCallbackMain(Main paramMain) {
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
		cn.telvebex.gamebilling.b.a_2.b("");
     	GameScreen.debugMode = false;
     	if (GameView.currentScene == 3) {
     		this.activity.gameView.startStage(10);
     		this.activity.gameView.getCurrentScene().enter();
     	}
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
