package com.raldario.hero.screen;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;

import cn.telvebex.gamebilling.core.BillingManager;
import com.raldario.hero.DamageText;
import com.raldario.hero.EnemySprite;
import com.raldario.hero.GameSprite;
import com.raldario.hero.Main;
import com.raldario.hero.Skill;
import com.raldario.hero.SpriteSheet;
import com.raldario.hero.assets.GameAssets;
import com.raldario.hero.assets.GameScreen;

/**
 * The battle (scene 3). The stick moves the hero, the attack button chains attacks 1, 5 and 6,
 * the skill buttons cast the equipped cards' skills and the ultimate from the energy gauge, and
 * enemies of the chosen level come in waves, with a boss on every third level. Input only sets
 * requests; update() acts on them on the render thread. Timers run on a 100 ms tick, the unit the
 * skills and GameScreen.score use.
 */
public final class BattleScene extends BaseScreen {
    /**
     * The hero, created by GameAssets.loadLevelAssets and also held in sprites.
     */
    public static Skill hero;
    /**
     * Every battle sprite: the hero and the enemies.
     */
    public static ArrayList sprites = new ArrayList();
    public static ArrayList damageTexts = new ArrayList();
    /**
     * The scene itself, for the sprites that report hits and deaths to it.
     */
    public static BattleScene scene;
    /**
     * Combo step of the sword (mode 2): the action drawn from GameAssets.generalSprite.
     */
    public static int level = 0;
    /**
     * 100 ms ticks left for the level-up banner.
     */
    public static int loadStep = 0;
    /**
     * 100 ms ticks with no enemy coming in.
     */
    public static int spawnCooldown = 0;
    /**
     * Set while the scene draws, so skill pictures are not swapped under it.
     */
    public static volatile boolean busy = false;
    /**
     * The weapon switch is loading the next hero sheet (LoadStarter).
     */
    static volatile boolean loading = false;
    public static boolean pauseRequested = false;
    static int stageWidth = 1280;

    public int hitCount = 0;
    public int bestHitCount = 0;
    public boolean comboDirty = false;
    public int comboGauge = 0;
    /**
     * 1 fighting, 0 the hero has just fallen, 2 won, 3 lost.
     */
    public int trackId = 1;
    /**
     * Halved on each hit taken; its bit length rates the battle (over/s1..s7).
     */
    public int volume = 64;
    /**
     * The result pictures (over/) are loaded.
     */
    volatile boolean assetsLoaded = false;

    /**
     * 0 none; 1-4 the first battle's lessons (life, stick, attack, switch); 5 boss life; 6 map.
     */
    int tutorial = 0;
    int total;
    int spawned;
    int alive;
    boolean bossSpawned;
    EnemySprite boss;
    int ticks;
    int comboTicks;
    int popTicks;
    int blink;
    long lastTickTime;
    int gold;
    int stars;
    int nextLevel;
    boolean ending;
    boolean attackPressed;
    boolean chainNext;
    int chain;
    int castRequest;
    int potionRequest;
    boolean switchRequested;
    boolean stickActive;
    float stickDX;
    float stickDY;
    float[] buttonScale = new float[3];
    Paint dimPaint = new Paint();

    final int stickX = 170;
    final int stickY = 580;
    Rect attackRect = new Rect(1070, 520, 1270, 710);
    Rect skillRect1 = new Rect(930, 590, 1050, 710);
    Rect skillRect2 = new Rect(960, 450, 1080, 570);
    Rect ultimateRect = new Rect(1110, 380, 1230, 500);
    Rect switchRect = new Rect(1130, 10, 1270, 150);
    Rect potionRect1 = new Rect(20, 150, 120, 250);
    Rect potionRect2 = new Rect(20, 255, 120, 355);
    Rect leftButton = new Rect(380, 520, 620, 640);
    Rect rightButton = new Rect(660, 520, 900, 640);
    Rect mapButton = new Rect(1130, 0, 1280, 150);
    RectF yesArea = new RectF(420f, 361.5f, 643.5f, 484.5f);
    RectF noArea = new RectF(700.5f, 361.5f, 924f, 484.5f);

    public BattleScene(GameView view) {
        super(view);
        scene = this;
        dimPaint.setAlpha(90);
    }

