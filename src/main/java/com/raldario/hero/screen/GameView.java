/*
 * Runs the game's render loop on its own thread and routes touch input to one of seven scenes,
 * picked by the static currentScene index. Each frame, draw() renders the current scene to
 * GameScreen.offscreenCanvas and then hands the result to GameScreen.draw. While
 * GameScreen.transitionKind is nonzero, draw() also paints a loading overlay from the
 * LoadingScreen state and advances a counter every 100 ms. At fixed counter values it recycles and
 * loads asset sets, shows the scene and ends the transition by setting transitionKind back to 0.
 * surfaceCreated starts the loop thread and surfaceDestroyed pauses the game and joins that
 * thread.
 */
package com.raldario.hero.screen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Region;
import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.raldario.hero.Main;
import com.raldario.hero.assets.GameAssets;
import com.raldario.hero.assets.GameScreen;

public final class GameView extends SurfaceView implements SurfaceHolder.Callback, Runnable {
    /**
     * Static, so the index outlives any one view; the constructor re-enters whatever scene it
     * holds, and it must stay in 0..6 to index scenes.
     */
    public static byte currentScene = 0;
    /**
     * Id of the pointer tracked in scene 3; it is handed to another pointer on ACTION_POINTER_UP
     * and reset to 0 on cancel and final up.
     */
    private int pointerId;
    /**
     * Created fresh in each surfaceCreated and joined in surfaceDestroyed.
     */
    Thread thread;
    public static Bitmap splashImage = null;
    /**
     * run() checks this before each frame, so setting it false ends the loop after the current
     * frame.
     */
    boolean running = true;
    /**
     * onTouchEvent does a timed wait of up to 10 ms on this object after handling each event.
     */
    public Object lock = new Object();
    /**
     * Kept between events in logical coordinates, so a failed pointer lookup in scene 3 passes the
     * previous values on to the scene again.
     */
    short upX, upY, downX, downY, moveX, moveY;
    /**
     * The array position is the scene id used by currentScene, setScene and the scene 3 test in
     * onTouchEvent.
     */
    BaseScreen[] scenes; // all scenes, screens
    /**
     * Holds the overlay's counters, offsets and rects; startTransition resets it, and draw() and
     * onTouchEvent read and change it.
     */
    LoadingScreen state = new LoadingScreen();

    /**
     * Instantiates a new game view.
     *
     * @param context the context to which this view is attached
     */
    public GameView(Main context) {
        super(context);
        splashImage = GameAssets.loadBitmap("other/raldario2.png");
        // Without this callback the surface events never reach this view, and the render thread
        // would never start.
        getHolder().addCallback(this);
        setFocusableInTouchMode(true);
        // The seven slots must match the ids used elsewhere: 3 must stay the battle scene, for its
        // multi-pointer touch path.
        scenes = new BaseScreen[7];
        scenes[0] = new IntroScreen(this);
        scenes[1] = new StageScreen(this);
        scenes[2] = new MapScreen(this);
        scenes[3] = new BattleScene(this);
        scenes[4] = new HeroSelectScreen(this);
        scenes[5] = new ShopScreen(this);
        scenes[6] = new ReturnScene(this);
        // Runs after all seven scenes exist, because enter() may be called on any of them,
        // depending on the static index.
        setScene(currentScene);
    }

    /**
     * No bounds check: an index outside 0..6 throws ArrayIndexOutOfBoundsException.
     */
    public final BaseScreen getCurrentScene() {
        return scenes[currentScene];
    }

    /**
     * 切换至指定场景
     *
     * @param scene new scene
     */
    public final void setScene(byte scene) {
        // The index is stored before enter() runs, so an id outside 0..6 leaves currentScene
        // invalid after the exception. Entering the current scene again calls enter() again.
        currentScene = scene;
        scenes[currentScene].enter();
    }

    /**
     * A nonzero kind starts the transition overlay in draw() and decides which asset sets are
     * recycled at counter 5 and loaded at counter 7. sceneShown stays false until counter 8, so
     * the scene is not drawn while assets change.
     */
    public final void startTransition(int kind) {
        GameScreen.transitionKind = kind;
        state.reset(); // reset loadingscreen state
        GameScreen.sceneShown = false;
    }

