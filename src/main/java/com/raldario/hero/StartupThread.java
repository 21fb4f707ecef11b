package com.raldario.hero;

import com.raldario.hero.assets.GameAssets;
import com.raldario.hero.screen.BattleScene;

final class StartupThread extends Thread {

	final Skill battle;

	StartupThread(Skill war) {
		this.battle = war;
	}

	@Override
	public final void run() {
		while (BattleScene.busy || !Skill.enabled) {
			/*nothing to do*/
		}
		GameAssets.loadSkillAssets(this.battle.type);
		this.battle.active = true;
	}
}