    @Override
    public final void enter() {
        scene = this;
        // New lists, so a frame still running on the old battle does not see them change. The
        // hero is added by loadLevelAssets during the transition.
        sprites = new ArrayList();
        damageTexts = new ArrayList();
        hero = null;
        boss = null;
        // The result pictures stay loaded on a retry (stage code 10); free them for this battle.
        if (assetsLoaded) {
            GameAssets.recycleOverAssets();
            assetsLoaded = false;
        }
        trackId = 1;
        hitCount = bestHitCount = comboGauge = 0;
        comboDirty = false;
        volume = 64;
        level = chain = 0;
        spawnCooldown = 0;
        spawned = alive = ticks = comboTicks = popTicks = 0;
        total = 8 + GameScreen.subMode / 3;
        bossSpawned = ending = false;
        attackPressed = chainNext = switchRequested = stickActive = false;
        castRequest = potionRequest = 0;
        stickDX = stickDY = 0;
        buttonScale[0] = buttonScale[1] = buttonScale[2] = 1.0f;
        pauseRequested = false;
        GameScreen.sceneFrozen = false;
        GameScreen.shakeX = GameScreen.shakeY = 0;
        // Buffs of a skill from an earlier battle end here.
        GameScreen.scaleX = GameScreen.scaleY = 1.0f;
        GameScreen.score = 0;
        Skill.idle = true;
        Skill.interruptible = true;
        tutorial = GameScreen.gameTutorialSeen ? 0 : 1;
        lastTickTime = System.currentTimeMillis();
    }

    /**
     * Keeps the hero on the stage and centres the camera on him.
     */
    static void follow() {
        if (hero == null)
            return;
        if (hero.posX < 0)
            hero.posX = 0;
        else if (hero.posX > stageWidth - hero.width)
            hero.posX = stageWidth - hero.width;
        float cx = hero.posX + hero.width / 2 - 640;
        if (cx > stageWidth - 1280)
            cx = stageWidth - 1280;
        if (cx < 0)
            cx = 0;
        GameScreen.shakeX = cx;
    }

    public static void scrollLeft(float n) {
        if (hero != null)
            hero.posX -= n;
        follow();
    }

    public static void scrollRight(float n) {
        if (hero != null)
            hero.posX += n;
        follow();
    }

    /**
     * Revive (purchase 1): full life, back on his feet, the fight goes on.
     */
    public final void resume() {
        if (hero == null)
            return;
        hero.setSpeed(GameScreen.maxLimit + 750);
        hero.setAction(0);
        GameScreen.score = 20;
        trackId = 1;
        pauseRequested = false;
        GameScreen.sceneFrozen = false;
    }

    private boolean bought() {
        return Main.carrierType == 1 ? BillingManager.isPurchased("one") : Main.boughtItem1;
    }

    private boolean ultimateOwned() {
        if (GameScreen.mode == 0)
            return GameScreen.hitCount > 0;
        if (GameScreen.mode == 1)
            return GameScreen.missCount > 0;
        return GameScreen.comboCount > 0;
    }

    private void spawn(SpriteSheet sheet) {
        if (sheet == null)
            return;
        float x = hero.posX + (GameScreen.random.nextBoolean() ? 300 : -300);
        if (x < 0)
            x = 0;
        if (x > stageWidth - sheet.offsetX)
            x = stageWidth - sheet.offsetX;
        EnemySprite e = new EnemySprite(x, 200 + GameScreen.random.nextInt(260), sheet);
        sprites.add(e);
        alive++;
        if (sheet == GameAssets.levelSprites[2]) {
            boss = e;
            bossSpawned = true;
            if (!GameScreen.bossLifeTutorialSeen)
                tutorial = 5;
        } else {
            spawned++;
        }
    }

    private void startAttack() {
        level = chain;
        hero.setAction(chain == 0 ? 1 : chain == 1 ? 5 : 6);
    }

