/*
 * Shows one splash image over black, fading it in step by step on a 100 ms clock driven by update;
 * at the midpoint it starts a screen shake and loads the menu assets, and once fully faded in it
 * switches the game to scene 1. Touch input is ignored throughout.
 */
package com.raldario.hero.screen;

import android.graphics.Color;
import android.graphics.Paint;
import com.raldario.hero.assets.GameAssets;
import com.raldario.hero.assets.GameScreen;

public final class IntroScreen extends BaseScreen {
    int fadeStep = 0;
    Paint fadePaint = new Paint();
    long lastFrameTime;

    public IntroScreen(GameView gv) { super(gv); }

    @Override
    public final void enter() {
        GameAssets.menuExit2 = GameAssets.loadBitmap("menu/openbg.png");
        lastFrameTime = System.currentTimeMillis();
        fadeStep = 0;
    }

    @Override
    public final void onPress(short x, short y) { }

    @Override
    public final void draw() {
        GameScreen.offscreenCanvas.drawColor(Color.BLACK);
        // Alpha rises by 0x11 per step, so step 8 gives 136 and step 15 gives 255, fully opaque.
        fadePaint.setAlpha(fadeStep * 0x11);
        GameAssets.drawBitmapTransform(GameAssets.menuExit2, null, 40f, 330f, 1.5f, 1.5f, 0, 0, fadePaint);
    }

    @Override
    public final void onMove(short x, short y) { }

    @Override
    public final void update() {
        // Steps advance at most once per 100 ms however often update runs; enter restarts the
        // clock, so the first step comes 100 ms after entry.
        if (System.currentTimeMillis() - lastFrameTime >= 100) {
            lastFrameTime = System.currentTimeMillis();
            fadeStep++;
            if (fadeStep == 8) {
                GameScreen.startShake();
                GameAssets.loadMenuAssets();
            } else if (fadeStep == 0x0F) {
                game.setScene((byte) 1);
            }
        }
    }

    @Override
    public final void onRelease(short x, short y) { }
}
