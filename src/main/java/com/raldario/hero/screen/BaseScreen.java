package com.raldario.hero.screen;

/**
 * One screen of the game. Touch coordinates arrive as shorts, and touchX/touchY can keep the press
 * point so a later release can be compared with it.
 */
public abstract class BaseScreen {
    public GameView game;
    public short touchX = 0;
    public short touchY = 0;
    public short lastX = 0;
    public short lastY = 0;
    public short startX = 0;
    public short startY = 0;

    public BaseScreen(GameView game) {
        this.game = game;
    }

    public abstract void enter();           // called when this screen becomes active
    public abstract void onPress(short x, short y);   // touch down
    public abstract void draw();            // render screen onto offscreen bitmap
    public abstract void onMove(short x, short y);    // touch drag
    public abstract void update();          // called every timer tick
    public abstract void onRelease(short x, short y); // touch up
}
