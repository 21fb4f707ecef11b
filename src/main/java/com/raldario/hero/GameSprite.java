/*
 * Base for animated game characters. It keeps world position, combat stats and per-action
 * animation state, advances frames by wall-clock time in update and paints the current frame in
 * draw. Frames come either from per-action bitmap arrays or from a SpriteSheet. Subclasses supply
 * think, run each update once the cooldown has expired, and onActionEnd, run when an action other
 * than 0 or 2 runs out of frames. Drawing subtracts screen shake and camera offsets from the world
 * position. The rectangle helpers take the sprite's size from the sheet's offsets or from a
 * bitmap.
 */
package com.raldario.hero;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;

import com.raldario.hero.assets.GameAssets;
import com.raldario.hero.assets.GameScreen;
import com.raldario.hero.screen.BattleScene;

public abstract class GameSprite {
	public int levelState = 0;
    public boolean showEffect = false;

    protected abstract void onActionEnd();

    protected abstract void think();

    /**
     * Ends with the sprite sheet-backed, looping, on action 0 and with every action delay at 100
     * ms. updateImages then reads the sheet's sequence for action 0, so a non-null sheet needs at
     * least one sequence.
     */
    public GameSprite(SpriteSheet spritesheet, float x, float y) {
        drawMode = 0;
        delayCounter = 0;
        defaultAction = 6;
        cooldown = 0;
        sheet = null;
        fromSheet = false;
        range = 10;
        speed = 5;
        knockback = 0;
        stunTime = 0;
        hp = 0;
        maxHp = 0;
        viewMargin = 300;
        cameraOffsetY = 0;
        damage = 0;
        lastFrameTime = 0L;
        imageIndex = 0;
        imageCount = 0;
        looping = false;
        finished = false;
        frameDelay = 100;
        actionDelays = new int[11];
        autoRepeat = true;
        children = new ArrayList();
        posX = x;
        posY = y;
        action = 0;
        sheet = spritesheet;
        fromSheet = true;
        paint = new Paint();
        paint.setAntiAlias(true);
        looping = true;
        imageIndex = 0;
        drawMode = 0;
        // 初始化默认
        for (int i = 0; i < actionDelays.length; i++)
            actionDelays[i] = 100;

        updateImages();
    }
    
    /**
     * Moves one padding step: 3 moves left and 4 right by hitPaddingX, 1 moves up and 2 down by
     * hitPaddingY; any other value does nothing.
     */
    private void nudge(int i) {
        switch (i) {
            case 3:
                posX -= hitPaddingX;
                return;

            case 4:
                posX += hitPaddingX;
                return;

            case 1:
                posY -= hitPaddingY;
                return;

            case 2:
                posY += hitPaddingY;
                return;
        }
    }

    /**
     * Only actions 0 to 10 reset the frame index and reload images. Action -1, which update and
     * draw treat as inactive, keeps the old frame data. The battle level is recorded on every
     * call.
     */
    public void setAction(int action) {
        this.action = action;
        levelState = BattleScene.level;
        if (action >= 0 && action <= 10) {
            imageIndex = 0;
            updateImages();
        }
    }

    /**
     * Ignored for actions outside the array; frameDelay only picks up the new value on the next
     * updateImages.
     */
    public final void setActionDelay(int millis, int action) {
        if (action >= 0 && action < actionDelays.length)
            actionDelays[action] = millis;
    }

    /**
     * Flips about the bitmap's centre before translating, so the mirrored image fills the same box
     * as an unflipped draw at (x, y).
     */
    public final void drawMirrored(Bitmap img, float x, float y, Canvas g) {
        matrix.reset();
        matrix.postScale(-1F, 1.0F, img.getWidth() / 2, img.getHeight() / 2);
        matrix.postTranslate(x, y);
        g.drawBitmap(img, matrix, paint);
    }

    /**
     * drawMode 0 draws normally and any other value draws mirrored. Bitmap frames are drawn only
     * if they overlap the screen, while sheet frames are always drawn. The buff effect comes
     * before the finished check, so it stays visible after a one-shot action has stopped.
     */
    public void draw(Canvas g) {
        if (action == -1 || currentImages == null && sheet == null)
            return;
        updateScreenPosition();
        if (showEffect) {
            // Placed 15 px left of the sprite and one sprite height below its top, at 1.5x scale,
            // on the frame that update cycles through.
            GameAssets.drawBitmapTransform(GameAssets.bossBuffFrames[animFrame], null, screenX - 15F + (float) offsetX, screenY + (float) height + (float) offsetY, 1.5F, 1.5F, 0.0F, 0, null);
        }
        if (finished)
            return;
        if (drawMode == 0) {
            if (fromSheet) {
                sheet.setFlipped(false);
                sheet.draw(g, (int) screenX, (int) screenY, sheet.getSequenceFrames()[action][imageIndex]);
            } else if (screenX > (float) (-currentImages[imageIndex].getWidth()) && screenX < (float) GameScreen.screenWidth && screenY > (float) (-currentImages[imageIndex].getHeight()) && screenY < (float) GameScreen.screenHeight)
                g.drawBitmap(currentImages[imageIndex], screenX, screenY, paint);
        } else if (fromSheet) {
            sheet.setFlipped(true);
            sheet.draw(g, (int) screenX, (int) screenY, sheet.getSequenceFrames()[action][imageIndex]);
        } else if (screenX > (float) (-currentImages[imageIndex].getWidth()) && screenX < (float) GameScreen.screenWidth && screenY > (float) (-currentImages[imageIndex].getHeight()) && screenY < (float) GameScreen.screenHeight)
            drawMirrored(currentImages[imageIndex], screenX, screenY, g);
    }

