/*
 * Background thread that spins until BattleScene.busy is false and Skill.enabled is true, then
 * loads the assets for its skill's type and marks that skill active.
 */
package com.raldario.hero;

import com.raldario.hero.assets.GameAssets;
import com.raldario.hero.screen.BattleScene;

final class StartupThread extends Thread {

	final Skill skill;

	StartupThread(Skill skill) {
		this.skill = skill;
	}

	@Override
	public final void run() {
		while (BattleScene.busy || !Skill.enabled) {
			/*nothing to do*/
		}
		GameAssets.loadSkillAssets(this.skill.type);
		// The skill is marked active only after its assets have finished loading.
		this.skill.active = true;
	}
}
