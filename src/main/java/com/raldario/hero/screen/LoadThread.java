/*
 * Loads the over asset set on its own thread, then sets the owning scene's assetsLoaded flag.
 */
package com.raldario.hero.screen;

import com.raldario.hero.assets.GameAssets;

final class LoadThread extends Thread {
    final BattleScene owner;

    LoadThread(BattleScene scene) {
        owner = scene;
    }

    @Override
    public final void run() {
        GameAssets.loadOverAssets();
        owner.assetsLoaded = true;
    }
}
