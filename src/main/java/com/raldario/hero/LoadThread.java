package com.raldario.hero;

import com.raldario.hero.assets.GameAssets;
import com.raldario.hero.screen.BattleScene;

final class LoadThread extends Thread {

	final Skill battle;


	LoadThread(Skill war) {
		this.battle = war;
	}

	@Override
	public final void run() {
		GameAssets.loadUpdateAssets();
		BattleScene.loadStep = 30;
	}
}
