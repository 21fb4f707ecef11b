package com.raldario.hero.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;

import com.elraria.nmarket.pay.api.android.PayProxyActivity;
import com.raldario.hero.EnemySprite;
import com.raldario.hero.Main;
import com.raldario.hero.Skill;
import com.raldario.hero.assets.GameAssets;
import com.raldario.hero.assets.GameScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The battle (scene 3) as the game runs it: Main starts, the map's start button opens the battle
 * (stage code 7), frames are drawn by GameView.draw and touches go through GameView.onTouchEvent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class BattleSceneTest {
    Main main;
    GameView view;
    BattleScene scene;
    Skill hero;
    Canvas canvas = new Canvas(Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888));

    @Before
    public void setUp() {
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource ds) {
                return new ShadowMediaPlayer.MediaInfo();
            }
        });
        // Game statics outlive a test; these decide the battle's paths.
        Main.carrierType = 0;
        GameScreen.transitionKind = 0;
        GameScreen.sceneFrozen = false;
        GameScreen.mode = 0;
        main = Robolectric.buildActivity(Main.class).setup().get();
        view = main.gameView;
        main.resetGameState();
        // The first battle's lessons are covered on their own; here they are done.
        GameScreen.gameTutorialSeen = GameScreen.bossLifeTutorialSeen = GameScreen.mapTutorialSeen = true;
    }

    private void frame() {
        view.draw(canvas);
        try {
            Thread.sleep(15);
        } catch (InterruptedException e) {
        }
    }

    private void frames(int n) {
        for (int i = 0; i < n; i++)
            frame();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A touch at game coordinates, turned into screen coordinates as GameView turns them back.
     */
    private void touch(int action, float x, float y) {
        float sx = GameScreen.keepAspect ? GameScreen.scaleFactorA : GameScreen.fitScale;
        float sy = GameScreen.keepAspect ? GameScreen.scaleFactorB : GameScreen.fitScale;
        MotionEvent e = MotionEvent.obtain(0, 0, action, x * sx - GameScreen.offsetXPx, y * sy - GameScreen.offsetYPx, 0);
        view.onTouchEvent(e);
        e.recycle();
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * The map's start button: transition 7, then scene 3; a tap skips the story text.
     */
    private void battle() {
        view.startTransition(7);
        view.setScene((byte) 3);
        scene = (BattleScene) view.getCurrentScene();
        frame();
        tap(640, 360);
        for (int i = 0; i < 800 && GameScreen.transitionKind != 0; i++)
            frame();
        assertEquals(0, GameScreen.transitionKind);
        hero = BattleScene.hero;
        assertNotNull(hero);
    }

    /**
     * Waits for an enemy to come in and puts it in front of the hero.
     */
    private EnemySprite enemy() {
        for (int i = 0; i < 400; i++) {
            for (int j = 0; j < BattleScene.sprites.size(); j++) {
                Object o = BattleScene.sprites.get(j);
                if (o instanceof EnemySprite && ((EnemySprite) o).getAction() != -1) {
                    EnemySprite e = (EnemySprite) o;
                    close(e);
                    return e;
                }
            }
            frame();
        }
        throw new AssertionError("no enemy came");
    }

    private void close(EnemySprite e) {
        e.posX = hero.posX + 60;
        e.posY = hero.posY;
    }

    /**
     * Presses the attack button once the hero is on his feet, and lets the swing end.
     */
    private void attack() {
        for (int i = 0; i < 100 && hero.getAction() != 0 && hero.getAction() != 2; i++)
            frame();
        tap(1170, 615);
        frames(2);
        for (int i = 0; i < 100 && hero.getAction() != 0; i++)
            frame();
    }

    /**
     * Gives the enemy hp hit points and attacks until a hit lands.
     */
    private void hit(EnemySprite e, int hp) {
        e.setSpeed(hp);
        for (int i = 0; i < 10 && e.getSpeed() == hp; i++) {
            close(e);
            attack();
        }
    }

    private void kill(EnemySprite e) {
        for (int i = 0; i < 20 && e.getAction() != -1; i++) {
            close(e);
            attack();
        }
        assertEquals(-1, e.getAction());
    }

    private void waitResult(int state) {
        for (int i = 0; i < 400 && !(scene.trackId == state && scene.assetsLoaded); i++)
            frame();
        assertEquals(state, scene.trackId);
        assertTrue(scene.assetsLoaded);
        frames(2);
    }

    /**
     * Answers the purchase dialog with OK and the pay centre with "cancelled".
     */
    private String payCancelled() {
        idle();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        String msg = shadowOf(d).getMessage().toString();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.IntentForResult r = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PayProxyActivity.class.getName(), r.intent.getComponent().getClassName());
        shadowOf(main).receiveResult(r.intent, Activity.RESULT_CANCELED, null);
        idle();
        return msg;
    }

    @Test
    public void fightMovesHurtsKillsAndCountsCombo() {
        battle();
        float x = hero.posX;
        touch(MotionEvent.ACTION_DOWN, 250, 580);
        frames(20);
        assertEquals(2, hero.getAction());
        assertTrue(hero.posX > x);
        touch(MotionEvent.ACTION_UP, 250, 580);
        frames(2);
        assertEquals(0, hero.getAction());
        // The stick finger slides onto the right half and lifts there.
        touch(MotionEvent.ACTION_DOWN, 250, 580);
        touch(MotionEvent.ACTION_MOVE, 900, 580);
        touch(MotionEvent.ACTION_UP, 900, 580);
        frames(2);
        assertEquals(0, hero.getAction());

        EnemySprite e = enemy();
        int hp = hero.getSpeed();
        for (int i = 0; i < 300 && hero.getSpeed() == hp; i++)
            frame();
        assertTrue(hero.getSpeed() < hp);

        hit(e, 150);
        assertTrue(e.getSpeed() < 150);
        kill(e);
        frame();
        assertFalse(BattleScene.sprites.contains(e));
        assertTrue(scene.bestHitCount >= 2);
    }

    @Test
    public void winOnBossLevelPaysUnlocksSavesAndNextStartsTheNextLevel() {
        GameScreen.subMode = 2;
        GameScreen.startLevel = 3;
        battle();
        scene.total = 1;
        EnemySprite e = enemy();
        e.setSpeed(1);
        kill(e);
        for (int i = 0; i < 200 && scene.boss == null; i++)
            frame();
        EnemySprite boss = scene.boss;
        assertNotNull(boss);
        assertEquals(1, scene.trackId);
        close(boss);
        // With the second weapon grade a hit is 60 stronger, past a boss's defence of twice its
        // state (21 here) but not past fifteen times it.
        GameScreen.slotB = 2;
        GameScreen.updateLevelValues();
        hit(boss, 1000);
        // More than the 0..heroLevel + 9 of a fully blocked hit.
        assertTrue(1000 - boss.getSpeed() > GameScreen.heroLevel + 9);
        boss.setSpeed(1);
        kill(boss);

        waitResult(2);
        assertEquals(800 + 300 + 10 * scene.bestHitCount, GameScreen.gold);
        assertEquals(4, GameScreen.startLevel);
        assertFalse(main.getSharedPreferences("date", 0).getBoolean("one", true));

        tap(500, 580);
        assertEquals(3, GameScreen.subMode);
        assertEquals(10, GameScreen.transitionKind);
        assertEquals(3, GameView.currentScene);
        assertEquals(1, scene.trackId);
    }

    @Test
    public void nextToLevelTwoAsksActivationAndStaysWhenUnpaidThenShop() {
        battle();
        scene.total = 1;
        EnemySprite e = enemy();
        e.setSpeed(1);
        kill(e);
        waitResult(2);

        tap(500, 580);
        assertTrue(payCancelled().contains("激活"));
        assertFalse(Main.boughtItem1);
        assertEquals(0, GameScreen.transitionKind);
        assertEquals(3, GameView.currentScene);
        assertEquals(2, scene.trackId);

        tap(780, 580);
        assertEquals(5, GameView.currentScene);
        assertEquals(11, GameScreen.transitionKind);
    }

    @Test
    public void loseShowsPanelReviveStaysUnpaidAndMapLeaves() {
        battle();
        hero.setSpeed(1);
        enemy();
        waitResult(3);
        assertEquals(-1, hero.getAction());

        tap(500, 580);
        assertTrue(payCancelled().contains("复活"));
        frames(5);
        assertEquals(3, scene.trackId);
        assertEquals(0, hero.getSpeed());

        tap(1200, 60);
        assertEquals(2, GameView.currentScene);
        assertEquals(4, GameScreen.transitionKind);
    }

    @Test
    public void potionHealsSwitchChangesWeaponFullGaugeCastsCardSkill() {
        GameScreen.powerCount = 1;
        battle();
        int max = GameScreen.maxLimit + 750;
        hero.setSpeed(100);
        tap(70, 200);
        frame();
        assertEquals(100 + max / 2, hero.getSpeed());
        assertEquals(0, GameScreen.powerCount);

        tap(1200, 80);
        frame();
        assertEquals(1, GameScreen.mode);
        for (int i = 0; i < 200 && BattleScene.loading; i++)
            frame();
        assertNotNull(GameAssets.heroSprites[2]);

        scene.comboGauge = 40;
        tap(990, 650);
        frame();
        assertTrue(Skill.idle);
        assertEquals(40, scene.comboGauge);

        scene.comboGauge = 100;
        tap(990, 650);
        frame();
        assertFalse(Skill.idle);
        assertEquals(5, hero.type);
        assertEquals(50, scene.comboGauge);
        for (int i = 0; i < 200 && !hero.active; i++)
            frame();
        assertNotNull(GameAssets.liuxingFrames[0]);
    }

    @Test
    public void lastLevelWonNextShowsTheEnding() {
        GameScreen.subMode = 35;
        GameScreen.startLevel = 36;
        battle();
        scene.total = 0;
        for (int i = 0; i < 200 && scene.boss == null; i++)
            frame();
        EnemySprite boss = scene.boss;
        close(boss);
        boss.setSpeed(1);
        kill(boss);
        waitResult(2);
        assertEquals(36, GameScreen.startLevel);

        tap(500, 580);
        frames(2);
        assertEquals(6, GameView.currentScene);
    }

    @Test
    public void firstBattleLessonsHoldTheFightUntilTappedThroughAndAreSaved() {
        GameScreen.gameTutorialSeen = false;
        battle();
        frames(20);
        assertEquals(0, scene.ticks);
        for (int i = 0; i < 4; i++)
            tap(640, 360);
        assertTrue(GameScreen.gameTutorialSeen);
        assertTrue(main.getSharedPreferences("date", 0).getBoolean("t_game", false));
        frames(20);
        assertTrue(scene.ticks > 0);
    }
}