    /**
     * Acts on the buttons pressed since the last frame.
     */
    private void handleInput() {
        int a = hero.getAction();
        boolean free = a == 0 || a == 2;
        if (attackPressed) {
            attackPressed = false;
            if (free) {
                chain = 0;
                startAttack();
                return;
            } else if (a == 1 || a == 5 || a == 6) {
                chainNext = true;
            }
        }
        if (chainNext && free) {
            chainNext = false;
            chain = (chain + 1) % 3;
            startAttack();
            return;
        }
        if (castRequest != 0) {
            int card = castRequest == 1 ? GameScreen.colorSlots[GameScreen.mode]
                    : castRequest == 2 ? GameScreen.altColorSlots[GameScreen.mode] : (ultimateOwned() ? 4 : -1);
            int cost = castRequest == 3 ? 100 : hero.cost;
            castRequest = 0;
            if (card != -1 && free && Skill.idle && comboGauge >= cost) {
                comboGauge -= cost;
                hero.setAction(4);
                hero.nudge(GameScreen.mode * 5 + card);
                return;
            }
        }
        if (potionRequest != 0) {
            int max = GameScreen.maxLimit + 750;
            if (potionRequest == 1 && GameScreen.powerCount > 0) {
                GameScreen.powerCount--;
                hero.setSpeed(Math.min(max, hero.getSpeed() + max / 2));
            } else if (potionRequest == 2 && GameScreen.bombCount > 0) {
                GameScreen.bombCount--;
                hero.setSpeed(max);
            }
            potionRequest = 0;
        }
        if (switchRequested) {
            switchRequested = false;
            // The next weapon's sheet is already loaded; LoadStarter loads the one after it.
            if (!loading && free && Skill.idle) {
                GameScreen.mode = (GameScreen.mode + 1) % 3;
                GameScreen.updateLevelValues();
                hero.reset(GameAssets.heroSprites[GameScreen.mode]);
                hero.setAction(0);
                loading = true;
                new LoadStarter(this).start();
            }
        }
        // The stick: run while deflected past the dead zone, facing the way it points.
        if (free && stickActive && (Math.abs(stickDX) > 15 || Math.abs(stickDY) > 15)) {
            if (stickDX > 0)
                hero.setDrawMode(0);
            else if (stickDX < 0)
                hero.setDrawMode(1);
            if (a != 2)
                hero.setAction(2);
            hero.posX += stickDX * 7 / 100;
            hero.posY += stickDY * 4 / 100;
            if (hero.posY < 200)
                hero.posY = 200;
            if (hero.posY > 720 - hero.height)
                hero.posY = 720 - hero.height;
            follow();
        } else if (a == 2) {
            hero.setAction(0);
        }
    }

    private void win() {
        trackId = 2;
        gold = (GameScreen.subMode + 1) * 100 + bestHitCount * 10;
        GameScreen.gold += gold;
        if (GameScreen.subMode + 1 >= GameScreen.startLevel && GameScreen.startLevel < 36)
            GameScreen.startLevel = GameScreen.subMode + 2;
        nextLevel = GameScreen.subMode + 1;
        GameScreen.activity.saveGameState();
        finish();
    }

    /**
     * The battle is over: rate it and load the result pictures behind the last frames.
     */
    private void finish() {
        stars = 0;
        for (int v = volume; v > 1; v /= 2)
            stars++;
        hitCount = 0;
        if (!assetsLoaded) {
            if (loading)
                new LoadCompletionWaiter(this).start();
            else
                new LoadThread(this).start();
        }
    }

    @Override
    public final void update() {
        if (hero == null)
            return;
        if (ending) {
            ending = false;
            GameScreen.offscreenCanvas.drawColor(0xFF000000);
            game.setScene((byte) 6);
            return;
        }
        if (trackId == 0) {
            trackId = 3;
            finish();
        }
        boolean fighting = trackId == 1 && tutorial == 0;
        if (fighting) {
            handleInput();
            for (int i = 0; i < sprites.size(); i++)
                ((GameSprite) sprites.get(i)).update();
            for (int i = sprites.size() - 1; i >= 0; i--) {
                GameSprite s = (GameSprite) sprites.get(i);
                if (s != hero && s.getAction() == -1) {
                    sprites.remove(i);
                    alive--;
                }
            }
        }
        for (int i = damageTexts.size() - 1; i >= 0; i--) {
            DamageText t = (DamageText) damageTexts.get(i);
            t.update();
            if (t.kind == -1)
                damageTexts.remove(i);
        }
        if (comboDirty) {
            comboDirty = false;
            comboTicks = 20;
            popTicks = 3;
        }
        if (trackId != 1 && assetsLoaded && tutorial == 0 && !GameScreen.mapTutorialSeen)
            tutorial = 6;
        if (System.currentTimeMillis() - lastTickTime < 100)
            return;
        lastTickTime = System.currentTimeMillis();
        blink = 1 - blink;
        if (popTicks > 0)
            popTicks--;
        if (loadStep > 0 && --loadStep == 0)
            GameAssets.recycleUpdateAssets();
        if (!fighting)
            return;
        ticks++;
        if (GameScreen.score > 0)
            GameScreen.score--;
        if (comboTicks > 0 && --comboTicks == 0)
            hitCount = 0;
        if (spawnCooldown > 0) {
            spawnCooldown--;
        } else if (spawned < total && alive < 3 + GameScreen.subMode / 12) {
            spawn(GameAssets.levelSprites[spawned % 4 == 3 ? 1 : 0]);
            spawnCooldown = 20;
        }
        if (spawned >= total && alive == 0) {
            if ((GameScreen.subMode + 1) % 3 == 0 && !bossSpawned && GameAssets.levelSprites[2] != null)
                spawn(GameAssets.levelSprites[2]);
            else
                win();
        }
    }

