/*
 * Background loader that runs GameAssets.loadUpdateAssets() off the calling thread and then sets
 * BattleScene.loadStep to 30.
 */
package com.raldario.hero;

import com.raldario.hero.assets.GameAssets;
import com.raldario.hero.screen.BattleScene;

final class LoadThread extends Thread {

	final Skill skill;


	LoadThread(Skill skill) {
		this.skill = skill;
	}

	@Override
	public final void run() {
		GameAssets.loadUpdateAssets();
		BattleScene.loadStep = 30;
	}
}
