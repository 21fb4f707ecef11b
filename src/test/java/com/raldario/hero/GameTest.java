package com.raldario.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Environment;

import cn.telvebex.SmsNetwork;
import cn.telvebex.gamebilling.core.BillingManager;

import com.raldario.hero.assets.GameAssets;
import com.raldario.hero.assets.GameScreen;
import com.raldario.hero.host.Host;
import com.raldario.hero.screen.BattleScene;
import com.raldario.hero.screen.GameView;
import com.raldario.hero.screen.StageScreen;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The game's jobs, played from Main as the start runs it: taps at the game's own coordinates. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", shadows = SmsNetwork.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
	final Host h = new Host();

	@Before
	public void up() throws Exception {
		h.up(false);
	}

	@After
	public void down() {
		h.down();
	}

	/** Lets a scene change (the loading overlay) run to its end. */
	void settle() {
		for (int i = 0; i < 300 && GameScreen.transitionKind != 0; i++)
			h.waitMs(30);
		h.waitMs(100);
	}

	/** Continue on a first run: the story's three panels, then the map and its three-step tutorial. */
	void toMap() {
		h.tap(839, 617);
		for (int i = 0; i < 3; i++) {
			h.waitMs(1000);
			h.tap(640, 360);
		}
		for (int i = 0; i < 300 && GameView.currentScene != 2; i++)
			h.waitMs(50);
		settle();
		assertEquals(2, GameView.currentScene);
		for (int i = 0; i < 3; i++)
			h.tap(640, 360);
	}

	int white(int x0, int y0, int x1, int y1) {
		android.graphics.Bitmap b = h.screen();
		int n = 0;
		for (int y = y0; y < y1; y++)
			for (int x = x0; x < x1; x++)
				if (b.getPixel(x, y) == Color.WHITE)
					n++;
		return n;
	}

	String dialogText() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d != null && d.isShowing() ? String.valueOf(shadowOf(d).getMessage()) : null;
	}

	@Test
	public void startShowsTheMenuAndTheSimPicksTheBillingPath() {
		h.launch();
		h.waitMs(200);
		assertEquals(1, GameView.currentScene);
		int px = h.screen().getPixel(420, 570);
		assertTrue("new game button drawn", Color.red(px) > 200 && Color.blue(px) < 80);
		assertTrue("the glint under the logo", Color.red(h.screen().getPixel(640, 180)) > 150);
		assertEquals(0, Main.carrierType);
		assertNull(BillingManager.getInstance());
		for (int i = 0; i < 100 && h.pay.received.isEmpty(); i++)
			h.waitMs(30);
		assertTrue("the pay centre reports the start", String.valueOf(h.pay.received).contains("stat:"));
		h.kill();

		h.sim = "46000";
		h.launch();
		assertEquals(1, Main.carrierType);
		assertNotNull(BillingManager.getInstance());
	}

	@Test
	public void menuPagesOptionsKeptExitAskedNewGameAskedOnceASaveExists() {
		h.launch();
		h.tap(100, 60);
		h.tap(79, 214);
		assertTrue(StageScreen.frameAnimActive);
		for (int i = 0; i < 3; i++)
			h.tap(640, 360);
		assertFalse(StageScreen.frameAnimActive);
		h.tap(79, 392);
		assertTrue(StageScreen.bigEffectActive);
		h.tap(640, 360);
		assertFalse(StageScreen.bigEffectActive);
		h.tap(79, 302);
		h.tap(612, 188);
		h.tap(612, 316);
		assertFalse(GameScreen.musicOn);
		assertFalse(GameScreen.soundFxOn);
		h.tap(1200, 60);
		assertFalse(StageScreen.optionsOpen);
		h.tap(79, 587);
		assertTrue(StageScreen.confirmSlotDialog);
		h.tap(800, 420);
		assertFalse(StageScreen.confirmSlotDialog);

		toMap();
		h.back();
		settle();
		assertEquals(1, GameView.currentScene);
		h.tap(509, 617);
		assertTrue(StageScreen.confirmDialog);
		h.tap(530, 420);
		assertFalse(StageScreen.confirmDialog);
		h.kill();
		h.launch();
		assertFalse(GameScreen.musicOn);
		assertFalse(GameScreen.soundFxOn);
	}

	@Test
	public void mapTutorialPanZoomLevelsButtonsBattleAndActivation() {
		h.launch();
		toMap();
		assertTrue(GameScreen.shopTutorialSeen && GameScreen.heroMessTutorialSeen && GameScreen.startTutorialSeen);
		h.drag(900, 300, 600, 500);
		assertEquals(-300f, GameScreen.zoomX, 0);
		assertEquals(-160f, GameScreen.zoomY, 0);
		h.tap(50, 360);
		h.waitMs(800);
		assertEquals(0f, GameScreen.zoomX, 0);
		h.tap(640, 360);
		h.waitMs(800);
		assertEquals(-320f, GameScreen.zoomX, 0);
		h.drag(400, 300, 800, 188);
		assertEquals(-300f, GameScreen.zoomY, 0);
		h.tap(254, 545);
		assertEquals("level 2 is locked", 0, GameScreen.subMode);
		GameScreen.startLevel = 2;
		h.tap(254, 545);
		assertEquals(1, GameScreen.subMode);
		h.tap(1150, 650);
		assertEquals("是否花费4元来激活游戏", dialogText());
		h.click("取消");
		assertNull(dialogText());
		assertEquals(2, GameView.currentScene);
		h.tap(62, 438);
		assertEquals(0, GameScreen.subMode);

		h.tap(100, 100);
		settle();
		assertEquals(5, GameView.currentScene);
		h.back();
		settle();
		h.tap(1180, 100);
		settle();
		assertEquals(4, GameView.currentScene);
		h.back();
		settle();
		assertEquals(2, GameView.currentScene);
		h.tap(1150, 650);
		settle();
		assertEquals(3, GameView.currentScene);
		assertNotNull(BattleScene.hero);
	}

	@Test
	public void heroScreenPagesSkillCardDragAndSaveOnClose() {
		h.launch();
		toMap();
		GameScreen.stageC = 2;
		h.tap(1180, 100);
		settle();
		h.tap(727, 611);
		h.tap(247, 198);
		assertTrue(GameScreen.heroTutorialSeen);
		h.drag(445, 198, 959, 644);
		assertEquals(1, GameScreen.colorSlots[0]);
		h.drag(247, 198, 1059, 522);
		assertEquals(0, GameScreen.altColorSlots[0]);
		h.drag(445, 198, 1059, 522);
		assertEquals("one card in one slot only", 0, GameScreen.altColorSlots[0]);
		h.tap(1200, 60);
		h.tap(1069, 611);
		h.tap(612, 188);
		assertFalse(GameScreen.musicOn);
		h.tap(40, 40);
		assertEquals(1, GameScreen.mode);
		h.tap(1200, 60);
		settle();
		assertEquals(2, GameView.currentScene);
		assertEquals(1, h.main.getSharedPreferences("date", 0).getInt("skill01", -1));
		assertFalse(h.main.getSharedPreferences("date", 0).getBoolean("music", true));
	}

	void buy(int item) {
		h.tap(320 + 200 * item, 612);
		h.tap(1130, 608);
		h.tap(530, 420);
	}

	@Test
	public void shopBuysWithGoldOrMagatamaAndAsksForThePaidItems() {
		h.launch();
		toMap();
		h.tap(100, 100);
		settle();
		assertEquals(800, GameScreen.gold);
		buy(0);
		assertEquals("金币不足或已经到购买上限！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, GameScreen.slotB);
		buy(3);
		assertEquals("勾玉不足！", ShadowToast.getTextOfLatestToast());
		GameScreen.coinCount = 12;
		buy(3);
		assertEquals(2, GameScreen.coinCount);
		buy(0);
		assertEquals(1, GameScreen.slotB);
		assertEquals(9800, GameScreen.gold);
		h.tap(120, 250);
		buy(0);
		assertEquals(2, GameScreen.stageC);
		h.tap(120, 360);
		buy(0);
		assertEquals(1, GameScreen.slotF);
		h.tap(120, 470);
		buy(0);
		assertEquals("勾玉不足或已经到购买上限！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, GameScreen.hitCount);
		h.tap(120, 580);
		h.tap(320, 612);
		h.tap(1130, 608);
		assertEquals("是否花费2元来购买道具“霜之哀伤", dialogText());
		h.click("取消");
		assertEquals(0, GameScreen.slotE);
		h.tap(960, 107);
		assertEquals("是否花费2元来购买道具“勾玉 ”", dialogText());
		h.click("取消");
		assertEquals(2, GameScreen.coinCount);
		h.tap(1200, 60);
		settle();
		assertEquals(2, GameView.currentScene);
	}

	@Test
	public void endingSceneAndBackToTheMap() {
		h.launch();
		toMap();
		h.tap(1150, 650);
		settle();
		// what the battle does after the last level
		GameScreen.offscreenCanvas.drawColor(Color.BLACK);
		h.main.gameView.setScene((byte) 6);
		h.waitMs(200);
		assertTrue("text shown", white(426, 440, 1030, 540) > 500);
		h.back();
		settle();
		assertEquals(2, GameView.currentScene);
	}

	@Test
	public void progressComesBackTamperedSaveResetsNewGameResets() throws Exception {
		h.launch();
		toMap();
		GameScreen.gold = 4321;
		GameScreen.slotB = 2;
		h.tap(1180, 100);
		settle();
		h.tap(1200, 60);
		settle();
		h.kill();
		h.launch();
		assertEquals(4321, GameScreen.gold);
		assertEquals(2, GameScreen.slotB);
		assertFalse(GameScreen.neverSaved);
		h.tap(839, 617);
		settle();
		assertEquals(2, GameView.currentScene);
		assertNull("the map lesson is done", GameAssets.teachShop);
		assertNotNull("the hero-screen lesson is still to come", GameAssets.teachOnChange);

		File f = new File(Environment.getExternalStorageDirectory(), "raldario_hero.dat");
		byte[] b = new byte[(int) f.length()];
		FileInputStream in = new FileInputStream(f);
		in.read(b);
		in.close();
		FileOutputStream out = new FileOutputStream(f);
		out.write(new String(b).replace("|" + (4321 << 5) + "|", "|" + (99999 << 5) + "|").getBytes());
		out.close();
		h.kill();
		h.launch();
		assertEquals(800, GameScreen.gold);
		assertEquals(0, GameScreen.slotB);

		GameScreen.gold = 5000;
		h.tap(509, 617);
		h.tap(530, 420);
		assertEquals(800, GameScreen.gold);
	}

	@Test
	public void purchasesEndUnpaidOnBothPathsAndCancelResumes() {
		String[] asks = { "是否花费4元来激活游戏", "是否花费2元来复活继续游戏", "是否花费2元来购买道具“霜之哀伤",
				"是否花费2元来购买道具“吉泰的夺命剃刀", "是否花费2元来购买道具“暴风之剑”", "是否花费2元来购买道具“勾玉 ”" };
		h.launch();
		for (int n = 0; n < 6; n++) {
			GameScreen.pauseScreenShown = true;
			h.main.handler.sendEmptyMessage(n);
			h.idle();
			assertEquals(asks[n], dialogText());
			h.click("取消");
			assertFalse(GameScreen.pauseScreenShown);

			h.main.handler.sendEmptyMessage(n);
			h.idle();
			h.click("确定");
			h.waitMs(1000);
			assertNotSame("the pay centre is in front", h.main, h.front());
			h.back();
			h.waitMs(300);
			assertTrue("leave the pay centre", h.click("确定"));
			assertSame(h.main, h.front());
			assertEquals(-1, h.main.purchaseIndex);
			assertFalse(GameScreen.pauseScreenShown);
		}
		assertFalse(Main.boughtItem1 || Main.boughtItem2 || Main.boughtItem3 || Main.boughtItem4
				|| Main.boughtItem5 || Main.boughtItem6);
		assertEquals(0, GameScreen.coinCount);
		h.kill();

		h.sim = "46000";
		h.launch();
		h.main.handler.sendEmptyMessage(3);
		h.idle();
		assertNotSame(h.main, h.front());
		assertTrue(h.click("确 定"));
		assertSame(h.main, h.front());
		assertEquals("付费失败", ShadowToast.getTextOfLatestToast());
		assertFalse(BillingManager.isPurchased("three"));
		assertEquals(0, GameScreen.slotC);
		h.main.handler.sendEmptyMessage(5);
		h.idle();
		h.back();
		assertSame(h.main, h.front());
		assertEquals(0, GameScreen.coinCount);
	}

	@Test
	public void slotsHiddenUnderTheStoryDoNotAnswer() {
		h.launch();
		h.tap(100, 60);
		h.tap(839, 617);
		h.tap(79, 214);
		assertFalse(StageScreen.frameAnimActive);
	}

	@Test
	public void aPhoneWithoutAnIdKeepsItsSave() {
		h.deviceId = null;
		h.launch();
		toMap();
		h.kill();
		h.launch();
		h.tap(839, 617);
		settle();
		assertEquals(2, GameView.currentScene);
	}

	@Test
	public void backKeyInEachSceneAndThePauseOverlay() {
		h.launch();
		h.back();
		assertTrue(StageScreen.confirmSlotDialog);
		h.waitMs(100);
		int frame = h.screen().getPixel(400, 240);
		h.tap(800, 420);
		// the same confirm over the new game's story; its 否 lets the story go on
		h.tap(839, 617);
		h.back();
		h.waitMs(100);
		assertEquals(frame, h.screen().getPixel(400, 240));
		h.tap(800, 420);
		toMap();
		h.tap(100, 100);
		settle();
		h.back();
		settle();
		assertEquals(2, GameView.currentScene);
		h.tap(1150, 650);
		settle();
		h.back();
		assertTrue(BattleScene.pauseRequested);
		assertTrue(GameScreen.sceneFrozen);
		h.tap(800, 420);
		assertFalse(GameScreen.sceneFrozen);
		h.back();
		h.tap(530, 420);
		settle();
		assertEquals(2, GameView.currentScene);
		h.back();
		settle();
		assertEquals(1, GameView.currentScene);

		h.home();
		assertTrue(GameScreen.pauseScreenShown);
		h.waitMs(100);
		assertEquals(Color.BLACK, h.screen().getPixel(100, 600));
		assertTrue("pause text shown", white(426, 270, 1030, 370) > 500);
		h.tap(640, 360);
		assertFalse(GameScreen.pauseScreenShown);
		h.waitMs(100);
		assertTrue(Color.BLACK != h.screen().getPixel(100, 600));
	}
}