    private void drawNumber(Bitmap[] digits, int value, float x, float y, float step, float scale) {
        if (digits == null)
            return;
        String s = String.valueOf(value);
        for (int i = 0; i < s.length(); i++)
            GameAssets.drawBitmapTransform(digits[s.charAt(i) - '0'], null, x + i * step, y, scale, scale, 0, 0, null);
    }

    /**
     * Draws a bar picture cut to the given share of its width.
     */
    private void drawBar(Bitmap b, float x, float y, float share) {
        if (b == null || b.isRecycled())
            return;
        if (share < 0)
            share = 0;
        if (share > 1)
            share = 1;
        GameAssets.drawBitmapTransform(b, new RectF(x, y, x + b.getWidth() * 1.5f * share, y + b.getHeight() * 1.5f),
                x, y, 1.5f, 1.5f, 0, 0, null);
    }

    /**
     * Draws a picture centred on (cx, cy), at scale times the usual 1.5.
     */
    private void drawCentred(Bitmap b, float cx, float cy, float scale, Paint p) {
        if (b == null || b.isRecycled())
            return;
        float s = 1.5f * scale;
        GameAssets.drawBitmapTransform(b, null, cx - b.getWidth() * s / 2, cy - b.getHeight() * s / 2, s, s, 0, 0, p);
    }

    private void drawLesson(Bitmap text, float x, float y, float ax, float ay, int flip) {
        GameAssets.drawBitmapTransform(GameAssets.teachFrame1, null, x, y, 1.5f, 1.5f, 0, 0, null);
        GameAssets.drawBitmapTransform(text, null, x + 20, y + 20, 1.2f, 1.2f, 0, 0, null);
        if (GameAssets.teachArrows != null)
            GameAssets.drawBitmapTransform(GameAssets.teachArrows[blink], null, ax, ay, 1.5f, 1.5f, 0, flip, null);
    }

    @Override
    public final void draw() {
        if (hero == null)
            return;
        busy = true;
        try {
            drawBattle();
        } finally {
            busy = false;
        }
    }