    /**
     * Steps this sprite one padding unit toward other's centre on each axis where the centres
     * differ by more than the padding. Example: x centres 100 and 110 with hitPaddingX 3 give 103
     * < 110, so nudge(4) moves this sprite right, to centre 103.
     */
    public final void separateFrom(GameSprite other) {
        if (posX + (float) (width / 2) + (float) hitPaddingX < other.posX + (float) (other.width / 2))
            nudge(4);
        else if (posX + (float) (width / 2) - (float) hitPaddingX > other.posX + (float) (other.width / 2))
            nudge(3);
        if (posY + (float) (height / 2) + (float) hitPaddingY < other.posY + (float) (other.height / 2))
            nudge(2);
        else if (posY + (float) (height / 2) - (float) hitPaddingY > other.posY + (float) (other.height / 2))
            nudge(1);
    }

    /**
     * Picks the bitmap array and frame delay for the current action and leaves both unchanged for
     * actions outside 0 to 10. For bitmap sprites, frame count and size come from the first
     * bitmap. For sheet sprites, they come from the action's sequence and the sheet's offsetX and
     * offsetY.
     */
    protected void updateImages() {
        switch (action) {
            case 0:
                currentImages = actionImages0;
                frameDelay = actionDelays[0];
                break;

            case 1:
                currentImages = actionImages1;
                frameDelay = actionDelays[1];
                break;

            case 2:
                currentImages = actionImages2;
                frameDelay = actionDelays[2];
                break;

            case 3:
                currentImages = actionImages3;
                frameDelay = actionDelays[3];
                break;

            case 4:
                currentImages = actionImages4;
                frameDelay = actionDelays[4];
                break;

            case 5:
                currentImages = actionImages5;
                frameDelay = actionDelays[5];
                break;

            case 6:
                currentImages = actionImages6;
                frameDelay = actionDelays[6];
                break;

            case 7:
                currentImages = actionImages7;
                frameDelay = actionDelays[7];
                break;

            case 8:
                currentImages = actionImages8;
                frameDelay = actionDelays[8];
                break;

            case 9:
                currentImages = actionImages9;
                frameDelay = actionDelays[9];
                break;

            case 10:
                currentImages = actionImages10;
                frameDelay = actionDelays[10];
                break;
        }
        if (currentImages != null && !fromSheet) {
            imageCount = currentImages.length;
            width = currentImages[0].getWidth();
            height = currentImages[0].getHeight();
        } else if (fromSheet && sheet != null) {
            imageCount = sheet.getSequenceFrames()[action].length;
            width = sheet.offsetX;
            height = sheet.offsetY;
        }
    }

    public final void setDrawMode(int mode) {
        drawMode = mode;
    }

    public final void setSpeed(int i) {
        speed = i;
    }

    /**
     * cooldown falls by one per call, and think runs only once it is 0 and the global invincible
     * flag is off. Animation then advances at most one frame per call, once more than frameDelay
     * ms have passed.
     */
    public void update() {
        if (action == -1)
            return;
        if (cooldown > 0)
            cooldown--;
        if (!GameScreen.invincible && cooldown <= 0)
            think();
        if (currentImages == null && sheet == null)
            return;
        if (finished)
            return;
        long currentTime = System.currentTimeMillis();
        // 特效帧循环
        if (animFrame++ >= GameAssets.bossBuffFrames.length - 1)
            animFrame = 0;
        if (currentTime - lastFrameTime > frameDelay) {
            imageIndex++;
            lastFrameTime = currentTime;
            // Past the last frame, actions other than 0 and 2 call onActionEnd (skipped while
            // invincible). They then return to action 0 when autoRepeat is set and onActionEnd did
            // not set the action to -1. Actions 0 and 2 restart when looping is set; otherwise
            // finished freezes update and stops the body being drawn.
            if (imageIndex >= imageCount)
                if (action != 0 && action != 2) {
                    if (!GameScreen.invincible)
                        onActionEnd();
                    if (action != -1 && autoRepeat)
                        setAction(0);
                } else {
                    finished = true;
                    if (looping) {
                        finished = false;
                        imageIndex = 0;
                    }
                }
        }
    }

