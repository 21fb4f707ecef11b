/*
 * Loads, holds and frees the bitmaps and sprite sheets that every screen of the game draws, all
 * kept in public static fields, and draws bitmaps and text onto GameScreen.offscreenCanvas. Each
 * screen has a load method and a matching recycle method, and callers are expected to pair them:
 * load before drawing, recycle when leaving. Plain images go through loadBitmap, which uses one
 * shared set of decode options. Animated characters go through loadSprite, which pairs an image
 * with a SAX-parsed frame description. Several loaders build file names from GameScreen state such
 * as mode, subMode and the slot and stage counters, so that state must be set before they run. The
 * drawing helpers share one Matrix and one target canvas, so they must not run on more than one
 * thread at once.
 */
package com.raldario.hero.assets;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import com.raldario.hero.FrameParser;
import com.raldario.hero.Skill;
import com.raldario.hero.SpriteSheet;
import com.raldario.hero.screen.BattleScene;

import java.io.IOException;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * Centralized resource management and loading.
 * All bitmaps, sprites, and XML-parsed sprite sheets are loaded and recycled here.
 */
public final class GameAssets {
    
    /**
     * Shared decode options, created on the first loadBitmap call and reused by every later
     * decode. Any change to them affects every bitmap loaded afterwards, on every screen.
     */
    private static BitmapFactory.Options decodeOptions = null;
    /**
     * One matrix reused by every drawBitmapTransform call. It is reset at the start of each draw,
     * so no transform carries over between draws. Two overlapping draws on different threads would
     * overwrite each other's matrix.
     */
    private static Matrix drawMatrix = new Matrix();
    
    /**
     * Hero action sheets, indexed by GameScreen.mode. loadMainAssets and switchHeroSprites keep
     * two of the three loaded, plus generalSprite whenever index 2 is loaded. loadLevelAssets
     * reads heroSprites[mode] to build the battle hero.
     */
    public static SpriteSheet[] heroSprites = new SpriteSheet[3];
    /**
     * NPC sheets for the current level. loadLevelAssets always fills indices 0 and 1, and fills
     * index 2 only on every third subMode. recycleLevelAssets frees each non-null entry and clears
     * it.
     */
    public static SpriteSheet[] levelSprites = new SpriteSheet[3];
    /**
     * Icons for the three weapon kinds: index 0 is k_bishou, 1 is k_dao, 2 is k_jian.
     * loadMainAssets fills them from GameScreen.colorSlots. An entry is left untouched when its
     * slot value is -1.
     */
    public static android.graphics.Bitmap[] weaponIconsA = new android.graphics.Bitmap[3];
    /**
     * Same index layout as weaponIconsA, but the files are chosen from GameScreen.altColorSlots.
     */
    public static android.graphics.Bitmap[] weaponIconsB = new android.graphics.Bitmap[3];
    /**
     * The fixed k_*5 icons, in the same index order. Each is loaded only when its stage counter is
     * non-zero: stageC for index 0, stageA for index 1, stageB for index 2.
     */
    public static android.graphics.Bitmap[] weaponIconsC = new android.graphics.Bitmap[3];
    public static android.graphics.Bitmap[] reserveBitmaps = new android.graphics.Bitmap[5];
    /**
     * Filled only when GameScreen.powerCount is non-zero. weaponSlotB is likewise filled only when
     * bombCount is non-zero. Otherwise each stays as it was, which after recycleBattleAssets may
     * be a recycled or a null bitmap.
     */
    public static android.graphics.Bitmap weaponSlotA;
    public static android.graphics.Bitmap shopFrameBg;
    public static android.graphics.Bitmap shopFrameBackmap;
    public static android.graphics.Bitmap shopFrameYes;
    public static android.graphics.Bitmap shopFrameNo;
    public static android.graphics.Bitmap weaponSlotB;
    /**
     * Loaded and freed together with heroSprites[2], so it is present exactly when that sheet is.
     */
    public static SpriteSheet generalSprite;
    public static android.graphics.Bitmap uiBack;
    public static android.graphics.Bitmap levelFront;
    public static android.graphics.Bitmap levelBack;
    public static android.graphics.Bitmap emptyA;
    public static android.graphics.Bitmap emptyB;
    public static android.graphics.Bitmap tipBg;
    public static android.graphics.Bitmap uiChange;
    /**
     * Three frames cut from separate files by loadMainAssets. recycleBattleAssets clears the
     * entries but keeps the array.
     */
    public static android.graphics.Bitmap[] uiChangeFrames;
    public static android.graphics.Bitmap hpFrame1;
    public static android.graphics.Bitmap hpFrame3;
    public static android.graphics.Bitmap hpFrame4;
    public static android.graphics.Bitmap hpFrame5;
    public static android.graphics.Bitmap uiRocker;
    public static android.graphics.Bitmap uiSkill;
    public static android.graphics.Bitmap comboIcon;
    public static android.graphics.Bitmap comboIcon2;
    public static android.graphics.Bitmap comboBg;
    /**
     * Each digit strip in this group is split into 10 equal frames by loadBitmapSheet. Frame n is
     * the n-th tenth of the strip, counted from the left.
     */
    public static android.graphics.Bitmap[] hurtNumbers;
    public static android.graphics.Bitmap[] hurtTakenNumbers;
    public static android.graphics.Bitmap[] comboNumbers;
    public static android.graphics.Bitmap[] comboNumbers2;
    public static android.graphics.Bitmap bossLife1;
    public static android.graphics.Bitmap bossLife2;
    public static android.graphics.Bitmap bossLife3;
    /**
     * Ten frames. Index i comes from BossBuff(i+1).png.
     */
    public static android.graphics.Bitmap[] bossBuffFrames;
    public static android.graphics.Bitmap[] vfxFrames;
    public static android.graphics.Bitmap updateImage1;
    public static android.graphics.Bitmap updateImage3;
    public static android.graphics.Bitmap[] updateNumbers;
    
    public static android.graphics.Bitmap mapBg;
    public static android.graphics.Bitmap mapHero;
    public static android.graphics.Bitmap mapShop;
    public static android.graphics.Bitmap mapStart;
    public static android.graphics.Bitmap mapBack;
    public static android.graphics.Bitmap mapScale;
    public static android.graphics.Bitmap mapTextBg;
    /**
     * 36 level markers. Entry i comes from map/level(i+1).png, one per subMode value used by the
     * level tables below.
     */
    public static android.graphics.Bitmap[] mapLevels;
    public static android.graphics.Bitmap mapArrow;
    
    public static android.graphics.Bitmap magatama1;
    public static android.graphics.Bitmap magatama2;
    public static android.graphics.Bitmap[] xueNumbers;
    public static android.graphics.Bitmap[] freeFrames;
    public static android.graphics.Bitmap[] levelFrames;
    public static android.graphics.Bitmap[] shopEmptyFrames;
    public static android.graphics.Bitmap[] redTextNumbers;
    public static android.graphics.Bitmap[] yellowTextNumbers;
    public static android.graphics.Bitmap[] moneyRedFrames;
    public static android.graphics.Bitmap[] categoryIcons;
    public static android.graphics.Bitmap[] shopBgs;
    
    public static android.graphics.Bitmap shopEmptyA;
    public static android.graphics.Bitmap shopEmptyB;
    public static android.graphics.Bitmap shopUiBack;
    public static android.graphics.Bitmap shopFrame;
    public static android.graphics.Bitmap shopLeftUi;
    
    public static android.graphics.Bitmap frameBuy;
    public static android.graphics.Bitmap shopFrameBg2;
    public static android.graphics.Bitmap shopEmptyC;
    public static android.graphics.Bitmap shopFrameYes2;
    public static android.graphics.Bitmap shopFrameNo2;
    public static android.graphics.Bitmap guoIcon;
    public static android.graphics.Bitmap shopFrameBackmap2;
    public static android.graphics.Bitmap shopFrameExit;
    public static android.graphics.Bitmap shopMoney;
    public static android.graphics.Bitmap shopTBishou;
    public static android.graphics.Bitmap shopTJian;
    public static android.graphics.Bitmap shopTJian2;
    public static android.graphics.Bitmap shopHeroIcon;
    public static android.graphics.Bitmap shopHeroIcon2;
    public static android.graphics.Bitmap shopHeroIcon3;
    public static android.graphics.Bitmap shopSsBishou;
    public static android.graphics.Bitmap shopHeroIcon4;
    public static android.graphics.Bitmap shopSsJian;
    public static android.graphics.Bitmap shopKBishou4;
    public static android.graphics.Bitmap shopIcon4;
    public static android.graphics.Bitmap shopKJian4;
    public static android.graphics.Bitmap shopWBishou;
    public static android.graphics.Bitmap shopWJian;
    public static android.graphics.Bitmap shopWJian2;
    public static android.graphics.Bitmap shopHeroIcon5;
    public static android.graphics.Bitmap shopHeroIcon6;
    public static android.graphics.Bitmap shopHeroIcon7;
    public static android.graphics.Bitmap shopSBishou;
    public static android.graphics.Bitmap shopHeroIcon8;
    public static android.graphics.Bitmap shopSJian;
    public static android.graphics.Bitmap shopJBishou;
    public static android.graphics.Bitmap shopIcon5;
    public static android.graphics.Bitmap shopJJian;
    public static android.graphics.Bitmap shopXue;
    public static android.graphics.Bitmap shopSXue;
    public static android.graphics.Bitmap shopKBishou5;
    public static android.graphics.Bitmap shopKDao5;
    public static android.graphics.Bitmap shopKJian5;
    public static android.graphics.Bitmap shopQ1;
    public static android.graphics.Bitmap shopQ2;
    public static android.graphics.Bitmap shopQ3;
    
    public static android.graphics.Bitmap statusBg1;
    public static android.graphics.Bitmap statusBg2;
    public static android.graphics.Bitmap statusBg3;
    public static android.graphics.Bitmap[] statusButtons;
    public static android.graphics.Bitmap statusT1;
    public static android.graphics.Bitmap statusT4;
    public static android.graphics.Bitmap statusT4k;
    public static android.graphics.Bitmap[] statusChangeFrames;
    public static android.graphics.Bitmap statusUiBack;
    public static android.graphics.Bitmap statusFrame;
    public static android.graphics.Bitmap statusSkill;
    public static android.graphics.Bitmap statusT2bg;
    public static android.graphics.Bitmap statusEmpty;
    public static android.graphics.Bitmap statusDao;
    public static android.graphics.Bitmap statusJian;
    public static android.graphics.Bitmap statusJinbi;
    public static android.graphics.Bitmap statusKuzi;
    public static android.graphics.Bitmap statusXiezi;
    public static android.graphics.Bitmap statusXue;
    public static android.graphics.Bitmap statusYifu;
    public static android.graphics.Bitmap statusFrame2;
    public static android.graphics.Bitmap statusMoney;
    public static android.graphics.Bitmap[] kDaoFrames;
    public static android.graphics.Bitmap[] kJianFrames;
    public static android.graphics.Bitmap[] kBishouFrames;
    public static android.graphics.Bitmap statusTBishou;
    public static android.graphics.Bitmap statusHeroIcon;
    public static android.graphics.Bitmap statusTJian;
    public static android.graphics.Bitmap statusHeroIcon2;
    public static android.graphics.Bitmap statusHeroIcon3;
    public static android.graphics.Bitmap statusHeroIcon4;
    public static android.graphics.Bitmap statusSsBishou;
    public static android.graphics.Bitmap statusHeroIcon5;
    public static android.graphics.Bitmap statusSsJian;
    public static android.graphics.Bitmap statusKBishou5;
    public static android.graphics.Bitmap statusKDao5;
    public static android.graphics.Bitmap statusKJian5;
    public static android.graphics.Bitmap statusWBishou;
    public static android.graphics.Bitmap statusHeroIcon6;
    public static android.graphics.Bitmap statusWJian;
    public static android.graphics.Bitmap statusHeroIcon7;
    public static android.graphics.Bitmap statusHeroIcon8;
    public static android.graphics.Bitmap statusHeroIcon9;
    public static android.graphics.Bitmap statusSBishou;
    public static android.graphics.Bitmap statusHeroIcon10;
    public static android.graphics.Bitmap statusSJian;
    public static android.graphics.Bitmap statusQ1;
    public static android.graphics.Bitmap statusQ2;
    public static android.graphics.Bitmap statusQ3;
    public static android.graphics.Bitmap[] jDaoFrames;
    public static android.graphics.Bitmap[] jJianFrames;
    public static android.graphics.Bitmap[] jBishouFrames;
    public static android.graphics.Bitmap statusEmptyB;
    public static android.graphics.Bitmap statusEmptyC;
    public static android.graphics.Bitmap statusXue2;
    public static android.graphics.Bitmap statusSXue2;
    /**
     * Ten frames cut from status/number.png by loadStatusAssets.
     */
    public static android.graphics.Bitmap[] statusNumbers;
    