    private void drawBattle() {
        Bitmap back = GameAssets.levelBack;
        if (back != null && !back.isRecycled())
            stageWidth = Math.max(1280, (int) (back.getWidth() * 1.5f));
        GameAssets.drawBitmapTransform(back, null, -GameScreen.shakeX, 0, 1.5f, 1.5f, 0, 0, null);
        for (int i = 0; i < sprites.size(); i++)
            ((GameSprite) sprites.get(i)).draw(GameScreen.offscreenCanvas);
        for (int i = 0; i < damageTexts.size(); i++)
            ((DamageText) damageTexts.get(i)).draw();
        Bitmap front = GameAssets.levelFront;
        if (front != null && !front.isRecycled())
            GameAssets.drawBitmapTransform(front, null, -GameScreen.shakeX, 720 - front.getHeight() * 1.5f, 1.5f, 1.5f, 0, 0, null);

        // HUD: the life bar over its frame, then the energy and experience bars.
        GameAssets.drawBitmapTransform(GameAssets.hpFrame1, null, 10, 10, 1.5f, 1.5f, 0, 0, null);
        drawBar(GameAssets.hpFrame5, 10, 10, (float) hero.getSpeed() / (GameScreen.maxLimit + 750));
        drawBar(GameAssets.hpFrame3, 10, 60, comboGauge / 100f);
        drawBar(GameAssets.hpFrame4, 10, 110, (float) Skill.getExperience() / hero.getLevelThreshold());
        GameAssets.drawText("Lv" + GameScreen.heroLevel, 470, 50, 40, null);
        drawCentred(GameAssets.tipBg, 640, 50, 1, null);
        GameAssets.drawText("第" + (GameScreen.subMode + 1) + "关", 585, 65, 40, null);
        if (boss != null && boss.getAction() != -1) {
            drawCentred(GameAssets.bossLife1, 640, 125, 1, null);
            Bitmap b = GameAssets.bossLife3;
            if (b != null && !b.isRecycled()) {
                float x = 640 - b.getWidth() * 0.75f;
                GameAssets.drawBitmapTransform(b, null, x, 150, 1.5f, 1.5f, 0, 0, null);
                drawBar(GameAssets.bossLife2, x, 150, (float) boss.getSpeed() / boss.getRange());
            }
        }
        if (hitCount > 1) {
            // A new hit shows the combo in its second colour for a few ticks.
            boolean pop = popTicks > 0;
            int n = String.valueOf(hitCount).length();
            drawCentred(GameAssets.comboBg, 1000, 250, 1.5f, null);
            drawNumber(pop ? GameAssets.comboNumbers2 : GameAssets.comboNumbers, hitCount, 900, 220, 45, 1.5f);
            drawCentred(pop ? GameAssets.comboIcon2 : GameAssets.comboIcon, 990 + n * 45, 250, pop ? 0.8f : 2 / 3f, null);
        }
        if (loadStep > 0) {
            drawCentred(GameAssets.updateImage1, 640, 300, 1, null);
            drawCentred(GameAssets.updateImage3, 560, 400, 1, null);
            drawNumber(GameAssets.updateNumbers, GameScreen.heroLevel, 700, 370, 45, 1.5f);
        }

        if (trackId == 1)
            drawControls();

        // Result panel, once its pictures are in.
        if ((trackId == 2 || trackId == 3) && assetsLoaded)
            drawResult();

        // Lessons of the first battle, the first boss and the first result.
        if (tutorial == 1)
            drawLesson(GameAssets.teachHeroLife, 500, 170, 470, 110, 0);
        else if (tutorial == 2)
            drawLesson(GameAssets.teachRocker, 330, 360, 260, 470, 0);
        else if (tutorial == 3)
            drawLesson(GameAssets.teachArt, 420, 360, 870, 520, 1);
        else if (tutorial == 4)
            drawLesson(GameAssets.teachChange, 620, 60, 1060, 60, 1);
        else if (tutorial == 5)
            drawLesson(GameAssets.teachBossLife, 420, 240, 560, 190, 0);
        else if (tutorial == 6)
            drawLesson(GameAssets.teachMap, 620, 140, 1080, 60, 1);

        if (pauseRequested) {
            GameAssets.drawBitmapTransform(GameAssets.shopFrameBg, null, 364.5f, 210f, 1.5f, 1.5f, 0, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.shopFrameBackmap, null, 460.5f, 273f, 1.5f, 1.5f, 0, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.shopFrameYes, null, 435f, 376.5f, 1.5f, 1.5f, 0, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.shopFrameNo, null, 670.5f, 376.5f, 1.5f, 1.5f, 0, 0, null);
        }
    }