    /**
     * Uses the sheet width widened by boundPadding on both sides and the middle half of the
     * height, shifted by boundTop and boundBottom. For example, height 80 with bounds 0 gives
     * posY+20 to posY+60. Bitmap sprites use the first idle bitmap and also add boundLeft and
     * boundRight.
     */
    public Rect getHitBox() {
        if (fromSheet)
            return new Rect((int) (posX - (float) boundPadding), (int) (posY + (float) boundTop) + sheet.offsetY / 4, (int) (posX + (float) boundPadding) + sheet.offsetX, (int) (posY + (float) boundBottom) + 3 * sheet.offsetY / 4);
        else
            return new Rect((int) ((posX + (float) boundLeft) - (float) boundPadding), (int) (posY + (float) boundTop) + actionImages0[0].getHeight() / 4, (int) (posX + (float) boundRight + (float) boundPadding) + actionImages0[0].getWidth(), (int) (posY + (float) boundBottom) + 3 * actionImages0[0].getHeight() / 4);
    }

    public final int getAction() {
        return action;
    }

    /**
     * The sprite's box grown by viewMargin on every side.
     */
    public final Rect getViewRect() {
        if (fromSheet)
            return new Rect((int) (posX + (float) (-viewMargin)), (int) (posY - (float) viewMargin), (int) posX + viewMargin + sheet.offsetX, (int) posY + viewMargin + sheet.offsetY);
        else
            return new Rect((int) (posX - (float) viewMargin), (int) (posY - (float) viewMargin), (int) posX + viewMargin + currentImages[0].getWidth(), (int) posY + viewMargin + currentImages[0].getHeight());
    }

    /**
     * Like getHitBox, but without padding or bound offsets.
     */
    public final Rect getBodyRect() {
        if (fromSheet)
            return new Rect((int) posX, (int) posY + sheet.offsetY / 4, (int) posX + sheet.offsetX, (int) posY + 3 * sheet.offsetY / 4);
        else
            return new Rect((int) posX, (int) posY + actionImages0[0].getHeight() / 4, (int) posX + actionImages0[0].getWidth(), (int) posY + 3 * actionImages0[0].getHeight() / 4);
    }

    protected final void updateScreenPosition() {
        screenX = posX - GameScreen.shakeX - (float) cameraOffsetX;
        screenY = posY - GameScreen.shakeY - (float) cameraOffsetY;
    }

    public final int getSpeed() {
        return speed;
    }

    public final int getRange() {
        return range;
    }

    public final int getHitPaddingX() {
        return hitPaddingX;
    }

    public final int getHitPaddingY() {
        return hitPaddingY;
    }

    
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public int delayCounter;
    public int defaultAction;
    protected Paint paint;
    public float screenX;
    public float screenY;
    public int cooldown;
    protected SpriteSheet sheet;
    public int offsetX;
    public int offsetY;
    public int width;
    public int height;
    protected boolean fromSheet = false;
    protected int minFrame = 1;
    protected int maxFrame = 0;
    protected int attackFrame = 0;
    protected int action;
    protected int range = 10;
    protected int speed = 5;
    protected int attackStep = 1;
    protected int moveStep = 1;
    protected int hitPaddingX = 3;
    protected int hitPaddingY = 2;
    protected int knockback = 0;
    protected int stunTime = 0;
    protected int hp = 0;
    protected int maxHp = 0;
    protected int viewMargin = 300;
    protected int cameraOffsetY = 0;
    protected int cameraOffsetX = 0;
    protected int boundTop = 0;
    protected int boundBottom = 0;
    protected int boundLeft = 0;
    protected int boundRight = 0;
    public int damage = 0;
    protected int boundPadding = 0;
    protected long lastFrameTime = 0L;
    protected int imageIndex = 0;
    protected int imageCount = 0;
    protected boolean looping = false;
    public float posX;
    public float posY;
    protected boolean finished = false;
    protected int frameDelay = 100;
    /**
     * Per-action delays in ms, indexed 0 to 10.
     */
    protected int actionDelays[] = new int[11];
    protected int drawMode;
    protected boolean autoRepeat = true;
    /**
     * One of the actionImages arrays, chosen by updateImages; update and draw stop early only when
     * both this and sheet are null.
     */
    protected Bitmap currentImages[];
    protected Bitmap actionImages0[];
    protected Bitmap actionImages1[];
    protected Bitmap actionImages2[];
    protected Bitmap actionImages3[];
    protected Bitmap actionImages4[];
    protected Bitmap actionImages5[];
    protected Bitmap actionImages6[];
    protected Bitmap actionImages7[];
    protected Bitmap actionImages8[];
    protected Bitmap actionImages9[];
    protected Bitmap actionImages10[];
    Matrix matrix = new Matrix();
    ArrayList children;
    
    protected int animFrame;
}