    /**
     * Sheet-based skill effect, loaded for skillId 10. Unlike the other skill entries it is
     * released through recycle2, not recycleBitmaps.
     */
    public static SpriteSheet mengjiSprite;
    public static android.graphics.Bitmap[] skillFrames0;
    public static android.graphics.Bitmap[] guanghuanFrames;
    public static android.graphics.Bitmap[] fengbaoFrames;
    public static android.graphics.Bitmap[] shenyuanFrames;
    public static android.graphics.Bitmap overBg;
    public static android.graphics.Bitmap overLose;
    public static android.graphics.Bitmap overLianji;
    public static android.graphics.Bitmap[] overMNumbers;
    public static android.graphics.Bitmap overMoney;
    public static android.graphics.Bitmap[] overNumbers;
    public static android.graphics.Bitmap overRelife;
    public static android.graphics.Bitmap[] overStars;
    public static android.graphics.Bitmap overShop;
    public static android.graphics.Bitmap overNext;
    public static android.graphics.Bitmap overTLose;
    public static android.graphics.Bitmap overTWin;
    public static android.graphics.Bitmap overTime;
    
    public static android.graphics.Bitmap[] skillFrames0Slot;
    public static android.graphics.Bitmap[] qifuFrames;
    public static android.graphics.Bitmap[] shenyouFrames;
    public static android.graphics.Bitmap[] leitingFrames;
    public static android.graphics.Bitmap[] nuhouFrames;
    public static android.graphics.Bitmap[] liuxingFrames;
    public static android.graphics.Bitmap[] tiebiFrames;
    public static android.graphics.Bitmap[] lianzhanFrames;
    public static android.graphics.Bitmap[] shenshengFrames;
    public static android.graphics.Bitmap[] pihuFrames;
    public static android.graphics.Bitmap teachArt;
    public static android.graphics.Bitmap teachBossLife;
    public static android.graphics.Bitmap teachChange;
    public static android.graphics.Bitmap teachFrame1;
    public static android.graphics.Bitmap teachFrame2;
    public static android.graphics.Bitmap teachFrame3;
    public static android.graphics.Bitmap teachHeroLife;
    public static android.graphics.Bitmap teachHeroMess;
    public static android.graphics.Bitmap teachMap;
    public static android.graphics.Bitmap teachOnChange;
    public static android.graphics.Bitmap teachRocker;
    public static android.graphics.Bitmap teachShop;
    public static android.graphics.Bitmap teachSkill;
    public static android.graphics.Bitmap teachStart;
    public static android.graphics.Bitmap[] teachArrows;
    public static android.graphics.Bitmap menuExit2;
    public static android.graphics.Bitmap menuMore;
    public static android.graphics.Bitmap menuExit;
    public static android.graphics.Bitmap menuBg1;
    public static android.graphics.Bitmap menuBg2;
    public static android.graphics.Bitmap menuLogo;
    public static android.graphics.Bitmap menuNewGame;
    public static android.graphics.Bitmap menuContinue;
    public static android.graphics.Bitmap menuOptions2;
    public static android.graphics.Bitmap menuOptions1;
    public static android.graphics.Bitmap menuHelp;
    public static android.graphics.Bitmap menuAbout;
    public static android.graphics.Bitmap menuOptions;
    public static android.graphics.Bitmap[] menuGuang;
    public static android.graphics.Bitmap menuStory1;
    public static android.graphics.Bitmap menuStory2;
    public static android.graphics.Bitmap menuStory3;
    public static android.graphics.Bitmap menuFrameBg;
    public static android.graphics.Bitmap menuFrameExit;
    public static android.graphics.Bitmap menuFrameNew;
    public static android.graphics.Bitmap menuFrameYes;
    public static android.graphics.Bitmap menuFrameNo;
    public static android.graphics.Bitmap aboutsImage;
    public static android.graphics.Bitmap[] helpPages;
    /**
     * loadMenuAssets replaces this with the menuGuang array itself, so after that the two names
     * share one array.
     */
    public static android.graphics.Bitmap[] menuSlots;
    
    /**
     * NPC sheet number for levelSprites[0], indexed by subMode. The 36 entries come in runs of
     * three: subModes 0 to 2 use npc1, 3 to 5 use npc2, and so on up to 33 to 35, which use npc12.
     */
    static final int[] levelSpriteIndex = new int[] { 1, 1, 1, 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6, 7, 7, 7, 8, 8, 8, 9, 9, 9, 10, 10, 10, 11, 11, 11, 12, 12, 12 };
    /**
     * NPC sheet number for levelSprites[1]. It follows the same runs of three shifted up by one,
     * so subMode 0 uses npc2 and subMode 35 uses npc13.
     */
    static final int[] spriteIndexAlt = new int[] { 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6, 7, 7, 7, 8, 8, 8, 9, 9, 9, 10, 10, 10, 11, 11, 11, 12, 12, 12, 13, 13, 13 };
    /**
     * Sheet number for levelSprites[2]. It is read only when subMode + 1 is a multiple of 3, that
     * is for subModes 2, 5, up to 35. The entries equal spriteIndexAlt.
     */
    static final int[] spriteIndexB = new int[] { 2, 2, 2, 3, 3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6, 7, 7, 7, 8, 8, 8, 9, 9, 9, 10, 10, 10, 11, 11, 11, 12, 12, 12, 13, 13, 13 };
    /**
     * Background number for each subMode. loadLevelAssets uses it to build the names
     * level/level{n}qian.png and level/level{n}hou.jpg; for example, subMode 12 reads 7.
     */
    static final int[] levelKind = new int[] { 1, 2, 3, 4, 5, 6, 1, 2, 3, 4, 5, 6, 7, 1, 2, 3, 4, 5, 6, 8, 1, 2, 3, 4, 5, 6, 8, 1, 2, 3, 4, 5, 6, 7, 8, 9 };
    /**
     * Frame width for each NPC sheet, indexed by sheet number minus one. The 13 entries cover npc1
     * to npc13; for example, npc3 reads index 2 and gets 90.
     */
    static final int[] frameWidths = new int[] { 86, 86, 90, 90, 96, 96, 100, 100, 106, 106, 110, 116, 120 };
    /**
     * Frame heights, paired index for index with frameWidths. npc3 reads index 2 and gets 136, and
     * npc13 reads index 12 and gets 166.
     */
    static final int[] frameHeights = new int[] { 133, 133, 136, 136, 140, 140, 146, 146, 150, 150, 156, 160, 166 };