    /**
     * Stick, attack, the two card skills, the ultimate, weapon switch and potions.
     */
    private void drawControls() {
        drawCentred(GameAssets.uiRocker, stickX, stickY, 1, null);
        drawCentred(GameAssets.emptyB, stickX + stickDX, stickY + stickDY, 2 / 3f, null);
        drawCentred(GameAssets.emptyA, attackRect.centerX(), attackRect.centerY(), 1, null);
        int m = GameScreen.mode;
        Paint ready = comboGauge >= hero.cost && Skill.idle ? null : dimPaint;
        drawCentred(GameAssets.uiSkill, skillRect1.centerX(), skillRect1.centerY(), 1, null);
        if (GameScreen.colorSlots[m] != -1)
            drawCentred(GameAssets.weaponIconsA[m], skillRect1.centerX(), skillRect1.centerY(), 2 / 3f, ready);
        drawCentred(GameAssets.uiSkill, skillRect2.centerX(), skillRect2.centerY(), 1, null);
        if (GameScreen.altColorSlots[m] != -1)
            drawCentred(GameAssets.weaponIconsB[m], skillRect2.centerX(), skillRect2.centerY(), 2 / 3f, ready);
        if (ultimateOwned()) {
            drawCentred(GameAssets.uiSkill, ultimateRect.centerX(), ultimateRect.centerY(), 1, null);
            drawCentred(GameAssets.weaponIconsC[m], ultimateRect.centerX(), ultimateRect.centerY(), 2 / 3f,
                    comboGauge >= 100 && Skill.idle ? null : dimPaint);
        }
        drawCentred(GameAssets.uiChange, switchRect.centerX(), switchRect.centerY(), 4 / 3f, loading ? dimPaint : null);
        if (GameAssets.uiChangeFrames != null)
            drawCentred(GameAssets.uiChangeFrames[m], switchRect.centerX(), switchRect.centerY(), 4 / 3f, null);
        if (GameScreen.powerCount > 0) {
            drawCentred(GameAssets.weaponSlotA, potionRect1.centerX(), potionRect1.centerY(), 5 / 9f, null);
            GameAssets.drawText("" + GameScreen.powerCount, potionRect1.right - 15, potionRect1.bottom, 30, null);
        }
        if (GameScreen.bombCount > 0) {
            drawCentred(GameAssets.weaponSlotB, potionRect2.centerX(), potionRect2.centerY(), 5 / 9f, null);
            GameAssets.drawText("" + GameScreen.bombCount, potionRect2.right - 15, potionRect2.bottom, 30, null);
        }
    }

    /**
     * The result panel: win (time, best combo, gold, rating, next) or loss (revive), then shop
     * and the way back to the map.
     */
    private void drawResult() {
        drawCentred(GameAssets.overBg, 640, 360, 1, null);
        if (trackId == 2) {
            drawCentred(GameAssets.overTWin, 640, 130, 1, null);
            GameAssets.drawBitmapTransform(GameAssets.overTime, null, 300, 200, 1.5f, 1.5f, 0, 0, null);
            int sec = ticks / 10;
            drawNumber(GameAssets.overNumbers, sec / 60, 620, 210, 30, 1.5f);
            int x = 620 + String.valueOf(sec / 60).length() * 30;
            if (GameAssets.overNumbers != null)
                GameAssets.drawBitmapTransform(GameAssets.overNumbers[10], null, x, 210, 1.5f, 1.5f, 0, 0, null);
            drawNumber(GameAssets.overNumbers, sec % 60 / 10, x + 30, 210, 30, 1.5f);
            drawNumber(GameAssets.overNumbers, sec % 10, x + 60, 210, 30, 1.5f);
            GameAssets.drawBitmapTransform(GameAssets.overLianji, null, 300, 300, 1.5f, 1.5f, 0, 0, null);
            drawNumber(GameAssets.overMNumbers, bestHitCount, 620, 310, 30, 1.5f);
            GameAssets.drawBitmapTransform(GameAssets.overMoney, null, 300, 400, 1.5f, 1.5f, 0, 0, null);
            drawNumber(GameAssets.overMNumbers, gold, 620, 410, 30, 1.5f);
            if (GameAssets.overStars != null)
                drawCentred(GameAssets.overStars[Math.min(stars, 6)], 900, 320, 2, null);
            drawCentred(GameAssets.overNext, leftButton.centerX(), leftButton.centerY(), buttonScale[0], null);
        } else {
            drawCentred(GameAssets.overTLose, 640, 130, 1, null);
            drawCentred(GameAssets.overLose, 640, 330, 1.5f, null);
            drawCentred(GameAssets.overRelife, leftButton.centerX(), leftButton.centerY(), buttonScale[0], null);
        }
        drawCentred(GameAssets.overShop, rightButton.centerX(), rightButton.centerY(), buttonScale[1], null);
        drawCentred(GameAssets.uiBack, 1220, 70, buttonScale[2], null);
    }

    @Override
    public final void onPress(short x, short y) {
        touchX = x;
        touchY = y;
        if (pauseRequested || tutorial != 0)
            return;
        if (trackId != 1) {
            if (leftButton.contains(x, y))
                buttonScale[0] = 1.2f;
            else if (rightButton.contains(x, y))
                buttonScale[1] = 1.2f;
            else if (mapButton.contains(x, y))
                buttonScale[2] = 1.2f;
            else
                return;
            GameScreen.soundPlayer.playSound(11);
            return;
        }
        if (x < 640 && y > 360) {
            stickActive = true;
            onMove(x, y);
        } else if (attackRect.contains(x, y)) {
            attackPressed = true;
        } else if (skillRect1.contains(x, y)) {
            castRequest = 1;
        } else if (skillRect2.contains(x, y)) {
            castRequest = 2;
        } else if (ultimateRect.contains(x, y)) {
            castRequest = 3;
        } else if (switchRect.contains(x, y)) {
            switchRequested = true;
            GameScreen.soundPlayer.playSound(11);
        } else if (potionRect1.contains(x, y)) {
            potionRequest = 1;
        } else if (potionRect2.contains(x, y)) {
            potionRequest = 2;
        }
    }

