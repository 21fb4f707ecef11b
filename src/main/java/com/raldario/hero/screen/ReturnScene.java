/*
 * Takes no part in updates or input: entering pauses the current music and swaps in a player for
 * R.raw.bgm8, and each frame draws one fixed line of text.
 */
package com.raldario.hero.screen;

import com.raldario.hero.R;
import com.raldario.hero.assets.GameAssets;
import com.raldario.hero.assets.GameScreen;
import com.raldario.hero.assets.MusicPlayer;

public final class ReturnScene extends BaseScreen {

    public ReturnScene(GameView view) {
        super(view);
    }

    @Override
    public void enter() {
        if (GameScreen.musicPlayer != null) GameScreen.musicPlayer.pause();
        // The new player is not started here; GameView.draw calls play() on it once no transition
        // runs and music is on.
        GameScreen.musicPlayer = new MusicPlayer(GameScreen.activity, R.raw.bgm8);
    }

    @Override
    public void update() {
    }

    @Override
    public void draw() {
        GameAssets.drawText("我 ，回来了！", 426.66666f, 530, 100, null);
    }

    @Override
    public void onPress(short x, short y) {
    }

    @Override
    public void onMove(short x, short y) {
    }

    @Override
    public void onRelease(short x, short y) {
    }

}