    /**
     * 在canvas上画出游戏场景
     *
     * @param canvas - the canvas to be drew
     */
    @Override
    public final void draw(Canvas canvas) {
        // While paused, only the black fill and text reach the screen: the scene is neither drawn
        // nor updated, and the transition counter does not advance.
        if (GameScreen.pauseScreenShown) {
            GameScreen.offscreenCanvas.drawColor(Color.BLACK);
            GameAssets.drawText("暂停中。。。。", 426.66666f, 360, 100, null);
            GameScreen.draw(canvas);
        } else {
            // Called on every non-paused frame with no transition and music on, so music paused at
            // counter 7 resumes here as well as at counter 8.
            if (GameScreen.transitionKind == 0 && GameScreen.musicOn && !GameScreen.pauseScreenShown
                    && GameScreen.musicPlayer != null) {
                GameScreen.musicPlayer.play();
            }
            // The scene is drawn only after counter 8 of a transition, and updated only once
            // transitionKind returns to 0. Exceptions are printed, not thrown, so a failing scene does
            // not stop the render loop.
            try {
                if (GameScreen.sceneShown)
                    this.scenes[currentScene].draw();
                if (!GameScreen.sceneFrozen && GameScreen.transitionKind == 0)
                    this.scenes[currentScene].update();
            } catch (Exception e) {
                e.printStackTrace();
            }
            LoadingScreen loading = this.state;
            if (GameScreen.transitionKind != 0) {
                // Paired with restore() near the end of this block, so the clip set below applies
                // to this frame's overlay only.
                GameScreen.offscreenCanvas.save();
                Region reg = new Region();
                // draw action
                if (loading.variant == 0) { // 荧幕分割
                    // Variant 0 covers the 1280x720 area with a 32x18 grid of 40 px tiles, each
                    // inset by 40 - spacing per side, so its width is 2 * spacing - 40. For
                    // example, spacing 40 gives full 40 px tiles, 30 gives 20 px and 20 gives
                    // empty tiles. tileRects needs at least 576 slots.
                    int count = 0;
                    for (int x = 0; x < 32; x++) {
                        for (int y = 0; y < 18; y++) {
                            loading.tileRects[count] = new Rect(x * 40 + (40 - loading.spacing),
                                    y * 40 + (40 - loading.spacing),
                                    (x + 1) * 40 + (loading.spacing - 40), (y + 1) * 40 + (loading.spacing - 40));
                            reg.op(loading.tileRects[count], Region.Op.UNION);
                            count++;
                        }
                    }
                } else if (loading.variant == 1) { // 错位
                    // Variant 1 cuts the screen into 72 px rows that move apart: even rows shift
                    // right by offsetX and odd rows shift left. For example, offsetX 200 gives
                    // even rows from 200 to 1480 and odd rows from -200 to 1080.
                    for (int i = 0; i < loading.digitRects.length; i++) {
                        if (i % 2 == 0)
                            loading.digitRects[i] = new Rect(loading.offsetX, i * 72, 1280 + loading.offsetX,
                                    (i + 1) * 72);
                        else
                            loading.digitRects[i] = new Rect(-loading.offsetX, i * 72, 1280 - loading.offsetX,
                                    (i + 1) * 72);
                        reg.op(loading.digitRects[i], Region.Op.UNION);
                    }
                } else if (loading.variant == 2) {
                    // Variant 2 builds four vertical strips that trail offsetX. The strips are 5,
                    // 15 and 20 px wide, and the last spans 1285 px and ends 150 px behind
                    // offsetX.
                    for (int i = 0; i < loading.buttonRects.length; i++) {
                        switch (i) {
                            case 0:
                                loading.buttonRects[0] = new Rect(loading.offsetX - 5, 0, loading.offsetX, 720);
                                break;
                            case 1:
                                loading.buttonRects[1] = new Rect(loading.offsetX - 30, 0, loading.offsetX - 15, 720);
                                break;
                            case 2:
                                loading.buttonRects[2] = new Rect(loading.offsetX - 80, 0, loading.offsetX - 60, 720);
                                break;
                            case 3:
                                loading.buttonRects[3] = new Rect(loading.offsetX - 1280 - 155, 0,
                                        loading.offsetX - 150, 720);
                                break;
                        }
                        reg.op(loading.buttonRects[i], Region.Op.UNION);
                    }
                    // XOR keeps the parts of screenRect that no strip covers, plus any strip area
                    // outside screenRect, so the overlay shows only in the gaps.
                    reg.op(loading.screenRect, Region.Op.XOR);
                }
                // The rects are joined in a Region: Canvas clips by intersection only.
                if (loading.variant < 3)
                    GameScreen.offscreenCanvas.clipPath(reg.getBoundaryPath());
                // With loadingFlag 0 the overlay types out imagePaths line by line from y = 545,
                // 55 px apart. Earlier lines are drawn whole, and the line at stage is drawn only
                // up to phase characters.
                if (loading.loadingFlag == 0) {
                    GameScreen.offscreenCanvas.drawColor(Color.BLACK);
                    for (int i = 0; i <= loading.stage; i++) {
                        if (i == loading.stage)
                            try {
                                // Any exception from this partial draw is dropped, and the line is
                                // left out of this frame.
                                GameScreen.offscreenCanvas.drawText(loading.imagePaths[i], 0, loading.phase, 155,
                                        i * 55 + 545, loading.textPaint);
                            } catch (Exception e) {

                            }
                        else
                            GameScreen.offscreenCanvas.drawText(loading.imagePaths[i], 155, i * 55 + 545,
                                    loading.textPaint);
                    }
                    // textSize serves as the delay in milliseconds between revealed characters.
                    if (System.currentTimeMillis() - loading.startTime >= loading.textSize) {
                        loading.startTime = System.currentTimeMillis();
                        // phase is compared before it is incremented. For a 3-character line, the
                        // ticks at phase 0 and 1 reveal one more character each, and the tick at
                        // phase 2 moves to the next line with phase 0. The last index is never
                        // passed, and once stage reaches it nothing advances here.
                        if (loading.stage != loading.imagePaths.length - 1)
                            if (loading.phase++ >= loading.imagePaths[loading.stage].length() - 1) {
                                loading.stage++;
                                loading.phase = 0;
                                if (loading.stage >= loading.imagePaths.length - 1) {
                                    loading.phase = 0;
                                    loading.stage = loading.imagePaths.length - 1;
                                }
                            }
                    }
                } else {
                    // In image mode, reserveBitmaps are drawn at 1.5x as pairs split around x =
                    // 640. Left pieces move left by offsetX and right pieces move right, so
                    // offsetX 0 shows them closed.
                    GameAssets.drawBitmapTransform(GameAssets.reserveBitmaps[0], null, 0 - loading.offsetX, 0, 1.5f,
                            1.5f, 0, 0, null);
                    GameAssets.drawBitmapTransform(GameAssets.reserveBitmaps[0], null, 640 + loading.offsetX, 0, 1.5f,
                            1.5f, 0, 1, null);
                    GameAssets.drawBitmapTransform(GameAssets.reserveBitmaps[1], null, 390 - loading.offsetX, 162,
                            1.5f, 1.5f, 0, 0, null);
                    GameAssets.drawBitmapTransform(GameAssets.reserveBitmaps[2], null, 640 + loading.offsetX, 162,
                            1.5f, 1.5f, 0, 0, null);
                    GameAssets.drawBitmapTransform(GameAssets.reserveBitmaps[3], null, 499 - loading.offsetX, 428,
                            1.5f, 1.5f, 0, 0, null);
                    GameAssets.drawBitmapTransform(GameAssets.reserveBitmaps[4], null, 640 + loading.offsetX, 428,
                            1.5f, 1.5f, 0, 0, null);
                    // In variant 3, before counter 5 the halves close by 264 per frame, clamped to
                    // 0 on the frame after offsetX goes negative. For example, 600 becomes 336,
                    // then 72, then -192, then 0. From counter 10 they open by 128 per frame,
                    // ending the transition once offsetX reaches 640, which takes 5 frames from 0.
                    if (loading.variant == 3) {
                        if (loading.counter >= 10) {
                            loading.offsetX += 2 * 64;
                            if (loading.offsetX >= 1280 / 2) {
                                GameScreen.transitionKind = 0;
                            }
                        } else if (loading.counter < 1 * 5) {
                            if (loading.offsetX > 0)
                                loading.offsetX -= 2 * 132;
                            else if (loading.offsetX < 0) {
                                loading.offsetX = 0;
                            }
                        }
                    }
                    // Shown while the counter is 2 through 8. 0.8 * 3 / 4 = 0.6 is half the 1.2x
                    // width, so a 400 px image, drawn 480 px wide from x 400, is centred on 640 if
                    // offX is its left edge.
                    if (loading.counter >= 2 && loading.counter < 9) {
                        float offX = 640.0f - (float) (loading.loadTextImage.getWidth() * 0.8) * 3 / 4;
                        GameAssets.drawBitmapTransform(loading.loadTextImage, null, offX, 565, 1.2f, 1.2f, 0,
                                0, null);
                    }
                }
                // Ties the counter to wall time: it rises at most once per 100 ms whatever the
                // frame rate, so counter 5 is about half a second into the transition.
                if (System.currentTimeMillis() - loading.lastUpdateTime >= 100) {
                    loading.lastUpdateTime = System.currentTimeMillis();
                    loading.counter++;
                    // Recycling at 5 comes before loading at 7, so the old set is freed before the
                    // new one is read. transitionKind values without a case change no assets.
                    if (loading.counter == 5) {
                        switch (GameScreen.transitionKind) {
                            case 1:
                                GameAssets.recycleMenuAssets();
                                break;
                            case 2:
                                GameAssets.recycleShopAssets();
                                break;
                            case 3:
                                GameAssets.recycleStatusAssets();
                                break;
                            case 4:
                                GameAssets.recycleBattleAssets();
                                GameAssets.recycleLevelAssets();
                                GameAssets.recycleOverAssets();
                                GameAssets.recycleSkillAssets();
                                break;
                            case 5:
                                GameAssets.recycleMapAssets();
                                break;
                            case 6:
                                GameAssets.recycleMapAssets();
                                break;
                            case 7:
                                GameAssets.recycleMapAssets();
                                break;
                            case 9:
                                GameAssets.recycleMapAssets();
                                break;
                            case 10:
                                GameAssets.recycleLevelAssets();
                                break;
                            case 11:
                                GameAssets.recycleBattleAssets();
                                GameAssets.recycleLevelAssets();
                                GameAssets.recycleOverAssets();
                                GameAssets.recycleSkillAssets();
                                break;
                        }
                    }
                    // Music is paused before the new asset set is read, and counter 8 resumes it.
                    if (loading.counter == 7) // stop bgm
                    {
                        if (GameScreen.musicPlayer != null) GameScreen.musicPlayer.pause();
                        switch (GameScreen.transitionKind) {
                            case 1:
                                GameAssets.loadMapAssets();
                                GameAssets.loadTeachAssets(); // 读取教学墙纸
                                break;
                            case 2:
                                GameAssets.loadMapAssets();
                                break;
                            case 3:
                                GameAssets.loadMapAssets();
                                break;
                            case 4:
                                GameAssets.loadMapAssets();
                                break;
                            case 5:
                                GameAssets.loadMenuAssets();
                                GameAssets.recycleTeachAssets(); // 回收教学墙纸
                                break;
                            case 6:
                                GameAssets.loadShopAssets();
                                break;
                            case 7:
                                GameAssets.loadMainAssets();
                                GameAssets.loadLevelAssets();
                                break;
                            case 9:
                                GameAssets.loadStatusAssets();
                                break;
                            case 10:
                                GameAssets.loadLevelAssets();
                                break;
                            case 11:
                                GameAssets.loadShopAssets();
                                break;
                        }
                    }
                    // From the next frame the scene is drawn again, but it is still not updated
                    // until transitionKind returns to 0.
                    if (loading.counter == 8) // start bgm
                    {
                        GameScreen.sceneShown = true;
                        if (GameScreen.musicPlayer != null) GameScreen.musicPlayer.play();
                    }
                    if (loading.variant == 3) {
                        // In variant 3, counter 9 plays sound 11.
                        if (loading.counter == 9) GameScreen.soundPlayer.playSound(11);
                    }
                    // The exit phase starts at counter 10, but in text mode only once stage is the
                    // last line, which a touch can force. It advances once per 100 ms tick.
                    if (loading.counter >= 1 * 10
                            && (loading.loadingFlag != 0 || loading.stage == loading.imagePaths.length - 1)) {
                        if (loading.variant == 0) {
                            // Each tick takes 1 from spacing, plus 1 more below 35, 1 more below
                            // 30 and 2 more below 25, each test seeing the earlier steps, then
                            // clamps the result at 20. Below 30 the text fades: spacing 28 gives
                            // alpha 255 - 15 * 12 = 75.
                            if (loading.spacing > 20) {
                                loading.spacing--;
                                if (loading.spacing < 35) {
                                    loading.spacing--;
                                }
                                if (loading.spacing < 30) {
                                    loading.spacing--;
                                    loading.textPaint.setAlpha(255 - (43 - loading.spacing) * 12);
                                }
                                if (loading.spacing < 25) {
                                    loading.spacing -= 2;
                                }
                                if (loading.spacing < 20) {
                                    loading.spacing = 20;
                                }
                            } else {
                                GameScreen.transitionKind = 0;
                                GameAssets.recycleBitmaps(GameAssets.reserveBitmaps);
                                GameAssets.recycleBitmap(loading.loadTextImage);
                            }
                        } else if (loading.variant == 1) {
                            // Starting from 0, offsetX reads 1200 after 6 ticks; the 7th tick
                            // reaches 1400, which is clamped to 1280 and ends the transition.
                            loading.offsetX += 200;
                            if (loading.offsetX >= 1280) {
                                GameScreen.transitionKind = 0;
                                loading.offsetX = 1280;
                            }
                        } else if (loading.variant == 2) {
                            // Starting from 0, 9 ticks reach 1440, which passes 1430; offsetX is
                            // clamped there and the transition ends.
                            loading.offsetX += 1 * 160;
                            if (loading.offsetX >= 1280 + 90 + 60) {
                                GameScreen.transitionKind = 0;
                                loading.offsetX = 1280 + 90 + 60;
                            }
                        }
                        // Caps the counter, so the stage checks at 5, 7, 8 and 9 never fire again
                        // during a long exit.
                        if (loading.counter > 30) {
                            loading.counter = 30;
                        }

                    }
                }
                if (loading.counter < 30) {
                    if (loading.loadingFlag == 0 && loading.imagePaths != null) {
                        if (loading.stage != 0 && loading.stage == loading.imagePaths.length - 1) {
                            // The percentage is 10 + 3 * counter, so counter 5 shows 25% and
                            // counter 29 shows 97%. It appears only in text mode, on a last line
                            // past the first, while the counter is below 30.
                            GameAssets.drawText("载入中。。" + (10 + 3 * loading.counter) + "%", 240 * 5 / 3, 710, 50,
                                    loading.textPaint);
                        }
                    }
                }
                // Drops this frame's clip and restores the canvas to the state saved above, before
                // the frame is handed to GameScreen.draw.
                GameScreen.offscreenCanvas.restore();
            }
            GameScreen.draw(canvas);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        final int action = e.getAction();
        // Every event is consumed while paused. Only the first ACTION_UP unpauses, plays sounds 11
        // and 0 and resumes music, so the lifting finger never reaches a scene.
        if (GameScreen.pauseScreenShown) {
            if (action == MotionEvent.ACTION_UP) {
                GameScreen.pauseScreenShown = false;
                GameScreen.soundPlayer.playSound(11);
                if (GameScreen.soundPlayer != null) GameScreen.soundPlayer.playSound(0);
                if (GameScreen.musicPlayer != null) GameScreen.musicPlayer.play();
            }
            return true;
        }
        if (GameScreen.transitionKind != 0) {
            LoadingScreen loading = this.state;
            // A touch during a transition never reaches the scene. It jumps the typed text to its
            // last line, which meets the text-mode condition for the exit phase.
            if (loading.imagePaths != null) loading.stage = loading.imagePaths.length - 1;
            return true;
        }
        // scene 3 is the battle scene, which tracks multiple pointers
        if (currentScene != 3) {
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    // Screen pixels become logical coordinates as (raw + offset) / scale, with
                    // per-axis factors when keepAspect is set and one fitScale otherwise. For
                    // example, x 960 with offset 0 and fitScale 1.5 gives 640. The cast to short
                    // truncates.
                    downX = (short) ((e.getX() + GameScreen.offsetXPx) / (GameScreen.keepAspect ? GameScreen.scaleFactorA : GameScreen.fitScale));
                    downY = (short) ((e.getY() + GameScreen.offsetYPx) / (GameScreen.keepAspect ? GameScreen.scaleFactorB : GameScreen.fitScale));
                    try {
                        this.scenes[currentScene].onPress(downX, downY);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    moveX = (short) ((e.getX() + GameScreen.offsetXPx) / (GameScreen.keepAspect ? GameScreen.scaleFactorA : GameScreen.fitScale));
                    moveY = (short) ((e.getY() + GameScreen.offsetYPx) / (GameScreen.keepAspect ? GameScreen.scaleFactorB : GameScreen.fitScale));
                    try {
                        this.scenes[currentScene].onMove(moveX, moveY);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    upX = (short) ((e.getX() + GameScreen.offsetXPx) / (GameScreen.keepAspect ? GameScreen.scaleFactorA : GameScreen.fitScale));
                    upY = (short) ((e.getY() + GameScreen.offsetYPx) / (GameScreen.keepAspect ? GameScreen.scaleFactorB : GameScreen.fitScale));
                    try {
                        this.scenes[currentScene].onRelease(upX, upY);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    break;
            }
            // Each handled event holds the UI thread for up to 10 ms before returning; an
            // interrupt is printed and the event is still consumed.
            synchronized (lock) {
                try {
                    lock.wait(10);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
            return true;
        } else {
            // Masking removes the pointer index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP
            // match their cases.
            switch (e.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    try {
                        final int index = (e.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        pointerId = e.getPointerId(index);
                        float x = e.getX(pointerId);
                        float y = e.getY(pointerId);
                        downX = (short) ((x + GameScreen.offsetXPx) / (GameScreen.keepAspect ? GameScreen.scaleFactorA : GameScreen.fitScale));
                        downY = (short) ((y + GameScreen.offsetYPx) / (GameScreen.keepAspect ? GameScreen.scaleFactorB : GameScreen.fitScale));
                    } catch (Exception e1) {
                        // If the pointer lookup throws, the primary pointer's position is used
                        // instead.
                        downX = (short) ((e.getX() + GameScreen.offsetXPx) / (GameScreen.keepAspect ? GameScreen.scaleFactorA : GameScreen.fitScale));
                        downY = (short) ((e.getY() + GameScreen.offsetYPx) / (GameScreen.keepAspect ? GameScreen.scaleFactorB : GameScreen.fitScale));
                    }
                    try {
                        this.scenes[currentScene].onPress(downX, downY);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    break;
                // Each new finger becomes the tracked pointer, so later moves and releases follow
                // the most recent touch.
                case MotionEvent.ACTION_POINTER_DOWN:
                    try {
                        final int index = (e.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        pointerId = e.getPointerId(index);
                        if (e.getPointerCount() == 1) {
                            pointerId = 0;
                        }
                        float x = e.getX(pointerId);
                        float y = e.getY(pointerId);
                        downX = (short) ((x + GameScreen.offsetXPx) / (GameScreen.keepAspect ? GameScreen.scaleFactorA : GameScreen.fitScale));
                        downY = (short) ((y + GameScreen.offsetYPx) / (GameScreen.keepAspect ? GameScreen.scaleFactorB : GameScreen.fitScale));
                    } catch (Exception e1) {
                        downX = (short) ((e.getX() + GameScreen.offsetXPx) / (GameScreen.keepAspect ? GameScreen.scaleFactorA : GameScreen.fitScale));
                        downY = (short) ((e.getY() + GameScreen.offsetYPx) / (GameScreen.keepAspect ? GameScreen.scaleFactorB : GameScreen.fitScale));
                    }
                    try {
                        this.scenes[currentScene].onPress(downX, downY);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    try {
                        // Follows the tracked pointer by id. If that lookup throws, moveX and
                        // moveY keep their last values and onMove still runs.
                        int index = e.findPointerIndex(pointerId);
                        float x = e.getX(index);
                        float y = e.getY(index);
                        moveX = (short) ((x + GameScreen.offsetXPx) / (GameScreen.keepAspect ? GameScreen.scaleFactorA : GameScreen.fitScale));
                        moveY = (short) ((y + GameScreen.offsetYPx) / (GameScreen.keepAspect ? GameScreen.scaleFactorB : GameScreen.fitScale));
                    } catch (Exception e1) {

                    }
                    try {
                        this.scenes[currentScene].onMove(moveX, moveY);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    pointerId = 0;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    try {
                        // Reports the tracked pointer's position, which may not be the lifted
                        // finger. If the lifted finger was the tracked one, tracking moves to the
                        // pointer at index 1 when index 0 left, or to index 0 otherwise.
                        int index = e.findPointerIndex(pointerId);
                        float x = e.getX(index);
                        float y = e.getY(index);
                        upX = (short) ((x + GameScreen.offsetXPx) / (GameScreen.keepAspect ? GameScreen.scaleFactorA : GameScreen.fitScale));
                        upY = (short) ((y + GameScreen.offsetYPx) / (GameScreen.keepAspect ? GameScreen.scaleFactorB : GameScreen.fitScale));
                    } catch (Exception e2) {
                    }
                    try {
                        this.scenes[currentScene].onRelease(upX, upY);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    try {
                        final int pointerIndex = (e.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                        if (e.getPointerId(pointerIndex) == pointerId) {
                            pointerId = e.getPointerId((pointerIndex == 0) ? 1 : 0);
                        }
                    } catch (Exception e1) {

                    }
                    break;
                case MotionEvent.ACTION_UP:
                    try {
                        int index = e.findPointerIndex(pointerId);
                        float x = e.getX(index);
                        float y = e.getY(index);
                        upX = (short) ((x + GameScreen.offsetXPx) / (GameScreen.keepAspect ? GameScreen.scaleFactorA : GameScreen.fitScale));
                        upY = (short) ((y + GameScreen.offsetYPx) / (GameScreen.keepAspect ? GameScreen.scaleFactorB : GameScreen.fitScale));
                    } catch (Exception e2) {
                    }
                    try {
                        this.scenes[currentScene].onRelease(upX, upY);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    // Cleared so that the next gesture starts tracking from id 0.
                    pointerId = 0;
                    break;
            }
            synchronized (lock) {
                try {
                    lock.wait(10);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return true;
    }

    @Override
    public final void run() {
        // Each pass locks the surface, draws one frame and always posts a non-null canvas in
        // finally, even when draw() throws.
        while (this.running) {
            long startTime = System.currentTimeMillis();
            Canvas canvas = null;
            try {
                canvas = getHolder().lockCanvas(null);
                this.draw(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (canvas != null) getHolder().unlockCanvasAndPost(canvas);
            }
            // keep each frame at least 15 ms long
            int drawTime = (int) (System.currentTimeMillis() - startTime);
            // Keeps each frame at least 15 ms long, about 66 per second at most: a 6 ms draw
            // sleeps 9 ms, and a frame of 15 ms or more runs the next at once.
            if (drawTime < 15) {
                try {
                    Thread.sleep(15 - drawTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder h) {
        GameScreen.activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        thread = new Thread(this);
        // Set before start() so the new loop runs even after surfaceDestroyed cleared the flag.
        this.running = true;
        this.thread.start();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder h) {
        // The game comes back paused: the first frames after re-creation show the pause text and
        // need a tap to continue.
        GameScreen.pauseScreenShown = true;
        if (GameScreen.musicPlayer != null) GameScreen.musicPlayer.pause();
        if (this.thread != null) {// 停打thread
            this.running = false;
            boolean retry = true;
            // Interrupts are swallowed and the join retried, so this method returns only after the
            // render thread has left its loop.
            while (retry) {
                try {
                    this.thread.join();
                    retry = false;
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * Size changes are not handled here.
     */
    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }
}