    @Override
    public final void onMove(short x, short y) {
        // Only a finger on the left half steers; the stick stops at its rim.
        if (!stickActive || x >= 640)
            return;
        float dx = x - stickX;
        float dy = y - stickY;
        float d = (float) Math.sqrt(dx * dx + dy * dy);
        if (d > 100) {
            dx = dx * 100 / d;
            dy = dy * 100 / d;
        }
        stickDX = dx;
        stickDY = dy;
    }

    @Override
    public final void onRelease(short x, short y) {
        if (pauseRequested) {
            if (yesArea.contains(touchX, touchY) && yesArea.contains(x, y)) {
                GameScreen.soundPlayer.playSound(11);
                pauseRequested = false;
                GameScreen.sceneFrozen = false;
                game.startTransition(4);
                game.setScene((byte) 2);
            } else if (noArea.contains(touchX, touchY) && noArea.contains(x, y)) {
                GameScreen.soundPlayer.playSound(11);
                pauseRequested = false;
                GameScreen.sceneFrozen = false;
            }
            return;
        }
        if (tutorial != 0) {
            // Each tap moves the lesson on; a finished lesson is saved and its picture freed.
            if (tutorial < 4) {
                tutorial++;
                return;
            }
            if (tutorial == 4) {
                GameScreen.gameTutorialSeen = true;
                GameAssets.recycleBitmap(GameAssets.teachHeroLife);
                GameAssets.recycleBitmap(GameAssets.teachRocker);
                GameAssets.recycleBitmap(GameAssets.teachArt);
                GameAssets.recycleBitmap(GameAssets.teachChange);
            } else if (tutorial == 5) {
                GameScreen.bossLifeTutorialSeen = true;
                GameAssets.recycleBitmap(GameAssets.teachBossLife);
            } else {
                GameScreen.mapTutorialSeen = true;
                GameAssets.recycleBitmap(GameAssets.teachMap);
            }
            tutorial = 0;
            GameScreen.activity.saveGameState();
            if (GameScreen.heroTutorialSeen && GameScreen.gameTutorialSeen && GameScreen.bossLifeTutorialSeen && GameScreen.mapTutorialSeen) {
                GameAssets.recycleBitmap(GameAssets.teachFrame1);
                GameAssets.recycleBitmap(GameAssets.teachFrame2);
                GameAssets.recycleBitmap(GameAssets.teachFrame3);
                GameAssets.recycleBitmaps(GameAssets.teachArrows);
            }
            return;
        }
        if (trackId == 1) {
            // The stick finger lifting anywhere lets go of the stick; a finger lifting on the right
            // half after pressing there (a button) leaves it held.
            if (x < 640 || touchX < 640) {
                stickActive = false;
                stickDX = stickDY = 0;
            }
            return;
        }
        if (!assetsLoaded)
            return;
        if (buttonScale[0] == 1.2f && leftButton.contains(x, y)) {
            if (trackId == 3) {
                // Revive is purchase 1; unpaid, the battle stays lost.
                GameScreen.activity.handler.sendEmptyMessage(1);
            } else if (nextLevel > 35) {
                ending = true;
            } else {
                if (nextLevel == 1 && !bought()) {
                    GameScreen.activity.handler.sendEmptyMessage(0);
                } else {
                    GameScreen.subMode = nextLevel;
                    game.startTransition(10);
                    enter();
                }
            }
        } else if (buttonScale[1] == 1.2f && rightButton.contains(x, y)) {
            game.startTransition(11);
            game.setScene((byte) 5);
        } else if (buttonScale[2] == 1.2f && mapButton.contains(x, y)) {
            game.startTransition(4);
            game.setScene((byte) 2);
        }
        buttonScale[0] = buttonScale[1] = buttonScale[2] = 1.0f;
    }
}
