package com.raldario.hero.screen;

import com.raldario.hero.Skill;
import com.raldario.hero.assets.GameAssets;

/**
 * Waits for LoadStarter to clear BattleScene.loading, then loads the remaining assets and marks
 * the owning scene as loaded.
 */
final class LoadCompletionWaiter extends Thread {
   final BattleScene owner;

   LoadCompletionWaiter(BattleScene scene) {
      this.owner = scene;
   }

   @Override
   public final void run() {
      // Spin until the scene has finished loading and skills are enabled.
      while(BattleScene.loading || !Skill.enabled) {
         ;
      }

      GameAssets.loadOverAssets();
      this.owner.assetsLoaded = true;
   }
}