    /**
     * Loads the battle assets for the current GameScreen state. mode decides which hero sheets
     * load. colorSlots, altColorSlots, the stage counters, powerCount and bombCount decide which
     * weapon icons load. The rest is fixed HUD art. recycleBattleAssets releases everything this
     * method loads.
     */
    public static void loadMainAssets() {
        // The three mode checks load exactly two hero sheets, always including heroSprites[mode].
        // Mode 0 loads indices 0 and 1. Mode 1 loads 1 and 2 plus generalSprite. Mode 2 loads 0
        // and 2 plus generalSprite.
        if (GameScreen.mode != 1) {
            heroSprites[0] = loadSprite("sprite/bishoudongzuo.png", "sprite/bishoudongzuo.xml", 86, 133);
            // The result of loadSprite is used right away. These sprite files must therefore load,
            // because a null sheet would fail on this assignment. state is set to -1 before scale
            // runs.
            heroSprites[0].state = -1;
            heroSprites[0].scale();
        }
        if (GameScreen.mode != 2) {
            heroSprites[1] = loadSprite("sprite/daodongzuo.png","sprite/daodongzuo.xml",86,133);
            heroSprites[1].state = -1;
            heroSprites[1].scale();
        }
        if(GameScreen.mode != 0){
            heroSprites[2] = loadSprite("sprite/jiandongzuo.png","sprite/jiandongzuo.xml",86,133); 
            heroSprites[2].state = -1;
            heroSprites[2].scale();
            // generalSprite gets scale but keeps the state SpriteSheet gives it by default. The
            // hero sheets set state to -1 first.
            generalSprite = loadSprite("sprite/jujiangongji.png", "sprite/jujiangongji.xml", 86, 133);
            generalSprite.scale();
        }
        // A slot value v selects shop/k_bishou(v+1).png; for example, v = 2 loads k_bishou3.png. A
        // value of -1 means no icon for that weapon.
        if (GameScreen.colorSlots[0] != -1) {
            weaponIconsA[0] = loadBitmap("shop/k_bishou" + (GameScreen.colorSlots[0] + 1) + ".png");
        }
        if (GameScreen.colorSlots[1] != -1) {
            weaponIconsA[1] = loadBitmap("shop/k_dao" + (GameScreen.colorSlots[1] + 1) + ".png");
        }
        if (GameScreen.colorSlots[2] != -1) {
            weaponIconsA[2] = loadBitmap("shop/k_jian" + (GameScreen.colorSlots[2] + 1) + ".png");
        }
        // Same naming as the colorSlots block, but the results go to weaponIconsB.
        if (GameScreen.altColorSlots[0] != -1) {
            weaponIconsB[0] = loadBitmap("shop/k_bishou" + (GameScreen.altColorSlots[0] + 1) + ".png");
        }
        if (GameScreen.altColorSlots[1] != -1) {
            weaponIconsB[1] = loadBitmap("shop/k_dao" + (GameScreen.altColorSlots[1] + 1) + ".png");
        }
        if (GameScreen.altColorSlots[2] != -1) {
            weaponIconsB[2] = loadBitmap("shop/k_jian" + (GameScreen.altColorSlots[2] + 1) + ".png");
        }
        // Any non-zero stage value loads the single k_*5 icon. The icon does not depend on how
        // large the counter is.
        if (GameScreen.stageC != 0) {
            weaponIconsC[0] = loadBitmap("shop/k_bishou5.png");
        }
        if (GameScreen.stageA != 0) {
            weaponIconsC[1] = loadBitmap("shop/k_dao5.png");
        }
        if (GameScreen.stageB != 0) {
            weaponIconsC[2] = loadBitmap("shop/k_jian5.png");
        }
        // These two optional slots stay unset when their counter is 0. recycleBitmap skips null,
        // so recycleBattleAssets can run either way.
        if (GameScreen.powerCount != 0) {
            weaponSlotA = loadBitmap("shop/t_xue.png");
        }
        if (GameScreen.bombCount != 0) {
            weaponSlotB = loadBitmap("shop/ss_xue.png");
        }
        // The same frame and ui_back files are also decoded by loadShopAssets and loadMenuAssets
        // into other fields. Each loadBitmap call decodes a separate Bitmap, so recycling one
        // screen's copy leaves the others drawable.
        shopFrameBg = loadBitmap("shop/frame_bg.png");
        shopFrameBackmap = loadBitmap("shop/frame_backmap.png");
        shopFrameYes = loadBitmap("shop/frame_yes.png");
        shopFrameNo = loadBitmap("shop/frame_no.png");
        uiBack = loadBitmap("shop/ui_back.png");
        emptyA = loadBitmap("game/empty1.png");
        emptyB = loadBitmap("game/empty2.png");
        tipBg = loadBitmap("game/tishibg.png");
        uiChange = loadBitmap("game/ui_change.png");
        uiChangeFrames = new android.graphics.Bitmap[3];
        uiChangeFrames[0] = loadBitmap("game/ui_change1.png");
        uiChangeFrames[1] = loadBitmap("game/ui_change2.png");
        uiChangeFrames[2] = loadBitmap("game/ui_change3.png");
        hpFrame1 = loadBitmap("game/ui_hpframe1.png");
        hpFrame3 = loadBitmap("game/ui_hpframe3.png");
        hpFrame4 = loadBitmap("game/ui_hpframe4.png");
        hpFrame5 = loadBitmap("game/ui_hpframe5.png");
        uiRocker = loadBitmap("game/ui_rocker.png");
        uiSkill = loadBitmap("game/ui_skill.png");
        comboIcon = loadBitmap("game/lianji.png");
        comboIcon2 = loadBitmap("game/lianji2.png");
        comboBg = loadBitmap("game/lianjibg.png");
        // The four digit strips are each cut into 10 frames by loadBitmapSheet, which recycles the
        // source strip.
        hurtNumbers = loadBitmapSheet("game/number_hurt.png", 10);
        hurtTakenNumbers = loadBitmapSheet("game/number_ishurt.png", 10);
        comboNumbers = loadBitmapSheet("game/number_lianji.png", 10);
        comboNumbers2 = loadBitmapSheet("game/number_lianji2.png", 10);
        bossLife1 = loadBitmap("game/BossLife1.png");
        bossLife2 = loadBitmap("game/BossLife2.png");
        bossLife3 = loadBitmap("game/BossLife3.png");
        // Index i holds BossBuff(i+1).png. The array is recreated on every call.
        bossBuffFrames = new android.graphics.Bitmap[10];
        bossBuffFrames[0] = loadBitmap("game/BossBuff1.png");
        bossBuffFrames[1] = loadBitmap("game/BossBuff2.png");
        bossBuffFrames[2] = loadBitmap("game/BossBuff3.png");
        bossBuffFrames[3] = loadBitmap("game/BossBuff4.png");
        bossBuffFrames[4] = loadBitmap("game/BossBuff5.png");
        bossBuffFrames[5] = loadBitmap("game/BossBuff6.png");
        bossBuffFrames[6] = loadBitmap("game/BossBuff7.png");
        bossBuffFrames[7] = loadBitmap("game/BossBuff8.png");
        bossBuffFrames[8] = loadBitmap("game/BossBuff9.png");
        bossBuffFrames[9] = loadBitmap("game/BossBuff10.png");
        // Four effect frames. Index i comes from game/vfx(i+1).png.
        vfxFrames = new android.graphics.Bitmap[4];
        vfxFrames[0] = loadBitmap("game/vfx1.png");
        vfxFrames[1] = loadBitmap("game/vfx2.png");
        vfxFrames[2] = loadBitmap("game/vfx3.png");
        vfxFrames[3] = loadBitmap("game/vfx4.png");
    }
    
    /**
     * Loads the two update images and the update digit strip, split into 10 frames.
     * recycleUpdateAssets and recycleBattleAssets both release them.
     */
    public static void loadUpdateAssets(){
        updateImage1 = loadBitmap("game/update1.png");
        updateImage3 = loadBitmap("game/update3.png");
        updateNumbers = loadBitmapSheet("game/update2.png",10);
    }
    
    /**
     * recycleBattleAssets also releases these three entries. Calling both is harmless:
     * recycleBitmap skips bitmaps that are already recycled, and recycleBitmaps has already
     * cleared the digit entries.
     */
    public static void recycleUpdateAssets(){
        recycleBitmap(updateImage1);
        recycleBitmap(updateImage3);
        recycleBitmaps(updateNumbers);
    }
    
    /**
     * Releases everything loadMainAssets loaded. It also releases the level backgrounds and the
     * update images. levelSprites are left loaded, because recycleLevelAssets handles them. The
     * hero sheets and generalSprite are released and set to null, so a later loadMainAssets starts
     * from empty slots.
     */
    public static void recycleBattleAssets(){
        recycleBitmap(shopFrameBackmap);
        recycleBitmap(shopFrameYes);
        recycleBitmap(shopFrameNo);
        recycleBitmap(shopFrameBg);
        recycleBitmap(uiBack);
        // recycleBitmaps recycles each entry and clears it, but keeps the array. loadMainAssets
        // then refills only the indices whose slot values allow it.
        recycleBitmaps(weaponIconsA);
        recycleBitmaps(weaponIconsB);
        recycleBitmaps(weaponIconsC);
        recycleBitmap(weaponSlotA);
        recycleBitmap(weaponSlotB);
        
        // Each sheet is released through recycle2 and its field cleared. The null checks here and
        // in switchHeroSprites rely on a null field meaning "not loaded".
        if (heroSprites[0] != null) {
            heroSprites[0].recycle2();
            heroSprites[0] = null;
        }
        if (heroSprites[1] != null) {
            heroSprites[1].recycle2();
            heroSprites[1] = null;
        }
        if (heroSprites[2] != null) {
            heroSprites[2].recycle2();
            heroSprites[2] = null;
        }
        if (generalSprite != null) {
            generalSprite.recycle2();
            generalSprite = null;
        }
        
        // levelFront and levelBack keep pointing at the recycled objects after this call. A later
        // recycleLevelAssets call on the same objects is skipped by recycleBitmap's isRecycled
        // check.
        recycleBitmap(levelFront);
        recycleBitmap(levelBack);
        recycleBitmap(emptyA);
        recycleBitmap(emptyB);
        recycleBitmap(tipBg);
        recycleBitmap(uiChange);
        recycleBitmaps(uiChangeFrames);
        recycleBitmap(hpFrame1);
        recycleBitmap(hpFrame3);
        recycleBitmap(hpFrame4);
        recycleBitmap(hpFrame5);
        recycleBitmap(uiRocker);
        recycleBitmap(uiSkill);
        recycleBitmap(comboIcon);
        recycleBitmap(comboIcon2);
        recycleBitmap(comboBg);
        recycleBitmaps(comboNumbers);
        recycleBitmaps(comboNumbers2);
        recycleBitmaps(hurtNumbers);
        recycleBitmaps(hurtTakenNumbers);
        recycleBitmap(bossLife1);
        recycleBitmap(bossLife2);
        recycleBitmap(bossLife3);
        recycleBitmaps(bossBuffFrames);
        recycleBitmaps(vfxFrames);
        recycleBitmap(updateImage1);
        recycleBitmap(updateImage3);
        recycleBitmaps(updateNumbers);
        // System.gc only asks for a collection. It comes after all the recycles, so the objects
        // just released can be collected in the same pass.
        System.gc();
    }
    
    /**
     * Loads the result-screen images. over/number.png is cut into 11 frames and over/mnumber.png
     * into 10. The seven star images go into overStars in file order.
     */
    public static void loadOverAssets(){
        overBg = loadBitmap("over/overbg.png");
        overLose = loadBitmap("over/l_lose.png");
        overLianji = loadBitmap("over/lianji.png");
        overMNumbers = loadBitmapSheet("over/mnumber.png",10);
        overMoney = loadBitmap("over/money.png");
        overNext = loadBitmap("over/next1.png");
        // With 11 frames, each frame is one eleventh of the strip; for example, a 220-pixel strip
        // gives 20-pixel frames at x = 0, 20, up to 200.
        overNumbers = loadBitmapSheet("over/number.png",11);
        overRelife = loadBitmap("over/relife1.png");
        overStars = new android.graphics.Bitmap[7];
        overStars[0] = loadBitmap("over/s1.png");
        overStars[1] = loadBitmap("over/s2.png");
        overStars[2] = loadBitmap("over/s3.png");
        overStars[3] = loadBitmap("over/s4.png");
        overStars[4] = loadBitmap("over/s5.png");
        overStars[5] = loadBitmap("over/s6.png");
        overStars[6] = loadBitmap("over/s7.png");
        overShop = loadBitmap("over/shop1.png");
        overTLose = loadBitmap("over/t_lose.png");
        overTWin = loadBitmap("over/t_win.png");
        overTime = loadBitmap("over/time.png");
    }
    
    /**
     * Releases each field loadOverAssets filled, one for one, then asks for a collection.
     */
    public static void recycleOverAssets(){
        recycleBitmap(overBg);
        recycleBitmap(overLose);
        recycleBitmap(overLianji);
        recycleBitmaps(overMNumbers);
        recycleBitmap(overMoney);
        recycleBitmaps(overNumbers);
        recycleBitmap(overRelife);
        recycleBitmaps(overStars);
        recycleBitmap(overShop);
        recycleBitmap(overNext);
        recycleBitmap(overTLose);
        recycleBitmap(overTWin);
        recycleBitmap(overTime);
        System.gc();
    }

