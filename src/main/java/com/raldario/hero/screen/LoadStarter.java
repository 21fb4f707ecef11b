/*
 * Background thread that spins until Skill.enabled is true, then swaps the hero sprites and clears
 * BattleScene.loading, which lets the completion waiter proceed.
 */
package com.raldario.hero.screen;

import com.raldario.hero.Skill;
import com.raldario.hero.assets.GameAssets;

final class LoadStarter extends Thread {
   final BattleScene owner;

   LoadStarter(BattleScene scene) {
      this.owner = scene;
   }

   @Override
   public final void run() {
      // Spin until skills are enabled.
      while(!Skill.enabled) {
         ;
      }

      GameAssets.switchHeroSprites();
      BattleScene.loading = false;
   }
}