    /**
     * Decodes one file from the app's assets, using the shared options. The path is relative to
     * the assets root, for example "game/vfx1.png". If opening the file throws IOException, it
     * prints the stack trace and returns null. It also returns null when the decoder cannot read
     * the data. A caller that dereferences or splits the result needs the file to decode.
     */
    public static android.graphics.Bitmap loadBitmap(String assetPath) {
        android.graphics.Bitmap bitmap = null;
        try {
            // The options are built only once. The static field keeps them, and they are reused
            // for every later decode in the process.
            if (decodeOptions == null) {
                decodeOptions = new BitmapFactory.Options();
                // Asks the decoder for 16-bit pixels with no alpha channel, half the memory of
                // 32-bit ARGB.
                decodeOptions.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
                decodeOptions.inPurgeable = true;
                decodeOptions.inInputShareable = true;
            }
            // The stream from AssetManager.open is handed straight to the decoder, together with
            // the shared options.
            bitmap = BitmapFactory.decodeStream(
                GameScreen.activity.getAssets().open(assetPath), null, decodeOptions);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Parses the frame-description XML into a FrameParser through SAX, then decodes the sheet
     * image. It passes both, with the given frame width and height, to the SpriteSheet
     * constructor. Any exception during parsing or construction is printed and the method returns
     * null. The XML is parsed first, so a broken description stops before the image is decoded.
     */
    private static SpriteSheet loadSprite(String bitmapPath, String xmlPath, int frameWidth, int frameHeight) {
        SpriteSheet spriteSheet = null;
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // With namespace awareness on, SAX fills in the local element names passed to the
            // FrameParser callbacks.
            factory.setNamespaceAware(true);
            SAXParser saxParser = factory.newSAXParser();
            FrameParser frameParser = new FrameParser();
            // SAX parsing is synchronous. When parse returns, frameParser holds everything the
            // SpriteSheet constructor reads from it.
            saxParser.parse(GameScreen.activity.getAssets().open(xmlPath), frameParser);
            // loadBitmap handles its own IOException and returns null. That null would be passed
            // to the constructor unchanged.
            android.graphics.Bitmap bitmap = loadBitmap(bitmapPath);
            spriteSheet = new SpriteSheet(bitmap, frameWidth, frameHeight, frameParser);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spriteSheet;
    }
    
    /**
     * Loads images only for tutorials whose seen flag is false. It also loads the shared frames
     * and arrows when at least one of those images was requested. Fields for tutorials already
     * seen are left as they were, and recycleTeachAssets skips nulls.
     */
    public static void loadTeachAssets(){
        boolean needFrames = false;
        if (!GameScreen.shopTutorialSeen) {
            needFrames = true;
            teachShop = loadBitmap("teach/shop.png");
        }
        if (!GameScreen.heroMessTutorialSeen) {
            needFrames = true;
            teachHeroMess = loadBitmap("teach/heromess.png");
        }
        if (!GameScreen.startTutorialSeen) {
            needFrames = true;
            teachStart = loadBitmap("teach/start.png");
        }
        // The in-game tutorial needs four images: hero life, change, art and rocker. All four
        // depend on one flag.
        if (!GameScreen.gameTutorialSeen) {
            needFrames = true;
            teachHeroLife = loadBitmap("teach/herolife.png");
            teachChange = loadBitmap("teach/change.png");
            teachArt = loadBitmap("teach/art.png");
            teachRocker = loadBitmap("teach/rocker.png");
        }
        if (!GameScreen.bossLifeTutorialSeen) {
            needFrames = true;
            teachBossLife = loadBitmap("teach/bosslife.png");
        }
        if (!GameScreen.mapTutorialSeen) {
            needFrames = true;
            teachMap = loadBitmap("teach/map.png");
        }
        // Both the onchange and skill images depend on heroTutorialSeen.
        if (!GameScreen.heroTutorialSeen) {
            needFrames = true;
            teachOnChange = loadBitmap("teach/onchange.png");
            teachSkill = loadBitmap("teach/skill.png");
        }
        // needFrames is true if any seen flag is false. If every tutorial has been seen, this
        // method loads nothing at all.
        if (needFrames) {
            teachFrame1 = loadBitmap("teach/frame1.png");
            teachFrame2 = loadBitmap("teach/frame2.png");
            teachFrame3 = loadBitmap("teach/frame3.png");
            teachArrows = new android.graphics.Bitmap[2];
            teachArrows[0] = loadBitmap("teach/jiantou1.png");
            teachArrows[1] = loadBitmap("teach/jiantou2.png");
        }
    }
    
    /**
     * Loads the effect frames for one skill id, from 0 to 14. Any other id loads nothing. Each
     * branch builds a new array whose index i holds file number i + 1. recycleSkillAssets releases
     * the arrays of every id in one call.
     */
    public static void loadSkillAssets(int skillId) {
        if (skillId == 0) {
            // Id 0 fills skillFrames0Slot, while id 11 fills skillFrames0. The field names do not
            // follow the ids, so look a skill up by its branch, not by its name.
            skillFrames0Slot = new android.graphics.Bitmap[3];
            skillFrames0Slot[0] = loadBitmap("skill/huanying1.png");
            skillFrames0Slot[1] = loadBitmap("skill/huanying2.png");
            skillFrames0Slot[2] = loadBitmap("skill/huanying3.png");
        } else if (skillId == 1) {
            qifuFrames = new android.graphics.Bitmap[12];
            qifuFrames[0] = loadBitmap("skill/qifu1.png");
            qifuFrames[1] = loadBitmap("skill/qifu2.png");
            qifuFrames[2] = loadBitmap("skill/qifu3.png");
            qifuFrames[3] = loadBitmap("skill/qifu4.png");
            qifuFrames[4] = loadBitmap("skill/qifu5.png");
            qifuFrames[5] = loadBitmap("skill/qifu6.png");
            qifuFrames[6] = loadBitmap("skill/qifu7.png");
            qifuFrames[7] = loadBitmap("skill/qifu8.png");
            qifuFrames[8] = loadBitmap("skill/qifu9.png");
            qifuFrames[9] = loadBitmap("skill/qifu10.png");
            qifuFrames[10] = loadBitmap("skill/qifu11.png");
            qifuFrames[11] = loadBitmap("skill/qifu12.png");
        } else if (skillId == 2) {
            shenyouFrames = new android.graphics.Bitmap[12];
            shenyouFrames[0] = loadBitmap("skill/shenyou1.png");
            shenyouFrames[1] = loadBitmap("skill/shenyou2.png");
            shenyouFrames[2] = loadBitmap("skill/shenyou3.png");
            shenyouFrames[3] = loadBitmap("skill/shenyou4.png");
            shenyouFrames[4] = loadBitmap("skill/shenyou5.png");
            shenyouFrames[5] = loadBitmap("skill/shenyou6.png");
            shenyouFrames[6] = loadBitmap("skill/shenyou7.png");
            shenyouFrames[7] = loadBitmap("skill/shenyou8.png");
            shenyouFrames[8] = loadBitmap("skill/shenyou9.png");
            shenyouFrames[9] = loadBitmap("skill/shenyou10.png");
            shenyouFrames[10] = loadBitmap("skill/shenyou11.png");
            shenyouFrames[11] = loadBitmap("skill/shenyou12.png");
        } else if (skillId == 3) {
            leitingFrames = new android.graphics.Bitmap[10];
            leitingFrames[0] = loadBitmap("skill/leiting1.png");
            leitingFrames[1] = loadBitmap("skill/leiting2.png");
            leitingFrames[2] = loadBitmap("skill/leiting3.png");
            leitingFrames[3] = loadBitmap("skill/leiting4.png");
            leitingFrames[4] = loadBitmap("skill/leiting5.png");
            leitingFrames[5] = loadBitmap("skill/leiting6.png");
            leitingFrames[6] = loadBitmap("skill/leiting7.png");
            leitingFrames[7] = loadBitmap("skill/leiting8.png");
            leitingFrames[8] = loadBitmap("skill/leiting9.png");
            leitingFrames[9] = loadBitmap("skill/leiting10.png");
        } else if (skillId == 4) {
            nuhouFrames = new android.graphics.Bitmap[10];
            nuhouFrames[0] = loadBitmap("skill/nuhou1.png");
            nuhouFrames[1] = loadBitmap("skill/nuhou2.png");
            nuhouFrames[2] = loadBitmap("skill/nuhou3.png");
            nuhouFrames[3] = loadBitmap("skill/nuhou4.png");
            nuhouFrames[4] = loadBitmap("skill/nuhou5.png");
            nuhouFrames[5] = loadBitmap("skill/nuhou6.png");
            nuhouFrames[6] = loadBitmap("skill/nuhou7.png");
            nuhouFrames[7] = loadBitmap("skill/nuhou8.png");
            nuhouFrames[8] = loadBitmap("skill/nuhou9.png");
            nuhouFrames[9] = loadBitmap("skill/nuhou10.png");
        } else if (skillId == 5) {
            // The liuxing files use two-digit numbers, liuxing01 to liuxing06, unlike the other
            // skills.
            liuxingFrames = new android.graphics.Bitmap[6];
            liuxingFrames[0] = loadBitmap("skill/liuxing01.png");
            liuxingFrames[1] = loadBitmap("skill/liuxing02.png");
            liuxingFrames[2] = loadBitmap("skill/liuxing03.png");
            liuxingFrames[3] = loadBitmap("skill/liuxing04.png");
            liuxingFrames[4] = loadBitmap("skill/liuxing05.png");
            liuxingFrames[5] = loadBitmap("skill/liuxing06.png");
        } else if (skillId == 6) {
            tiebiFrames = new android.graphics.Bitmap[6];
            tiebiFrames[0] = loadBitmap("skill/tiebi1.png");
            tiebiFrames[1] = loadBitmap("skill/tiebi2.png");
            tiebiFrames[2] = loadBitmap("skill/tiebi3.png");
            tiebiFrames[3] = loadBitmap("skill/tiebi4.png");
            tiebiFrames[4] = loadBitmap("skill/tiebi5.png");
            tiebiFrames[5] = loadBitmap("skill/tiebi6.png");
        } else if (skillId == 7) {
            lianzhanFrames = new android.graphics.Bitmap[7];
            lianzhanFrames[0] = loadBitmap("skill/lianzhan1.png");
            lianzhanFrames[1] = loadBitmap("skill/lianzhan2.png");
            lianzhanFrames[2] = loadBitmap("skill/lianzhan3.png");
            lianzhanFrames[3] = loadBitmap("skill/lianzhan4.png");
            lianzhanFrames[4] = loadBitmap("skill/lianzhan5.png");
            lianzhanFrames[5] = loadBitmap("skill/lianzhan6.png");
            lianzhanFrames[6] = loadBitmap("skill/lianzhan7.png");
        } else if (skillId == 8) {
            shenshengFrames = new android.graphics.Bitmap[5];
            shenshengFrames[0] = loadBitmap("skill/shensheng1.png");
            shenshengFrames[1] = loadBitmap("skill/shensheng2.png");
            shenshengFrames[2] = loadBitmap("skill/shensheng3.png");
            shenshengFrames[3] = loadBitmap("skill/shensheng4.png");
            shenshengFrames[4] = loadBitmap("skill/shensheng5.png");
        } else if (skillId == 9) {
            pihuFrames = new android.graphics.Bitmap[14];
            pihuFrames[0] = loadBitmap("skill/pihu1.png");
            pihuFrames[1] = loadBitmap("skill/pihu2.png");
            pihuFrames[2] = loadBitmap("skill/pihu3.png");
            pihuFrames[3] = loadBitmap("skill/pihu4.png");
            pihuFrames[4] = loadBitmap("skill/pihu5.png");
            pihuFrames[5] = loadBitmap("skill/pihu6.png");
            pihuFrames[6] = loadBitmap("skill/pihu7.png");
            pihuFrames[7] = loadBitmap("skill/pihu8.png");
            pihuFrames[8] = loadBitmap("skill/pihu9.png");
            pihuFrames[9] = loadBitmap("skill/pihu10.png");
            pihuFrames[10] = loadBitmap("skill/pihu11.png");
            pihuFrames[11] = loadBitmap("skill/pihu12.png");
            pihuFrames[12] = loadBitmap("skill/pihu13.png");
            pihuFrames[13] = loadBitmap("skill/pihu14.png");
        } else if (skillId == 10) {
            // Id 10 loads a sprite sheet, not a frame array. It is scaled but keeps its default
            // state, and recycleSkillAssets releases it through recycle2.
            mengjiSprite = loadSprite("skill/mengji.png", "skill/mengji.xml", 86, 133);
            mengjiSprite.scale();
        } else if (skillId == 11) {
            skillFrames0 = new android.graphics.Bitmap[7];
            skillFrames0[0] = loadBitmap("skill/jianqi1.png");
            skillFrames0[1] = loadBitmap("skill/jianqi2.png");
            skillFrames0[2] = loadBitmap("skill/jianqi3.png");
            skillFrames0[3] = loadBitmap("skill/jianqi4.png");
            skillFrames0[4] = loadBitmap("skill/jianqi5.png");
            skillFrames0[5] = loadBitmap("skill/jianqi6.png");
        } else if (skillId == 12) {
            guanghuanFrames = new android.graphics.Bitmap[6];
            guanghuanFrames[0] = loadBitmap("skill/guanghuan1.png");
            guanghuanFrames[1] = loadBitmap("skill/guanghuan2.png");
            guanghuanFrames[2] = loadBitmap("skill/guanghuan3.png");
            guanghuanFrames[3] = loadBitmap("skill/guanghuan4.png");
            guanghuanFrames[4] = loadBitmap("skill/guanghuan5.png");
            guanghuanFrames[5] = loadBitmap("skill/guanghuan6.png");
        } else if (skillId == 13) {
            // 14 frames, fengbao1 to fengbao14. Together with pihuFrames this is the longest skill
            // array here.
            fengbaoFrames = new android.graphics.Bitmap[14];
            fengbaoFrames[0] = loadBitmap("skill/fengbao1.png");
            fengbaoFrames[1] = loadBitmap("skill/fengbao2.png");
            fengbaoFrames[2] = loadBitmap("skill/fengbao3.png");
            fengbaoFrames[3] = loadBitmap("skill/fengbao4.png");
            fengbaoFrames[4] = loadBitmap("skill/fengbao5.png");
            fengbaoFrames[5] = loadBitmap("skill/fengbao6.png");
            fengbaoFrames[6] = loadBitmap("skill/fengbao7.png");
            fengbaoFrames[7] = loadBitmap("skill/fengbao8.png");
            fengbaoFrames[8] = loadBitmap("skill/fengbao9.png");
            fengbaoFrames[9] = loadBitmap("skill/fengbao10.png");
            fengbaoFrames[10] = loadBitmap("skill/fengbao11.png");
            fengbaoFrames[11] = loadBitmap("skill/fengbao12.png");
            fengbaoFrames[12] = loadBitmap("skill/fengbao13.png");
            fengbaoFrames[13] = loadBitmap("skill/fengbao14.png");
        } else if (skillId == 14) {
            shenyuanFrames = new android.graphics.Bitmap[12];
            shenyuanFrames[0] = loadBitmap("skill/shenyuan1.png");
            shenyuanFrames[1] = loadBitmap("skill/shenyuan2.png");
            shenyuanFrames[2] = loadBitmap("skill/shenyuan3.png");
            shenyuanFrames[3] = loadBitmap("skill/shenyuan4.png");
            shenyuanFrames[4] = loadBitmap("skill/shenyuan5.png");
            shenyuanFrames[5] = loadBitmap("skill/shenyuan6.png");
            shenyuanFrames[6] = loadBitmap("skill/shenyuan7.png");
            shenyuanFrames[7] = loadBitmap("skill/shenyuan8.png");
            shenyuanFrames[8] = loadBitmap("skill/shenyuan9.png");
            shenyuanFrames[9] = loadBitmap("skill/shenyuan10.png");
            shenyuanFrames[10] = loadBitmap("skill/shenyuan11.png");
            shenyuanFrames[11] = loadBitmap("skill/shenyuan12.png");
        }
    }
    
    /**
     * Null bitmaps and bitmaps already recycled are skipped. Calling this twice on the same
     * object, or on a field that was never loaded, does nothing. The caller's field still holds
     * the recycled Bitmap afterwards, and a recycled Bitmap cannot be drawn again.
     */
    public static void recycleBitmap(android.graphics.Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Draws with no clip and no transform except translation. The bitmap's top-left corner lands
     * at canvas pixel (x, y), and a null paint gets an anti-aliased default.
     */
    public static void drawBitmap(android.graphics.Bitmap bitmap, float x, float y, Paint paint) {
        drawBitmapTransform(bitmap, (RectF)null, x, y, 1.0f, 1.0f, 0.0f, 0, paint);
    }

    /**
     * Builds the matrix in a fixed order: optional mirroring about the bitmap's centre, then
     * rotation about the centre, then scaling about the bitmap origin, and finally translation to
     * (x, y). It then draws into GameScreen.offscreenCanvas. When clipRect is given, the draw is
     * limited to that rectangle in canvas coordinates.
     */
    public static void drawBitmapTransform(android.graphics.Bitmap bitmap, RectF clipRect, float x, float y, float scaleX, float scaleY, float rotation, int flipMode, Paint paint) {
        // A null bitmap is logged under the tag "mess" and nothing is drawn. A missing asset
        // therefore leaves a gap on screen instead of stopping the frame.
        if (bitmap == null) {
            Log.i("mess", "error!  \u201cbitmap==null\u201d");
        } else {
            // save and clipRect are undone by the matching restore after the draw. The clip
            // applies only to this one bitmap, and later draws see the full canvas.
            if (clipRect != null) {
                GameScreen.offscreenCanvas.save();
                GameScreen.offscreenCanvas.clipRect(clipRect);
            }
            // Clearing the shared matrix here keeps the previous call's transform from carrying
            // into this draw.
            drawMatrix.reset();
            if (flipMode != 0) {
                // Bit 1 of flipMode mirrors left to right, and bit 2 mirrors top to bottom. The
                // pivot is the centre, found by integer halves: an 87 by 40 bitmap pivots at (43,
                // 20).
                if ((flipMode & 1) == 1) {
                    drawMatrix.setScale(-1.0f, 1.0f, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                }
                if ((flipMode & 2) == 2) {
                    drawMatrix.setScale(1.0f, -1.0f, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                }
            }
            // Positive degrees turn clockwise on screen, because the canvas y axis points down.
            // The pivot is the bitmap's centre before scaling, so an unscaled bitmap turns in
            // place.
            if (rotation != 0.0f) {
                drawMatrix.postRotate(rotation, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            }
            // postScale with no pivot scales about the bitmap origin before translation. For an
            // unrotated bitmap, (x, y) stays the top-left corner: a 100 by 50 bitmap with scaleX 2
            // at x = 10 spans from 10 to 210.
            if (scaleX != 1.0f || scaleY != 1.0f) {
                drawMatrix.postScale(scaleX, scaleY);
            }
            // Translation comes last, so x and y are plain canvas pixels and are not affected by
            // scale or rotation.
            drawMatrix.postTranslate(x, y);
            // Every call made without a paint allocates a new anti-aliased Paint. Callers that
            // draw many times per frame avoid that allocation by passing their own.
            if (paint == null) {
                paint = new Paint();
                paint.setAntiAlias(true);
            }
            GameScreen.offscreenCanvas.drawBitmap(bitmap, drawMatrix, paint);
            if (clipRect != null) {
                GameScreen.offscreenCanvas.restore();
            }
        }
    }

    /**
     * Draws white text with its baseline at y. Null text draws nothing. The colour -1 is
     * 0xFFFFFFFF, opaque white. Colour and size are set on the Paint passed in, so both values
     * stay on that Paint after the call returns.
     */
    public static void drawText(String text, float x, float y, float textSize, Paint paint) {
        if (text != null) {
            if (paint == null) {
                paint = new Paint();
            }
            paint.setColor(-1);
            paint.setTextSize(textSize);
            GameScreen.offscreenCanvas.drawText(text, x, y, paint);
        }
    }
    
    /**
     * Null and empty arrays are ignored. Each entry is recycled and then set to null, while the
     * array itself is kept. Because the entries are cleared, a second call on the same array, or
     * on another name for it, does nothing.
     */
    public static void recycleBitmaps(android.graphics.Bitmap[] bitmaps){
        if(bitmaps != null && bitmaps.length>0){
            for(int i=0; i<bitmaps.length; i++){
                recycleBitmap(bitmaps[i]);
                bitmaps[i] = null;
            }
        }
    }
    
    /**
     * Cuts a horizontal strip into frames equal-width images, one row tall. It returns them in
     * left-to-right order and recycles the strip. For example, a 300 by 40 strip with 10 frames
     * gives 30 by 40 frames at x = 0, 30, up to 270. With a width that does not divide evenly,
     * such as 305, the positions are 305 * i / 10 and each frame is 30 pixels wide.
     */
    private static android.graphics.Bitmap[] loadBitmapSheet(String path, int frames){
        int cols = frames;
        int rows = 1;
        // The strip must decode. A null result from loadBitmap makes the first getWidth call below
        // throw.
        android.graphics.Bitmap src = loadBitmap(path);
        android.graphics.Bitmap[] result = new android.graphics.Bitmap[rows*cols];
        int idx = 0;
        for (int j=0; j<=rows-1; j++) {
            for (int i=0; i<cols; i++) {
                // Positions are computed as width * i / cols, not (width / cols) * i. This keeps
                // the rounding error from adding up across frames.
                result[idx++] = android.graphics.Bitmap.createBitmap(src, src.getWidth() * i / cols, src.getHeight() * j / rows, src.getWidth() / cols, src.getHeight() / rows);
            }
        }
        // Each frame is its own Bitmap made by createBitmap, so the strip is recycled as soon as
        // all frames are cut.
        src.recycle();
        System.gc();
        return result;
    }
    
    /**
     * Releases all tutorial images. Those loadTeachAssets skipped are null, and recycleBitmap
     * ignores them.
     */
    public static void recycleTeachAssets(){
        recycleBitmap(teachArt);
        recycleBitmap(teachBossLife);
        recycleBitmap(teachChange);
        recycleBitmap(teachFrame1);
        recycleBitmap(teachFrame2);
        recycleBitmap(teachFrame3);
        recycleBitmap(teachHeroLife);
        recycleBitmap(teachHeroMess);
        recycleBitmaps(teachArrows);
        recycleBitmap(teachMap);
        recycleBitmap(teachOnChange);
        recycleBitmap(teachRocker);
        recycleBitmap(teachShop);
        recycleBitmap(teachSkill);
        recycleBitmap(teachStart);
    }
    
    /**
     * Releases the frames of every skill id and the mengji sheet, whichever ids were actually
     * loaded. The mengji field is cleared so a later load starts fresh. The log line marks that
     * the release ran.
     */
    public static void recycleSkillAssets(){
        recycleBitmaps(skillFrames0Slot);
        recycleBitmaps(qifuFrames);
        recycleBitmaps(shenyouFrames);
        recycleBitmaps(leitingFrames);
        recycleBitmaps(nuhouFrames);
        recycleBitmaps(liuxingFrames);
        recycleBitmaps(tiebiFrames);
        recycleBitmaps(lianzhanFrames);
        recycleBitmaps(shenshengFrames);
        recycleBitmaps(pihuFrames);
        
        if (mengjiSprite != null) {
            mengjiSprite.recycle2();
            mengjiSprite = null;
        }
        
        recycleBitmaps(skillFrames0);
        recycleBitmaps(guanghuanFrames);
        recycleBitmaps(fengbaoFrames);
        recycleBitmaps(shenyuanFrames);
        Log.i("mess", "recycleSkill!");
        System.gc();
    }
    
    /**
     * Loads the main-menu art, the help pages, the story images and the confirm-dialog frames. It
     * also loads five status-screen fields, statusT4, statusT4k, statusBg1, statusBg3 and
     * statusUiBack, which recycleMenuAssets releases as well.
     */
    public static void loadMenuAssets(){
        helpPages = new android.graphics.Bitmap[3];
        helpPages[0] = loadBitmap("menu/help1.jpg");
        helpPages[1] = loadBitmap("menu/help2.jpg");
        helpPages[2] = loadBitmap("menu/help3.jpg");
        aboutsImage = loadBitmap("menu/abouts.png");
        menuExit = loadBitmap("menu/exit.png");
        menuMore = loadBitmap("menu/more.png");
        menuSlots = new android.graphics.Bitmap[5];
        menuFrameBg = loadBitmap("shop/frame_bg.png");
        menuFrameExit = loadBitmap("shop/frame_exit.png");
        menuFrameNew = loadBitmap("shop/frame_new.png");
        menuFrameYes = loadBitmap("shop/frame_yes.png");
        menuFrameNo = loadBitmap("shop/frame_no.png");
        menuBg1 = loadBitmap("menu/menubg1.jpg");
        menuBg2 = loadBitmap("menu/menubg2.png");
        menuLogo = loadBitmap("menu/logo.png");
        menuContinue = loadBitmap("menu/continue1.png");
        // Six glow frames. Index i comes from menu/guang(i+1).png.
        menuGuang = new android.graphics.Bitmap[6];
        menuGuang[0] = loadBitmap("menu/guang1.png");
        menuGuang[1] = loadBitmap("menu/guang2.png");
        menuGuang[2] = loadBitmap("menu/guang3.png");
        menuGuang[3] = loadBitmap("menu/guang4.png");
        menuGuang[4] = loadBitmap("menu/guang5.png");
        menuGuang[5] = loadBitmap("menu/guang6.png");
        // menuSlots now points at the same array as menuGuang. The five-entry array made earlier
        // is dropped, and recycling either name clears both.
        menuSlots = menuGuang;
        menuHelp = loadBitmap("menu/help.png");
        menuAbout = loadBitmap("menu/about.png");
        menuOptions = loadBitmap("menu/options.png");
        menuOptions1 = loadBitmap("menu/options1.png");
        menuOptions2 = loadBitmap("menu/options2.png");
        menuNewGame = loadBitmap("menu/newgame1.png");
        menuStory1 = loadBitmap("menu/story1.jpg");
        menuStory2 = loadBitmap("menu/story2.jpg");
        menuStory3 = loadBitmap("menu/story3.jpg");
        statusT4 = loadBitmap("status/t4.png");
        statusT4k = loadBitmap("status/t4k.png");
        statusBg1 = loadBitmap("status/bg1.jpg");
        statusBg3 = loadBitmap("status/bg3.png");
        statusUiBack = loadBitmap("shop/ui_back.png");
    }
    
    /**
     * Releases everything loadMenuAssets loaded. menuSlots is recycled first and its entries are
     * cleared, so the later recycleBitmaps(menuGuang) call finds only nulls, because the two names
     * share one array.
     */
    public static void recycleMenuAssets(){
        recycleBitmap(menuExit);
        recycleBitmap(menuMore);
        recycleBitmap(statusUiBack);
        recycleBitmap(statusT4);
        recycleBitmap(statusT4k);
        recycleBitmap(statusBg1);
        recycleBitmap(statusBg3);
        recycleBitmaps(menuSlots);
        recycleBitmap(aboutsImage);
        recycleBitmaps(helpPages);
        recycleBitmap(menuFrameExit);
        recycleBitmap(menuFrameNew);
        recycleBitmap(menuFrameBg);
        recycleBitmap(menuFrameYes);
        recycleBitmap(menuFrameNo);
        recycleBitmap(menuLogo);
        recycleBitmap(menuBg1);
        recycleBitmap(menuBg2);
        recycleBitmaps(menuGuang);
        recycleBitmap(menuHelp);
        recycleBitmap(menuAbout);
        recycleBitmap(menuContinue);
        recycleBitmap(menuOptions);
        recycleBitmap(menuOptions1);
        recycleBitmap(menuOptions2);
        recycleBitmap(menuNewGame);
        recycleBitmap(menuStory1);
        recycleBitmap(menuStory2);
        recycleBitmap(menuStory3);
        System.gc();
    }
    
    /**
     * Loads the world-map images, including 36 level markers loaded in a loop. recycleMapAssets
     * releases the same set.
     */
    public static void loadMapAssets(){
        mapBack = loadBitmap("map/back0.png");
        mapBg = loadBitmap("map/mapbg.jpg");
        mapHero = loadBitmap("map/hero.png");
        mapShop = loadBitmap("map/shop.png");
        mapStart = loadBitmap("map/start0.png");
        mapScale = loadBitmap("map/scale.png");
        mapTextBg = loadBitmap("map/textbg.png");
        mapLevels = new android.graphics.Bitmap[36];
        for(int i=0; i<mapLevels.length; i++){
            mapLevels[i] = loadBitmap("map/level" + (i+1) + ".png");
        }
        mapArrow = loadBitmap("map/jiantou.png");
    }
    
    public static void recycleMapAssets(){
        recycleBitmap(mapScale);
        recycleBitmap(mapBack);
        recycleBitmap(mapBg);
        recycleBitmap(mapHero);
        recycleBitmap(mapShop);
        recycleBitmap(mapStart);
        recycleBitmap(mapTextBg);
        recycleBitmaps(mapLevels);
        recycleBitmap(mapArrow);
        System.gc();
    }
    
    /**
     * Picks the t_dao and w_dao images from GameScreen.lifeCount + 1, capped at 6. lifeCount 0
     * loads t_dao1.png, and any value of 5 or more loads t_dao6.png.
     */
    public static void loadHeroPortraits(){
        int heroId = GameScreen.lifeCount + 1;
        if(heroId > 6){
            heroId = 6;
        }
        shopTJian = loadBitmap("shop/t_dao" + heroId + ".png");
        shopWJian = loadBitmap("shop/w_dao" + heroId + ".png");
    }
    
    /**
     * Same rule with slotA: the value plus one, capped at 6. For example, slotA 2 loads
     * t_jian3.png and w_jian3.png.
     */
    public static void loadJianIcons(){
        int slot = GameScreen.slotA + 1;
        if(slot > 6){
            slot = 6;
        }
        shopTJian2 = loadBitmap("shop/t_jian" + slot + ".png");
        shopWJian2 = loadBitmap("shop/w_jian" + slot + ".png");
    }
    
    /**
     * Uses slotB plus one, capped at 6, for the t_bishou and w_bishou images.
     */
    public static void loadBishouIcons(){
        int slot = GameScreen.slotB + 1;
        if(slot > 6){
            slot = 6;
        }
        shopTBishou = loadBitmap("shop/t_bishou" + slot + ".png");
        shopWBishou = loadBitmap("shop/w_bishou" + slot + ".png");
    }
    
    /**
     * Uses slotC plus one, capped at 6, for the ss_dao and s_dao images. They are stored in
     * shopHeroIcon4 and shopHeroIcon8.
     */
    public static void loadArmorIcons(){
        int slot = GameScreen.slotC + 1;
        if(slot > 6){
            slot = 6;
        }
        shopHeroIcon4 = loadBitmap("shop/ss_dao" + slot + ".png");
        shopHeroIcon8 = loadBitmap("shop/s_dao" + slot + ".png");
    }
    
    /**
     * Uses slotD plus one, capped at 6, for the ss_jian and s_jian images.
     */
    public static void loadJianSpecialIcons(){
        int slot = GameScreen.slotD + 1;
        if(slot > 6){
            slot = 6;
        }
        shopSsJian = loadBitmap("shop/ss_jian" + slot + ".png");
        shopSJian = loadBitmap("shop/s_jian" + slot + ".png");
    }
    
    /**
     * Uses slotE plus one, capped at 6, for the ss_bishou and s_bishou images.
     */
    public static void loadBishouSpecialIcons(){
        int slot = GameScreen.slotE + 1;
        if(slot > 6){
            slot = 6;
        }
        shopSsBishou = loadBitmap("shop/ss_bishou" + slot + ".png");
        shopSBishou = loadBitmap("shop/s_bishou" + slot + ".png");
    }
    
    /**
     * Uses slotF plus one, capped at 6, for the t_yifu and w_yifu images.
     */
    public static void loadHeroIcons(){
        int slot = GameScreen.slotF + 1;
        if(slot > 6){
            slot = 6;
        }
        shopHeroIcon = loadBitmap("shop/t_yifu" + slot + ".png");
        shopHeroIcon5 = loadBitmap("shop/w_yifu" + slot + ".png");
    }
    
    /**
     * Uses slotG plus one, capped at 6, for the t_kuzi and w_kuzi images.
     */
    public static void loadHeroIcons2(){
        int slot = GameScreen.slotG + 1;
        if(slot > 6){
            slot = 6;
        }
        shopHeroIcon2 = loadBitmap("shop/t_kuzi" + slot + ".png");
        shopHeroIcon6 = loadBitmap("shop/w_kuzi" + slot + ".png");
    }
    
    /**
     * Uses slotH plus one, capped at 6, for the t_xiezi and w_xiezi images.
     */
    public static void loadHeroIcons3(){
        int slot = GameScreen.slotH + 1;
        if(slot > 6){
            slot = 6;
        }
        shopHeroIcon3 = loadBitmap("shop/t_xiezi" + slot + ".png");
        shopHeroIcon7 = loadBitmap("shop/w_xiezi" + slot + ".png");
    }
    
    /**
     * Uses stageA plus one, capped at 4. stageA 0 loads k_dao1.png and j_dao1.png, and any value
     * of 3 or more loads k_dao4.png. The separate k_dao5 image is loaded into shopKDao5.
     */
    public static void loadIcon4Set(){
        int stage = GameScreen.stageA + 1;
        if(stage > 4){
            stage = 4;
        }
        shopIcon4 = loadBitmap("shop/k_dao" + stage + ".png");
        shopIcon5 = loadBitmap("shop/j_dao" + stage + ".png");
    }
    
    /**
     * Same rule with stageB, capped at 4, for the k_jian and j_jian images.
     */
    public static void loadJianLevelIcons(){
        int stage = GameScreen.stageB + 1;
        if(stage > 4){
            stage = 4;
        }
        shopKJian4 = loadBitmap("shop/k_jian" + stage + ".png");
        shopJJian = loadBitmap("shop/j_jian" + stage + ".png");
    }
    
    /**
     * Same rule with stageC, capped at 4, for the k_bishou and j_bishou images.
     */
    public static void loadBishouLevelIcons(){
        int stage = GameScreen.stageC + 1;
        if(stage > 4){
            stage = 4;
        }
        shopKBishou4 = loadBitmap("shop/k_bishou" + stage + ".png");
        shopJBishou = loadBitmap("shop/j_bishou" + stage + ".png");
    }
    
    /**
     * Loads the fixed shop art first. The twelve loaders at the end then build file names from
     * GameScreen's slot, stage and life counters as they stand at call time. Those counters must
     * be set before the shop assets load. recycleShopAssets releases both groups.
     */
    public static void loadShopAssets(){
        guoIcon = loadBitmap("shop/guo.png");
        magatama1 = loadBitmap("shop/ui_magatama1.png");
        magatama2 = loadBitmap("shop/ui_magatama2.png");
        frameBuy = loadBitmap("shop/frame_buy.png");
        shopEmptyC = loadBitmap("shop/w_money.png");
        shopFrameBg2 = loadBitmap("shop/frame_bg.png");
        shopFrameYes2 = loadBitmap("shop/frame_yes.png");
        shopFrameNo2 = loadBitmap("shop/frame_no.png");
        shopFrameBackmap2 = loadBitmap("shop/frame_backmap.png");
        shopFrameExit = loadBitmap("shop/frame_exit.png");
        shopMoney = loadBitmap("shop/ui_money.png");
        shopEmptyA = loadBitmap("shop/t_xue.png");
        shopEmptyB = loadBitmap("shop/ss_xue.png");
        shopXue = loadBitmap("shop/xue.png");
        shopSXue = loadBitmap("shop/s_xue.png");
        shopUiBack = loadBitmap("shop/ui_back.png");
        shopFrame = loadBitmap("shop/frame.png");
        shopLeftUi = loadBitmap("shop/left_ui.png");
        // Two full-screen shop backgrounds, decoded from the JPEG files.
        shopBgs = new android.graphics.Bitmap[2];
        shopBgs[0] = loadBitmap("shop/shopbg1.jpg");
        shopBgs[1] = loadBitmap("shop/shopbg2.jpg");
        // Six level badges. Index i comes from shop/dengji(i+1).png.
        levelFrames = new android.graphics.Bitmap[6];
        levelFrames[0] = loadBitmap("shop/dengji1.png");
        levelFrames[1] = loadBitmap("shop/dengji2.png");
        levelFrames[2] = loadBitmap("shop/dengji3.png");
        levelFrames[3] = loadBitmap("shop/dengji4.png");
        levelFrames[4] = loadBitmap("shop/dengji5.png");
        levelFrames[5] = loadBitmap("shop/dengji6.png");
        shopEmptyFrames = new android.graphics.Bitmap[3];
        shopEmptyFrames[0] = loadBitmap("shop/banner1.png");
        shopEmptyFrames[1] = loadBitmap("shop/banner2.png");
        shopEmptyFrames[2] = loadBitmap("shop/banner3.png");
        moneyRedFrames = new android.graphics.Bitmap[2];
        moneyRedFrames[0] = loadBitmap("shop/ui_moneyred.png");
        moneyRedFrames[1] = loadBitmap("shop/ui_moneyyellow.png");
        redTextNumbers = new android.graphics.Bitmap[10];
        redTextNumbers = loadBitmapSheet("shop/ui_txtred.png", 10);
        yellowTextNumbers = new android.graphics.Bitmap[10];
        yellowTextNumbers = loadBitmapSheet("shop/ui_textyellow.png", 10);
        // Index order is fixed: wuqi, jineng, fangyu, qita, shenqi. Code that reads these icons by
        // index depends on that order.
        categoryIcons = new android.graphics.Bitmap[5];
        categoryIcons[0] = loadBitmap("shop/ui_wuqi.png");
        categoryIcons[1] = loadBitmap("shop/ui_jineng.png");
        categoryIcons[2] = loadBitmap("shop/ui_fangyu.png");
        categoryIcons[3] = loadBitmap("shop/ui_qita.png");
        categoryIcons[4] = loadBitmap("shop/ui_shenqi.png");
        // Cut into 10 frames from a single strip, like the other digit sets.
        xueNumbers = loadBitmapSheet("shop/number_xue.png", 10);
        freeFrames = new android.graphics.Bitmap[3];
        freeFrames[0] = loadBitmap("shop/ui_mianfei.png");
        freeFrames[1] = loadBitmap("shop/ui_goumai1.png");
        freeFrames[2] = loadBitmap("shop/ui_goumai2.png");
        shopKBishou5 = loadBitmap("shop/k_bishou5.png");
        shopKDao5 = loadBitmap("shop/k_dao5.png");
        shopKJian5 = loadBitmap("shop/k_jian5.png");
        shopQ1 = loadBitmap("shop/q_1.png");
        shopQ2 = loadBitmap("shop/q_2.png");
        shopQ3 = loadBitmap("shop/q_3.png");
        // Each of these loaders reads its own counter and cap. Their order does not matter,
        // because each writes only its own two fields.
        loadBishouIcons();
        loadBishouSpecialIcons();
        loadBishouLevelIcons();
        loadHeroPortraits();
        loadArmorIcons();
        loadIcon4Set();
        loadJianIcons();
        loadJianSpecialIcons();
        loadJianLevelIcons();
        loadHeroIcons();
        loadHeroIcons2();
        loadHeroIcons3();
    }
    
    /**
     * Releases the fixed shop art and every per-slot icon the twelve loaders filled. recycleBitmap
     * skips repeats, and System.gc at the end asks for a collection of everything freed.
     */
    public static void recycleShopAssets(){
        recycleBitmaps(xueNumbers);
        recycleBitmap(magatama1);
        recycleBitmap(magatama2);
        recycleBitmap(guoIcon);
        recycleBitmap(frameBuy);
        recycleBitmap(shopFrameBg2);
        recycleBitmap(shopEmptyC);
        recycleBitmap(shopFrameYes2);
        recycleBitmap(shopFrameNo2);
        recycleBitmap(shopFrameBackmap2);
        recycleBitmap(shopFrameExit);
        recycleBitmap(shopMoney);
        recycleBitmap(shopKBishou5);
        recycleBitmap(shopKDao5);
        recycleBitmap(shopKJian5);
        recycleBitmap(shopQ1);
        recycleBitmap(shopQ2);
        recycleBitmap(shopQ3);
        recycleBitmaps(levelFrames);
        recycleBitmaps(shopEmptyFrames);
        recycleBitmaps(moneyRedFrames);
        recycleBitmaps(redTextNumbers);
        recycleBitmaps(yellowTextNumbers);
        recycleBitmaps(shopBgs);
        recycleBitmaps(categoryIcons);
        recycleBitmap(shopEmptyA);
        recycleBitmap(shopEmptyB);
        recycleBitmap(shopXue);
        recycleBitmap(shopSXue);
        recycleBitmap(shopUiBack);
        recycleBitmap(shopFrame);
        recycleBitmap(shopLeftUi);
        recycleBitmaps(freeFrames);
        
        recycleBitmap(shopTBishou);
        recycleBitmap(shopWBishou);
        recycleBitmap(shopTJian);
        recycleBitmap(shopWJian);
        recycleBitmap(shopTJian2);
        recycleBitmap(shopWJian2);
        recycleBitmap(shopHeroIcon);
        recycleBitmap(shopHeroIcon5);
        recycleBitmap(shopHeroIcon2);
        recycleBitmap(shopHeroIcon6);
        recycleBitmap(shopHeroIcon3);
        recycleBitmap(shopHeroIcon7);
        recycleBitmap(shopSsBishou);
        recycleBitmap(shopSBishou);
        recycleBitmap(shopHeroIcon4);
        recycleBitmap(shopHeroIcon8);
        recycleBitmap(shopSsJian);
        recycleBitmap(shopSJian);
        recycleBitmap(shopKBishou4);
        recycleBitmap(shopJBishou);
        recycleBitmap(shopIcon4);
        recycleBitmap(shopIcon5);
        recycleBitmap(shopKJian4);
        recycleBitmap(shopJJian);
        recycleBitmap(shopKJian4);
        System.gc();
    }
    
    /**
     * Loads the status screen: fixed panels, eight buttons, tier 1 to 4 icon frames for the three
     * weapon kinds, the k_*5 icons and a digit strip. It then loads per-slot equipment images.
     * Unlike the shop loaders, those images use each counter's own value rather than value plus
     * one, and they are skipped when the counter is 0.
     */
    public static void loadStatusAssets(){
        statusT2bg = loadBitmap("status/t2bg.png");
        statusJinbi = loadBitmap("status/t2jinbi.png");
        statusKuzi = loadBitmap("status/t2kuzi.png");
        statusXiezi = loadBitmap("status/t2xiezi.png");
        statusXue = loadBitmap("status/t2xue.png");
        statusYifu = loadBitmap("status/t2yifu.png");
        statusFrame = loadBitmap("shop/frame.png");
        statusEmpty = loadBitmap("status/t2bishou.png");
        statusDao = loadBitmap("status/t2dao.png");
        statusJian = loadBitmap("status/t2jian.png");
        statusMoney = loadBitmap("shop/ui_money.png");
        statusBg1 = loadBitmap("status/bg1.jpg");
        statusBg2 = loadBitmap("status/bg2.jpg");
        statusBg3 = loadBitmap("status/bg3.png");
        // Indices 0 to 3 hold btn11 to btn41, and indices 4 to 7 hold btn12 to btn42. Index i + 4
        // is therefore the second image of button i.
        statusButtons = new android.graphics.Bitmap[8];
        statusButtons[0] = loadBitmap("status/btn11.png");
        statusButtons[1] = loadBitmap("status/btn21.png");
        statusButtons[2] = loadBitmap("status/btn31.png");
        statusButtons[3] = loadBitmap("status/btn41.png");
        statusButtons[4] = loadBitmap("status/btn12.png");
        statusButtons[5] = loadBitmap("status/btn22.png");
        statusButtons[6] = loadBitmap("status/btn32.png");
        statusButtons[7] = loadBitmap("status/btn42.png");
        statusT1 = loadBitmap("status/t1.png");
        statusT4 = loadBitmap("status/t4.png");
        statusT4k = loadBitmap("status/t4k.png");
        // Indices 0 to 2 are the same ui_change frames as uiChangeFrames, and index 3 is the plain
        // ui_change.png. Each is a separate decode owned by this screen.
        statusChangeFrames = new android.graphics.Bitmap[4];
        statusChangeFrames[0] = loadBitmap("game/ui_change1.png");
        statusChangeFrames[1] = loadBitmap("game/ui_change2.png");
        statusChangeFrames[2] = loadBitmap("game/ui_change3.png");
        statusChangeFrames[3] = loadBitmap("game/ui_change.png");
        statusUiBack = loadBitmap("shop/ui_back.png");
        statusFrame2 = loadBitmap("shop/frame.png");
        statusSkill = loadBitmap("game/ui_skill.png");
        // Index t holds k_dao(t+1).png, tiers 1 to 4. kJianFrames, kBishouFrames and the three j_
        // arrays below use the same layout.
        kDaoFrames = new android.graphics.Bitmap[4];
        kDaoFrames[0] = loadBitmap("shop/k_dao1.png");
        kDaoFrames[1] = loadBitmap("shop/k_dao2.png");
        kDaoFrames[2] = loadBitmap("shop/k_dao3.png");
        kDaoFrames[3] = loadBitmap("shop/k_dao4.png");
        kJianFrames = new android.graphics.Bitmap[4];
        kJianFrames[0] = loadBitmap("shop/k_jian1.png");
        kJianFrames[1] = loadBitmap("shop/k_jian2.png");
        kJianFrames[2] = loadBitmap("shop/k_jian3.png");
        kJianFrames[3] = loadBitmap("shop/k_jian4.png");
        kBishouFrames = new android.graphics.Bitmap[4];
        kBishouFrames[0] = loadBitmap("shop/k_bishou1.png");
        kBishouFrames[1] = loadBitmap("shop/k_bishou2.png");
        kBishouFrames[2] = loadBitmap("shop/k_bishou3.png");
        kBishouFrames[3] = loadBitmap("shop/k_bishou4.png");
        jDaoFrames = new android.graphics.Bitmap[4];
        jDaoFrames[0] = loadBitmap("shop/j_dao1.png");
        jDaoFrames[1] = loadBitmap("shop/j_dao2.png");
        jDaoFrames[2] = loadBitmap("shop/j_dao3.png");
        jDaoFrames[3] = loadBitmap("shop/j_dao4.png");
        jJianFrames = new android.graphics.Bitmap[4];
        jJianFrames[0] = loadBitmap("shop/j_jian1.png");
        jJianFrames[1] = loadBitmap("shop/j_jian2.png");
        jJianFrames[2] = loadBitmap("shop/j_jian3.png");
        jJianFrames[3] = loadBitmap("shop/j_jian4.png");
        jBishouFrames = new android.graphics.Bitmap[4];
        jBishouFrames[0] = loadBitmap("shop/j_bishou1.png");
        jBishouFrames[1] = loadBitmap("shop/j_bishou2.png");
        jBishouFrames[2] = loadBitmap("shop/j_bishou3.png");
        jBishouFrames[3] = loadBitmap("shop/j_bishou4.png");
        statusKBishou5 = loadBitmap("shop/k_bishou5.png");
        statusKDao5 = loadBitmap("shop/k_dao5.png");
        statusKJian5 = loadBitmap("shop/k_jian5.png");
        statusQ1 = loadBitmap("shop/q_1.png");
        statusQ2 = loadBitmap("shop/q_2.png");
        statusQ3 = loadBitmap("shop/q_3.png");
        statusEmptyB = loadBitmap("shop/t_xue.png");
        statusEmptyC = loadBitmap("shop/ss_xue.png");
        statusXue2 = loadBitmap("shop/xue.png");
        statusSXue2 = loadBitmap("shop/s_xue.png");
        // Cut into 10 frames, one per tenth of the strip.
        statusNumbers = loadBitmapSheet("status/number.png", 10);
        
        // The counter is used as is. With slotB 3, the status screen shows t_bishou3.png, while
        // loadBishouIcons in the shop loads t_bishou4.png. When the counter is 0, both fields are
        // left as they were.
        if (GameScreen.slotB != 0) {
            statusTBishou = loadBitmap("shop/t_bishou" + GameScreen.slotB + ".png");
            statusWBishou = loadBitmap("shop/w_bishou" + GameScreen.slotB + ".png");
        }
        if (GameScreen.slotE != 0) {
            statusSsBishou = loadBitmap("shop/ss_bishou" + GameScreen.slotE + ".png");
            statusSBishou = loadBitmap("shop/s_bishou" + GameScreen.slotE + ".png");
        }
        // The t_dao and w_dao images come from lifeCount directly, matching the shop's
        // loadHeroPortraits but without the plus one and the cap.
        if (GameScreen.lifeCount != 0) {
            statusHeroIcon = loadBitmap("shop/t_dao" + GameScreen.lifeCount + ".png");
            statusHeroIcon6 = loadBitmap("shop/w_dao" + GameScreen.lifeCount + ".png");
        }
        if (GameScreen.slotC != 0) {
            statusHeroIcon5 = loadBitmap("shop/ss_dao" + GameScreen.slotC + ".png");
            statusHeroIcon10 = loadBitmap("shop/s_dao" + GameScreen.slotC + ".png");
        }
        if (GameScreen.slotA != 0) {
            statusTJian = loadBitmap("shop/t_jian" + GameScreen.slotA + ".png");
            statusWJian = loadBitmap("shop/w_jian" + GameScreen.slotA + ".png");
        }
        if (GameScreen.slotD != 0) {
            statusSsJian = loadBitmap("shop/ss_jian" + GameScreen.slotD + ".png");
            statusSJian = loadBitmap("shop/s_jian" + GameScreen.slotD + ".png");
        }
        if (GameScreen.slotF != 0) {
            statusHeroIcon2 = loadBitmap("shop/t_yifu" + GameScreen.slotF + ".png");
            statusHeroIcon7 = loadBitmap("shop/w_yifu" + GameScreen.slotF + ".png");
        }
        if (GameScreen.slotG != 0) {
            statusHeroIcon3 = loadBitmap("shop/t_kuzi" + GameScreen.slotG + ".png");
            statusHeroIcon8 = loadBitmap("shop/w_kuzi" + GameScreen.slotG + ".png");
        }
        if (GameScreen.slotH != 0) {
            statusHeroIcon4 = loadBitmap("shop/t_xiezi" + GameScreen.slotH + ".png");
            statusHeroIcon9 = loadBitmap("shop/w_xiezi" + GameScreen.slotH + ".png");
        }
    }
    
    /**
     * Releases everything loadStatusAssets may have filled, including the conditional per-slot
     * icons. Those that were skipped are null or already recycled, and recycleBitmap ignores them.
     */
    public static void recycleStatusAssets(){
        recycleBitmap(statusT2bg);
        recycleBitmap(statusJinbi);
        recycleBitmap(statusKuzi);
        recycleBitmap(statusXiezi);
        recycleBitmap(statusXue);
        recycleBitmap(statusYifu);
        recycleBitmap(statusFrame);
        recycleBitmap(statusEmpty);
        recycleBitmap(statusDao);
        recycleBitmap(statusJian);
        recycleBitmap(statusMoney);
        recycleBitmap(statusBg1);
        recycleBitmap(statusBg2);
        recycleBitmap(statusBg3);
        recycleBitmaps(statusButtons);
        recycleBitmap(statusT1);
        recycleBitmap(statusT4);
        recycleBitmap(statusT4k);
        recycleBitmaps(statusChangeFrames);
        recycleBitmap(statusUiBack);
        recycleBitmap(statusFrame2);
        recycleBitmap(statusSkill);
        recycleBitmaps(kDaoFrames);
        recycleBitmaps(kJianFrames);
        recycleBitmaps(kBishouFrames);
        recycleBitmap(statusTBishou);
        recycleBitmap(statusHeroIcon);
        recycleBitmap(statusTJian);
        recycleBitmap(statusHeroIcon2);
        recycleBitmap(statusHeroIcon3);
        recycleBitmap(statusHeroIcon4);
        recycleBitmap(statusSsBishou);
        recycleBitmap(statusHeroIcon5);
        recycleBitmap(statusSsJian);
        recycleBitmap(statusKBishou5);
        recycleBitmap(statusKDao5);
        recycleBitmap(statusKJian5);
        recycleBitmap(statusWBishou);
        recycleBitmap(statusHeroIcon6);
        recycleBitmap(statusWJian);
        recycleBitmap(statusHeroIcon7);
        recycleBitmap(statusHeroIcon8);
        recycleBitmap(statusHeroIcon9);
        recycleBitmap(statusSBishou);
        recycleBitmap(statusHeroIcon10);
        recycleBitmap(statusSJian);
        recycleBitmap(statusQ1);
        recycleBitmap(statusQ2);
        recycleBitmap(statusQ3);
        recycleBitmaps(jDaoFrames);
        recycleBitmaps(jJianFrames);
        recycleBitmaps(jBishouFrames);
        recycleBitmap(statusEmptyB);
        recycleBitmap(statusEmptyC);
        recycleBitmap(statusXue2);
        recycleBitmap(statusSXue2);
        recycleBitmaps(statusNumbers);
        System.gc();
    }
    
    /**
     * Loads one level from GameScreen.subMode, which must be between 0 and 35 to index the tables.
     * heroSprites[mode] must already hold a sheet from loadMainAssets or switchHeroSprites. For
     * subMode 5, the background is level6. Sprite 0 is npc2, 86 by 133, with state 1. Sprite 1 is
     * npc3, 90 by 136, with state 2. Because 6 is a multiple of 3, sprite 2 is also npc3, with
     * state 22.
     */
    public static void loadLevelAssets() {
        // levelKind picks the front image, a PNG, and the back image, a JPEG, for the same
        // background number.
        levelFront = loadBitmap("level/level" + levelKind[GameScreen.subMode] + "qian.png");
        levelBack = loadBitmap("level/level" + levelKind[GameScreen.subMode] + "hou.jpg");
        // The frame size is looked up by sheet number minus one, so npc1 reads index 0 of
        // frameWidths and frameHeights.
        levelSprites[0] = loadSprite("sprite/npc" + levelSpriteIndex[GameScreen.subMode] + ".png", "sprite/npc" + levelSpriteIndex[GameScreen.subMode] + ".xml", frameWidths[levelSpriteIndex[GameScreen.subMode] - 1], frameHeights[levelSpriteIndex[GameScreen.subMode] - 1]);
        // state for sprite 0 is the group of three the subMode falls in. Sprite 1 gets the next
        // value, so subModes 0 to 2 give 0 and 1.
        levelSprites[0].state = GameScreen.subMode / 3;
        levelSprites[1] = loadSprite("sprite/npc" + spriteIndexAlt[GameScreen.subMode] + ".png", "sprite/npc" + spriteIndexAlt[GameScreen.subMode] + ".xml", frameWidths[spriteIndexAlt[GameScreen.subMode] - 1], frameHeights[spriteIndexAlt[GameScreen.subMode] - 1]);
        levelSprites[1].state = GameScreen.subMode / 3 + 1;
        // This branch runs only for subModes 2, 5, up to 35. The third sprite's state is (subMode
        // + 1) / 3 + 20, from 21 at subMode 2 to 32 at subMode 35. Only this sprite is scaled
        // here.
        if ((GameScreen.subMode + 1) % 3 == 0) {
            levelSprites[2] = loadSprite("sprite/npc" + spriteIndexB[GameScreen.subMode] + ".png", "sprite/npc" + spriteIndexB[GameScreen.subMode] + ".xml", frameWidths[spriteIndexB[GameScreen.subMode] - 1], frameHeights[spriteIndexB[GameScreen.subMode] - 1]);
            levelSprites[2].state = (GameScreen.subMode + 1) / 3 + 20;
            levelSprites[2].scale();
        }
        // Wraps the current mode's hero sheet in a new Skill and stores it in BattleScene.hero. It
        // also appends it to BattleScene.sprites, so each call adds one more entry to that list.
        BattleScene.hero = new Skill(heroSprites[GameScreen.mode]);
        BattleScene.sprites.add(BattleScene.hero);
    }
    
    /**
     * Releases every loaded NPC sheet through recycle2 and clears its slot, whether there were two
     * or three. It then recycles both level backgrounds and asks for a collection.
     */
    public static void recycleLevelAssets(){
        for(int i=0; i<levelSprites.length; i++){
            if(levelSprites[i] != null){
                levelSprites[i].recycle2();
                levelSprites[i] = null;
            }
        }
        recycleBitmap(levelFront);
        recycleBitmap(levelBack);
        System.gc();
    }
    
    /**
     * Expects GameScreen.mode to be set to the new value before the call. Each branch frees one
     * hero sheet and loads another, so two stay loaded. Moving from mode 0, with sheets 0 and 1,
     * to mode 1 frees sheet 0 and loads sheet 2 plus generalSprite. That leaves the same set
     * loadMainAssets loads for mode 1. The branches match loadMainAssets when the mode steps 0 to
     * 1 to 2 to 0.
     */
    public static void switchHeroSprites(){
        if(GameScreen.mode == 0){
            if (heroSprites[2] != null) {
                heroSprites[2].recycle2();
                heroSprites[2] = null;
            }
            // generalSprite is loaded only together with heroSprites[2], so it is dropped in the
            // same branch.
            if(generalSprite != null){
                generalSprite.recycle2();
                generalSprite = null;
            }
            heroSprites[1] = loadSprite("sprite/daodongzuo.png","sprite/daodongzuo.xml",86,133);      
            heroSprites[1].state = -1;
            heroSprites[1].scale();
        }else if(GameScreen.mode == 1){
            if (heroSprites[0] != null) {
                heroSprites[0].recycle2();
                heroSprites[0] = null;
            }
            heroSprites[2] = loadSprite("sprite/jiandongzuo.png","sprite/jiandongzuo.xml",86,133);      
            heroSprites[2].state = -1;
            heroSprites[2].scale();
            generalSprite = loadSprite("sprite/jujiangongji.png","sprite/jujiangongji.xml",86,133);
            generalSprite.scale();
        }else if(GameScreen.mode == 2){
            if (heroSprites[1] != null) {
                heroSprites[1].recycle2();
                heroSprites[1] = null;
            }
            heroSprites[0] = loadSprite("sprite/bishoudongzuo.png","sprite/bishoudongzuo.xml",86,133);
            heroSprites[0].state = -1;
            heroSprites[0].scale();
        }
        // This log line marks each call, whichever branch ran, including when mode is outside 0 to
        // 2 and nothing was swapped.
        Log.i("mess", "recycleChange");
    }
}
