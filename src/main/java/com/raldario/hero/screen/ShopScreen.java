/*
 * Runs the shop screen: it draws five category tabs, each with up to four item slots, and turns
 * touches into tab and slot selection, a confirmation popup and purchases. Touch handling is split
 * across three methods. onPress and onMove record what was hit in the instance fields (tab, item,
 * zoomScale, closeScale, yesPressed, noPressed). onRelease reads those fields back to decide
 * whether to open the popup, buy, leave the screen or send a handler message. All currencies,
 * level counters and price tables are static fields on GameScreen, and both buyItem and draw read
 * them. buyItem changes them and then calls GameScreen.updateLevelValues. enter resets the
 * selection and starts the shop music. update advances the rotation and flash counters at most
 * once every 100 ms, and draw only reads those counters.
 */
package com.raldario.hero.screen;

import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.Toast;

import cn.telvebex.gamebilling.core.BillingManager;
import com.raldario.hero.Main;
import com.raldario.hero.R;
import com.raldario.hero.assets.GameAssets;
import com.raldario.hero.assets.GameScreen;
import com.raldario.hero.assets.MusicPlayer;

/**
 * 商店场景。
 */
public final class ShopScreen extends BaseScreen {
    // ===== 背景图片变体（2 张）=====
    int variant = 0;
    /**
     * Time in milliseconds of the last animation step. update compares the clock against it to
     * advance animFrame and flashFrame, and enter resets it so the first step comes about 100 ms
     * after the screen opens.
     */
    long lastTickTime = 0;

    // ===== 当前选中项 =====
    int tab = 0;   // 0..4（分类标签）
    /**
     * Selected slot within the current tab. Any tab change resets it to 0. Touch handling never
     * sets it to 3 on tabs 1 and 4, which draw only three slots. It is also the column that draw
     * rings and the item that buyItem charges for.
     */
    int item = 0;  // 0..3（每个分类内的4个槽位）

    // ===== 动画相关 =====
    int flashFrame = 0;       // 提示框闪光帧
    /**
     * Index into GameAssets.freeFrames for the buy button image. enter sets it to 1. When it is 0,
     * onPress does not hit-test the buy button, so a press there falls through to the tab and slot
     * checks.
     */
    int iconIndex = 1;        // 购买按钮图片索引
    /**
     * Set to 1.2 while the buy button is held and back to 1.0 on release. onRelease compares it
     * with the exact literal 1.2F to learn that the press began on the button. The comparison
     * holds because the same float literal is both assigned and tested.
     */
    float zoomScale = 1.0F;   // 购买按钮缩放
    int spareIndex = 0;
    int spareFlag = 0;
    /**
     * Rotation step of the selection ring, cycling 0 to 5 in update. draw turns the ring by
     * animFrame * -60 degrees, so six steps make one full turn.
     */
    int animFrame = 0;        // 选中框旋转帧

    // ===== 按钮矩形 =====
    Rect buyButtonRect = new Rect(992, 526, 1270, 690);   // 购买按钮
    /**
     * Touch area of the back button in the top-right corner. A press inside it enlarges the
     * button, and a release inside it while enlarged leaves the shop.
     */
    Rect closeRect = new Rect(1130, 0, 1280, 130);        // 关闭返回
    /**
     * Scale of the back button: 1.3 while pressed, 1.0 otherwise. onRelease treats any value other
     * than 1.0 as meaning the press started on the button. draw shifts the image left as this
     * grows.
     */
    float closeScale = 1.0F;

    // ===== 购买确认弹窗 =====
    boolean popupOpen = false;
    /**
     * Hit area of the popup's confirm button, in the same touch coordinates as the rectangles
     * above. It is only tested while popupOpen is true.
     */
    RectF yesRect = new RectF(420.0F, 361.5F, 643.5F, 484.5F);
    /**
     * Hit area of the popup's cancel button. It is tested only after yesRect misses, so a point
     * inside both counts as confirm.
     */
    RectF noRect = new RectF(700.5F, 361.5F, 924.0F, 484.5F);
    /**
     * Set to 1 when a press or drag lands in yesRect with the popup open. A release confirms only
     * if this is 1 and the finger is still inside yesRect, so a tap that starts elsewhere and ends
     * on the button does not buy.
     */
    int yesPressed = 0;
    /**
     * Cancel counterpart of yesPressed, with the same rule. onRelease clears both on every release
     * while the popup is open.
     */
    int noPressed = 0;

    // ===== 提示框 =====
    Rect helpRect = new Rect(860, 57, 1060, 157);

    // ===== 商品格子列 X / 分类标签 / 商品格子 =====
    int column0X = 220;
    /**
     * Draw positions of the slot columns, used for frames, item icons and the selection ring.
     * Touch areas come from itemRects instead, so moving a column here does not move where it can
     * be tapped.
     */
    int column1X = 420;
    int column2X = 612;
    int column3X = 805;
    /**
     * Touch areas of the five category tabs. The array index is the value stored in tab.
     */
    Rect[] tabRects = new Rect[5];
    /**
     * Touch areas of the four item slots. The array index is the value stored in item.
     */
    Rect[] itemRects;

    /**
     * 构造商店场景：初始化 5 行分类标签 + 4 列商品格子。
     */
    public ShopScreen(GameView game) {
        // The base class keeps the game reference. onRelease later uses it to start the scene
        // transition.
        super(game);
        // Each tab rectangle is 240 wide and 99 tall, with top edges 110 apart starting at y 90
        // (90, 200, 310, 420, 530). The tab images in draw use the same y values.
        tabRects[0] = new Rect(0, 90, 240, 189);
        tabRects[1] = new Rect(0, 200, 240, 299);
        tabRects[2] = new Rect(0, 310, 240, 409);
        tabRects[3] = new Rect(0, 420, 240, 519);
        tabRects[4] = new Rect(0, 530, 240, 629);
        // The four slot rectangles are 180 by 180 with left edges 200 apart starting at x 230, and
        // all share the band from y 522 to 702. Rect takes left, top, right and bottom, not a
        // width and height.
        this.itemRects = new Rect[4];
        this.itemRects[0] = new Rect(230, 522, 410, 702);
        this.itemRects[1] = new Rect(430, 522, 610, 702);
        this.itemRects[2] = new Rect(630, 522, 810, 702);
        this.itemRects[3] = new Rect(830, 522, 1010, 702);
    }

    // ===== 数字绘制辅助 =====

    /**
     * 逐位绘制数字；color 决定数字图片与绘制位置。
     */
    private static void drawDigits(int num, int color) {
        // The number is turned into its decimal string and each character is parsed back to a
        // digit that indexes a 10-entry digit image table. A negative value would put a '-' in the
        // string, and Integer.parseInt would throw NumberFormatException, so callers pass only
        // values of zero or more.
        String numStr = num + "";
        for (int i = 0; i < numStr.length(); i++) {
            char numChar = numStr.charAt(i);
            // The color code selects both the digit table and the anchor. Codes 1 and 2 draw
            // yellow digits at the top (x 320 and 530, y 40) for the two balances. Codes 3 to 10
            // go in pairs at y 630, sharing x 300, 500, 700 and 900 for the four slot columns: the
            // odd code of each pair is red, the even one yellow. Any other code draws nothing.
            // Each digit sits 15 px right of the last, so 1250 with code 4 lands at x 300, 315,
            // 330 and 345.
            if (color == 1) {
                GameAssets.drawBitmapTransform(GameAssets.yellowTextNumbers[Integer.parseInt(String.valueOf(numChar))], null, (i * 15 + 320), 40.0F, 1.5F, 1.5F, 0.0F, 0, null);
            } else if (color == 2) {
                GameAssets.drawBitmapTransform(GameAssets.yellowTextNumbers[Integer.parseInt(String.valueOf(numChar))], null, (i * 15 + 530), 40.0F, 1.5F, 1.5F, 0.0F, 0, null);
            } else if (color == 3) {
                GameAssets.drawBitmapTransform(GameAssets.redTextNumbers[Integer.parseInt(String.valueOf(numChar))], null, (i * 15 + 300), 630.0F, 1.5F, 1.5F, 0.0F, 0, null);
            } else if (color == 4) {
                GameAssets.drawBitmapTransform(GameAssets.yellowTextNumbers[Integer.parseInt(String.valueOf(numChar))], null, (i * 15 + 300), 630.0F, 1.5F, 1.5F, 0.0F, 0, null);
            } else if (color == 5) {
                GameAssets.drawBitmapTransform(GameAssets.redTextNumbers[Integer.parseInt(String.valueOf(numChar))], null, (i * 15 + 500), 630.0F, 1.5F, 1.5F, 0.0F, 0, null);
            } else if (color == 6) {
                GameAssets.drawBitmapTransform(GameAssets.yellowTextNumbers[Integer.parseInt(String.valueOf(numChar))], null, (i * 15 + 500), 630.0F, 1.5F, 1.5F, 0.0F, 0, null);
            } else if (color == 7) {
                GameAssets.drawBitmapTransform(GameAssets.redTextNumbers[Integer.parseInt(String.valueOf(numChar))], null, (i * 15 + 700), 630.0F, 1.5F, 1.5F, 0.0F, 0, null);
            } else if (color == 8) {
                GameAssets.drawBitmapTransform(GameAssets.yellowTextNumbers[Integer.parseInt(String.valueOf(numChar))], null, (i * 15 + 700), 630.0F, 1.5F, 1.5F, 0.0F, 0, null);
            } else if (color == 9) {
                GameAssets.drawBitmapTransform(GameAssets.redTextNumbers[Integer.parseInt(String.valueOf(numChar))], null, (i * 15 + 900), 630.0F, 1.5F, 1.5F, 0.0F, 0, null);
            } else if (color == 10) {
                GameAssets.drawBitmapTransform(GameAssets.yellowTextNumbers[Integer.parseInt(String.valueOf(numChar))], null, (i * 15 + 900), 630.0F, 1.5F, 1.5F, 0.0F, 0, null);
            }
        }
    }

    /**
     * 购买当前选中商品。
     */
    private void buyItem() {
        // Charges for the next level of the selected tab and item, then raises that level. Each
        // counter indexes its own price table by its current level. Tab 3
        // spends coinCount, and tab 0 slot 3 turns coinCount into gold. A refusal only shows
        // a toast or sends a handler message; no counter changes.
        int price;
        // Only the chosen tab's case runs. An inner break ends the whole switch, so control always
        // reaches updateLevelValues below, whether or not anything was bought.
        switch (tab) {
            case 0:
                if (item == 0) {
                    // The regular item of slot 0 is refused while slotE (tab 4 slot 0) is above 0.
                    // draw enforces the same rule by showing this price in the red, unaffordable
                    // style whenever slotE is not 0.
                    if (GameScreen.slotE != 0) {
                        Toast.makeText(GameScreen.activity, "超级匕首已在使用，请勿购买普通匕首！", 0).show();
                        break;
                    } else if (GameScreen.slotB >= 6 || GameScreen.gold < GameScreen.costTableA[GameScreen.slotB]) {
                        Toast.makeText(GameScreen.activity, "金币不足或已经到购买上限！", 0).show();
                        break;
                    } else {
                        price = GameScreen.costTableA[GameScreen.slotB];
                        GameScreen.gold -= price;
                        // Going from level 5 to 6 only bumps the counter. Below that, both shop
                        // bitmaps for this item are recycled, the counter is raised, and then
                        // loadBishouIcons runs with the new level already stored.
                        if (GameScreen.slotB >= 5) {
                            GameScreen.slotB++;
                        } else {
                            GameAssets.recycleBitmap(GameAssets.shopTBishou);
                            GameAssets.recycleBitmap(GameAssets.shopWBishou);
                            GameScreen.slotB++;
                            GameAssets.loadBishouIcons();
                        }
                    }
                } else if (item == 1) {
                    // Slot 1 of tab 0 uses lifeCount as its level and costTableB as its prices. It
                    // is refused while slotC, the tab 4 slot 1 level, is above 0.
                    if (GameScreen.slotC != 0) {
                        Toast.makeText(GameScreen.activity, "超级刀已在使用，请勿购买普通刀！", 0).show();
                        break;
                    } else if (GameScreen.lifeCount >= 6 || GameScreen.gold < GameScreen.costTableB[GameScreen.lifeCount]) {
                        Toast.makeText(GameScreen.activity, "金币不足或已经到购买上限！", 0).show();
                        break;
                    } else {
                        price = GameScreen.costTableB[GameScreen.lifeCount];
                        GameScreen.gold -= price;
                        // Same recycle, increment, reload order as slot 0, with loadHeroPortraits
                        // called after lifeCount changes. No images reload on the final step to 6.
                        if (GameScreen.lifeCount >= 5) {
                            GameScreen.lifeCount++;
                        } else {
                            GameAssets.recycleBitmap(GameAssets.shopTJian);
                            GameAssets.recycleBitmap(GameAssets.shopWJian);
                            GameScreen.lifeCount++;
                            GameAssets.loadHeroPortraits();
                        }
                    }
                } else if (item == 2) {
                    // Slot 2 of tab 0 is levelled by slotA against costTableC. It is blocked while
                    // slotD, its tab 4 counterpart, is above 0.
                    if (GameScreen.slotD != 0) {
                        Toast.makeText(GameScreen.activity, "超级巨剑已在使用，请勿购买普通巨剑！", 0).show();
                        break;
                    } else if (GameScreen.slotA >= 6 || GameScreen.gold < GameScreen.costTableC[GameScreen.slotA]) {
                        Toast.makeText(GameScreen.activity, "金币不足或已经到购买上限！", 0).show();
                        break;
                    } else {
                        price = GameScreen.costTableC[GameScreen.slotA];
                        GameScreen.gold -= price;
                        if (GameScreen.slotA >= 5) {
                            GameScreen.slotA++;
                        } else {
                            GameAssets.recycleBitmap(GameAssets.shopTJian2);
                            GameAssets.recycleBitmap(GameAssets.shopWJian2);
                            GameScreen.slotA++;
                            GameAssets.loadJianIcons();
                        }
                    }
                } else if (item == 3) {
                    // This is a fixed exchange with no cap: 10 coinCount buys 10000 gold. For
                    // example, 25 and 300 become 15 and 10300.
                    if (GameScreen.coinCount >= 10) {
                        GameScreen.coinCount -= 10;
                        GameScreen.gold += 10000;
                    } else {
                        Toast.makeText(GameScreen.activity, "勾玉不足！", 0).show();
                    }
                }
                break;
            case 1:
                if (item == 0) {
                    // Tab 1 levels cap at 4 rather than 6, so the price tables are read only at
                    // indexes 0 to 3. Images reload on every step except the last, from 3 to 4.
                    if (GameScreen.stageC >= 4 || GameScreen.gold < GameScreen.priceTableA[GameScreen.stageC]) {
                        Toast.makeText(GameScreen.activity, "金币不足或已经到购买上限！", 0).show();
                        break;
                    } else {
                        price = GameScreen.priceTableA[GameScreen.stageC];
                        GameScreen.gold -= price;
                        if (GameScreen.stageC >= 3) {
                            GameScreen.stageC++;
                        } else {
                            GameAssets.recycleBitmap(GameAssets.shopKBishou4);
                            GameAssets.recycleBitmap(GameAssets.shopJBishou);
                            GameScreen.stageC++;
                            GameAssets.loadBishouLevelIcons();
                        }
                    }
                } else if (item == 1) {
                    // Same pattern for slot 1 of tab 1, levelled by stageA and priced by
                    // priceTableB. loadIcon4Set runs after the increment.
                    if (GameScreen.stageA >= 4 || GameScreen.gold < GameScreen.priceTableB[GameScreen.stageA]) {
                        Toast.makeText(GameScreen.activity, "金币不足或已经到购买上限！", 0).show();
                        break;
                    } else {
                        price = GameScreen.priceTableB[GameScreen.stageA];
                        GameScreen.gold -= price;
                        if (GameScreen.stageA >= 3) {
                            GameScreen.stageA++;
                        } else {
                            GameAssets.recycleBitmap(GameAssets.shopIcon4);
                            GameAssets.recycleBitmap(GameAssets.shopIcon5);
                            GameScreen.stageA++;
                            GameAssets.loadIcon4Set();
                        }
                    }
                } else if (item == 2) {
                    // Slot 2 of tab 1 is levelled by stageB against priceTableC, and the reload
                    // again skips the final step to 4.
                    if (GameScreen.stageB >= 4 || GameScreen.gold < GameScreen.priceTableC[GameScreen.stageB]) {
                        Toast.makeText(GameScreen.activity, "金币不足或已经到购买上限！", 0).show();
                        break;
                    } else {
                        price = GameScreen.priceTableC[GameScreen.stageB];
                        GameScreen.gold -= price;
                        if (GameScreen.stageB >= 3) {
                            GameScreen.stageB++;
                        } else {
                            GameAssets.recycleBitmap(GameAssets.shopKJian4);
                            GameAssets.recycleBitmap(GameAssets.shopJJian);
                            GameScreen.stageB++;
                            GameAssets.loadJianLevelIcons();
                        }
                    }
                }
                break;
            case 2:
                if (item == 0) {
                    // Tab 2 goes back to the cap of 6. Each slot recycles its grid and preview
                    // images and reloads them after the level rises, except on the step to 6.
                    if (GameScreen.slotF >= 6 || GameScreen.gold < GameScreen.timeTableA[GameScreen.slotF]) {
                        Toast.makeText(GameScreen.activity, "金币不足或已经到购买上限！", 0).show();
                        break;
                    } else {
                        price = GameScreen.timeTableA[GameScreen.slotF];
                        GameScreen.gold -= price;
                        if (GameScreen.slotF >= 5) {
                            GameScreen.slotF++;
                        } else {
                            GameAssets.recycleBitmap(GameAssets.shopHeroIcon);
                            GameAssets.recycleBitmap(GameAssets.shopHeroIcon5);
                            GameScreen.slotF++;
                            GameAssets.loadHeroIcons();
                        }
                    }
                } else if (item == 1) {
                    if (GameScreen.slotG >= 6 || GameScreen.gold < GameScreen.timeTableB[GameScreen.slotG]) {
                        Toast.makeText(GameScreen.activity, "金币不足或已经到购买上限！", 0).show();
                        break;
                    } else {
                        price = GameScreen.timeTableB[GameScreen.slotG];
                        GameScreen.gold -= price;
                        if (GameScreen.slotG >= 5) {
                            GameScreen.slotG++;
                        } else {
                            GameAssets.recycleBitmap(GameAssets.shopHeroIcon2);
                            GameAssets.recycleBitmap(GameAssets.shopHeroIcon6);
                            GameScreen.slotG++;
                            GameAssets.loadHeroIcons2();
                        }
                    }
                } else if (item == 2) {
                    if (GameScreen.slotH >= 6 || GameScreen.gold < GameScreen.timeTableC[GameScreen.slotH]) {
                        Toast.makeText(GameScreen.activity, "金币不足或已经到购买上限！", 0).show();
                        break;
                    } else {
                        price = GameScreen.timeTableC[GameScreen.slotH];
                        GameScreen.gold -= price;
                        if (GameScreen.slotH >= 5) {
                            GameScreen.slotH++;
                        } else {
                            GameAssets.recycleBitmap(GameAssets.shopHeroIcon3);
                            GameAssets.recycleBitmap(GameAssets.shopHeroIcon7);
                            GameScreen.slotH++;
                            GameAssets.loadHeroIcons3();
                        }
                    }
                } else if (item == 3) {
                    // Slot 3 of tab 2 has no artwork to reload. draw picks the picture for
                    // powerCount directly from xueNumbers, so only the counter and gold change.
                    if (GameScreen.powerCount >= 6 || GameScreen.gold < GameScreen.stepTable[GameScreen.powerCount]) {
                        Toast.makeText(GameScreen.activity, "金币不足或已经到购买上限！", 0).show();
                        break;
                    } else {
                        price = GameScreen.stepTable[GameScreen.powerCount];
                        GameScreen.gold -= price;
                        GameScreen.powerCount++;
                    }
                }
                break;
            case 3:
                if (item == 0) {
                    // Tab 3 slots 0 to 2 can each be bought only once: the test refuses any count
                    // above 0, so only chanceTable index 0 is ever charged. These three are paid
                    // from coinCount, not gold.
                    if (GameScreen.hitCount > 0 || GameScreen.coinCount < GameScreen.chanceTableA[GameScreen.hitCount]) {
                        Toast.makeText(GameScreen.activity, "勾玉不足或已经到购买上限！", 0).show();
                        break;
                    } else {
                        price = GameScreen.chanceTableA[GameScreen.hitCount];
                        GameScreen.coinCount -= price;
                        GameScreen.hitCount++;
                    }
                } else if (item == 1) {
                    if (GameScreen.missCount > 0 || GameScreen.coinCount < GameScreen.chanceTableB[GameScreen.missCount]) {
                        Toast.makeText(GameScreen.activity, "勾玉不足或已经到购买上限！", 0).show();
                        break;
                    } else {
                        price = GameScreen.chanceTableB[GameScreen.missCount];
                        GameScreen.coinCount -= price;
                        GameScreen.missCount++;
                    }
                } else if (item == 2) {
                    if (GameScreen.comboCount > 0 || GameScreen.coinCount < GameScreen.chanceTableC[GameScreen.comboCount]) {
                        Toast.makeText(GameScreen.activity, "勾玉不足或已经到购买上限！", 0).show();
                        break;
                    } else {
                        price = GameScreen.chanceTableC[GameScreen.comboCount];
                        GameScreen.coinCount -= price;
                        GameScreen.comboCount++;
                    }
                } else if (item == 3) {
                    // Slot 3 of tab 3 can be bought up to 6 times, paid from coinCount at
                    // chanceTableD[bombCount].
                    if (GameScreen.bombCount >= 6 || GameScreen.coinCount < GameScreen.chanceTableD[GameScreen.bombCount]) {
                        Toast.makeText(GameScreen.activity, "勾玉不足或已经到购买上限！", 0).show();
                        break;
                    } else {
                        price = GameScreen.chanceTableD[GameScreen.bombCount];
                        GameScreen.coinCount -= price;
                        GameScreen.bombCount++;
                    }
                }
                break;
            case 4:
                if (item == 0) {
                    // The gold and cap test runs before any billing check. At level 0 without
                    // enough gold, the player gets the toast and no handler message is sent.
                    if (GameScreen.slotE >= 6 || GameScreen.gold < GameScreen.expTableA[GameScreen.slotE]) {
                        Toast.makeText(GameScreen.activity, "金币不足或已经到购买上限！", 0).show();
                        break;
                    } else if (Main.carrierType == 1) {
                        // For carrierType 1, the first level (slotE 0) needs isPurchased("two") to
                        // return true. Otherwise message 2 goes to the activity handler and
                        // nothing is charged. From level 1 on, this check is skipped.
                        if (GameScreen.slotE == 0 && !BillingManager.isPurchased("two")) {
                            GameScreen.activity.handler.sendEmptyMessage(2);
                            break;
                        } else {
                            price = GameScreen.expTableA[GameScreen.slotE];
                            GameScreen.gold -= price;
                            if (GameScreen.slotE >= 5) {
                                GameScreen.slotE++;
                            } else {
                                GameAssets.recycleBitmap(GameAssets.shopSsBishou);
                                GameAssets.recycleBitmap(GameAssets.shopSBishou);
                                GameScreen.slotE++;
                                GameAssets.loadBishouSpecialIcons();
                            }
                        }
                    } else if (GameScreen.slotE != 0 || Main.boughtItem3) {
                        price = GameScreen.expTableA[GameScreen.slotE];
                        GameScreen.gold -= price;
                        if (GameScreen.slotE >= 5) {
                            GameScreen.slotE++;
                        } else {
                            GameAssets.recycleBitmap(GameAssets.shopSsBishou);
                            GameAssets.recycleBitmap(GameAssets.shopSBishou);
                            GameScreen.slotE++;
                            GameAssets.loadBishouSpecialIcons();
                        }
                    } else {
                        GameScreen.activity.handler.sendEmptyMessage(2);
                    }
                } else if (item == 1) {
                    // Slot 1 of tab 4 follows slot 0: slotC against expTableB. It checks
                    // isPurchased("three") for carrierType 1, and sends handler message 3 when
                    // blocked.
                    if (GameScreen.slotC >= 6 || GameScreen.gold < GameScreen.expTableB[GameScreen.slotC]) {
                        Toast.makeText(GameScreen.activity, "金币不足或已经到购买上限！", 0).show();
                        break;
                    } else if (Main.carrierType == 1) {
                        if (GameScreen.slotC == 0 && !BillingManager.isPurchased("three")) {
                            GameScreen.activity.handler.sendEmptyMessage(3);
                        } else {
                            price = GameScreen.expTableB[GameScreen.slotC];
                            GameScreen.gold -= price;
                            if (GameScreen.slotC >= 5) {
                                GameScreen.slotC++;
                            } else {
                                GameAssets.recycleBitmap(GameAssets.shopHeroIcon4);
                                GameAssets.recycleBitmap(GameAssets.shopHeroIcon8);
                                GameScreen.slotC++;
                                GameAssets.loadArmorIcons();
                            }
                        }
                    } else if (GameScreen.slotC != 0 || Main.boughtItem4) {
                        price = GameScreen.expTableB[GameScreen.slotC];
                        GameScreen.gold -= price;
                        if (GameScreen.slotC >= 5) {
                            GameScreen.slotC++;
                        } else {
                            GameAssets.recycleBitmap(GameAssets.shopHeroIcon4);
                            GameAssets.recycleBitmap(GameAssets.shopHeroIcon8);
                            GameScreen.slotC++;
                            GameAssets.loadArmorIcons();
                        }
                    } else {
                        GameScreen.activity.handler.sendEmptyMessage(3);
                    }
                } else if (item == 2) {
                    // Slot 2 of tab 4 is levelled by slotD against expTableC. It checks
                    // isPurchased("four") for carrierType 1 and sends message 4 when blocked.
                    if (GameScreen.slotD >= 6 || GameScreen.gold < GameScreen.expTableC[GameScreen.slotD]) {
                        Toast.makeText(GameScreen.activity, "金币不足或已经到购买上限！", 0).show();
                        break;
                    } else if (Main.carrierType == 1) {
                        if (GameScreen.slotD == 0 && !BillingManager.isPurchased("four")) {
                            GameScreen.activity.handler.sendEmptyMessage(4);
                            break;
                        } else {
                            price = GameScreen.expTableC[GameScreen.slotD];
                            GameScreen.gold -= price;
                            if (GameScreen.slotD >= 5) {
                                GameScreen.slotD++;
                            } else {
                                GameAssets.recycleBitmap(GameAssets.shopSsJian);
                                GameAssets.recycleBitmap(GameAssets.shopSJian);
                                GameScreen.slotD++;
                                GameAssets.loadJianSpecialIcons();
                            }
                        }
                    } else if (GameScreen.slotD != 0 || Main.boughtItem5) {
                        price = GameScreen.expTableC[GameScreen.slotD];
                        GameScreen.gold -= price;
                        if (GameScreen.slotD >= 5) {
                            GameScreen.slotD++;
                        } else {
                            GameAssets.recycleBitmap(GameAssets.shopSsJian);
                            GameAssets.recycleBitmap(GameAssets.shopSJian);
                            GameScreen.slotD++;
                            GameAssets.loadJianSpecialIcons();
                        }
                    } else {
                        GameScreen.activity.handler.sendEmptyMessage(4);
                    }
                }
                break;
        }
        // This runs after every purchase attempt, refusals included, because the early breaks only
        // leave the switch.
        GameScreen.updateLevelValues();
    }

    // ===== 生命周期回调 =====

    /**
     * 进入场景
     */
    @Override
    public final void enter() {
        // The previous screen's player is paused before the field is replaced, so its track stops
        // before the shop track starts.
        if (GameScreen.musicPlayer != null) {
            GameScreen.musicPlayer.pause();
        }
        // A new player is created on each entry. The old reference is simply overwritten after
        // being paused.
        GameScreen.musicPlayer = new MusicPlayer(GameScreen.activity, R.raw.shangdian);
        // nextInt(2) yields 0 or 1, which picks one of the two shopBgs backgrounds for this visit.
        variant = GameScreen.random.nextInt(2);
        this.lastTickTime = System.currentTimeMillis();
        // The selection starts at tab 0, slot 0, with no popup, no pending confirm or cancel, and
        // the buy button at normal size.
        this.tab = 0;
        this.item = 0;
        this.popupOpen = false;
        this.yesPressed = 0;
        this.noPressed = 0;
        this.iconIndex = 1;
        this.zoomScale = 1.0F;
    }

    /**
     * 按下
     */
    @Override
    public final void onPress(short x, short y) {
        int i;
        // While the popup is open, it takes every press. Only its two buttons react, and the tabs,
        // slots and back button are ignored.
        if (popupOpen) {
            if (yesRect.contains(x, y)) {
                yesPressed = 1;
            } else if (noRect.contains(x, y)) {
                noPressed = 1;
            }
        } else if (this.closeRect.contains(x, y)) {
            this.closeScale = 1.3F;
            GameScreen.soundPlayer.playSound(11);
        } else if (iconIndex == 0 || !buyButtonRect.contains(x, y)) {
            // 未按购买按钮 → 检查分类标签
            for (i = 0; i < this.tabRects.length; i++) {
                // The first tab whose rectangle contains the point wins. Switching tab always
                // drops the slot back to 0, because slot 3 may not exist in the new tab.
                if (this.tabRects[i].contains(x, y)) {
                    this.tab = i;
                    this.item = 0;
                    GameScreen.soundPlayer.playSound(11);
                    return;
                }
            }
            for (i = 0; i < this.itemRects.length; i++) {
                if (this.itemRects[i].contains(x, y)) {
                    // The bitwise OR of two 0/1 flags is nonzero exactly when tab is 1 or 4. A tap
                    // on slot 3 there is ignored and keeps the current slot.
                    if (((this.tab == 1 ? 1 : 0) | (this.tab == 4 ? 1 : 0)) != 0 && i == 3) {
                        return;
                    }
                    this.item = i;
                    GameScreen.soundPlayer.playSound(11);
                    return;
                }
            }
        } else {
            // 按购买按钮 → 放大
            this.zoomScale = 1.2F;
            GameScreen.soundPlayer.playSound(11);
        }
    }

    /**
     * 渲染
     */
    @Override
    public final void draw() {
        // 背景
        GameAssets.drawBitmapTransform(GameAssets.shopBgs[variant], null, 0.0F, 0.0F, 1.5F, 1.5F, 0.0F, 0, null);
        // 关闭/返回按钮
        GameAssets.drawBitmapTransform(GameAssets.shopUiBack, null, 1150.0F - ((this.closeScale - 1.0F) * 50.0F), 9.0F, this.closeScale * 1.5F, this.closeScale * 1.5F, 0.0F, 0, null);
        // 左侧UI
        GameAssets.drawBitmapTransform(GameAssets.shopLeftUi, null, 1.0F, 105.0F, 1.5F, 1.5F, 0.0F, 0, null);

        // 当前勾玉/金币
        drawDigits(GameScreen.coinCount, 1);
        // Both balances are redrawn every frame from the static fields, so a purchase shows up on
        // the next frame.
        drawDigits(GameScreen.gold, 2);

        // ====== 提示框 ======
        GameAssets.drawBitmapTransform(GameAssets.shopEmptyFrames[2], null, 860.0F, 57.0F, 1.5F, 1.5F, 0.0F, 0, null);
        // flashFrame cycles 0 to 30, so the band is drawn for 8 of every 31 steps, sliding 25 px
        // per step from x 860 to 1035. At 100 ms per step that is about 0.8 s of flash in each 3.1
        // s.
        if (flashFrame < 8) {
            // 闪光
            GameAssets.drawBitmapTransform(GameAssets.shopEmptyFrames[1], null, (flashFrame * 25) + 860, 85.0F, 1.5F, 1.5F, 0.0F, 0, null);
        }
        GameAssets.drawBitmapTransform(GameAssets.shopEmptyFrames[0], null, 860.0F, 57.0F, 1.5F, 1.5F, 0.0F, 0, null);

        // ====== 分类0 ======
        if (this.tab == 0) {
            // 标签图
            GameAssets.drawBitmapTransform(GameAssets.categoryIcons[0], null, 1.0F, 90.0F, 1.5F, 1.5F, 0.0F, 0, null);
            // 商品框：匕首
            GameAssets.drawBitmapTransform(GameAssets.shopFrame, null, this.column0X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.shopTBishou, null, this.column0X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            // The level frame and price bubble are hidden once the counter reaches 6, which is the
            // same cap that buyItem enforces.
            if (GameScreen.slotB < 6) {
                // 等级框
                GameAssets.drawBitmapTransform(GameAssets.levelFrames[GameScreen.slotB == 6 ? 5 : GameScreen.slotB], null, 260.0F, 654.0F, 1.5F, 1.5F, 0.0F, 0, null);
            }
            // The price uses the affordable style (moneyRedFrames[1] with yellow digits, code 4)
            // only when buyItem would accept it. Otherwise it uses frame 0 with red digits (code
            // 3). Example: gold 900 against a price of 1000 shows a red 1000.
            if (GameScreen.slotE == 0 && GameScreen.slotB < 6 && GameScreen.costTableA[GameScreen.slotB] <= GameScreen.gold) {
                // 可买
                GameAssets.drawBitmapTransform(GameAssets.moneyRedFrames[1], null, 250.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(GameScreen.costTableA[GameScreen.slotB], 4);
            } else if (GameScreen.slotB < 6) {
                // 不可买
                GameAssets.drawBitmapTransform(GameAssets.moneyRedFrames[0], null, 250.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(GameScreen.costTableA[GameScreen.slotB], 3);
            }
            // 商品框：刀
            GameAssets.drawBitmapTransform(GameAssets.shopFrame, null, this.column1X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.shopTJian, null, this.column1X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            if (GameScreen.lifeCount < 6) {
                GameAssets.drawBitmapTransform(GameAssets.levelFrames[GameScreen.lifeCount == 6 ? 5 : GameScreen.lifeCount], null, 460.0F, 654.0F, 1.5F, 1.5F, 0.0F, 0, null);
            }
            if (GameScreen.slotC == 0 && GameScreen.lifeCount < 6 && GameScreen.costTableB[GameScreen.lifeCount] <= GameScreen.gold) {
                GameAssets.drawBitmapTransform(GameAssets.moneyRedFrames[1], null, 450.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(GameScreen.costTableB[GameScreen.lifeCount], 6);
            } else if (GameScreen.lifeCount < 6) {
                GameAssets.drawBitmapTransform(GameAssets.moneyRedFrames[0], null, 450.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(GameScreen.costTableB[GameScreen.lifeCount], 5);
            }
            // 商品框：巨剑
            GameAssets.drawBitmapTransform(GameAssets.shopFrame, null, this.column2X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.shopTJian2, null, this.column2X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            if (GameScreen.slotA < 6) {
                GameAssets.drawBitmapTransform(GameAssets.levelFrames[GameScreen.slotA == 6 ? 5 : GameScreen.slotA], null, 660.0F, 654.0F, 1.5F, 1.5F, 0.0F, 0, null);
            }
            if (GameScreen.slotD == 0 && GameScreen.slotA < 6 && GameScreen.costTableC[GameScreen.slotA] <= GameScreen.gold) {
                GameAssets.drawBitmapTransform(GameAssets.moneyRedFrames[1], null, 650.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(GameScreen.costTableC[GameScreen.slotA], 8);
            } else if (GameScreen.slotA < 6) {
                GameAssets.drawBitmapTransform(GameAssets.moneyRedFrames[0], null, 650.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(GameScreen.costTableC[GameScreen.slotA], 7);
            }
            // 商品框：勾玉兑换金币
            GameAssets.drawBitmapTransform(GameAssets.shopFrame, null, this.column3X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.shopMoney, null, this.column3X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            // The exchange slot always shows a cost of 10. Its icon and digit color flip at
            // coinCount 10, the same threshold buyItem uses.
            if (GameScreen.coinCount >= 10) {
                GameAssets.drawBitmapTransform(GameAssets.magatama1, null, 850.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(10, 10);
            } else {
                GameAssets.drawBitmapTransform(GameAssets.magatama2, null, 850.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(10, 9);
            }
            // 当前选中物品的大图预览
            if (this.item == 0) {
                GameAssets.drawBitmapTransform(GameAssets.shopWBishou, null, 610.0F, 170.0F, 1.5F, 1.5F, 0.0F, 0, null);
            } else if (this.item == 1) {
                GameAssets.drawBitmapTransform(GameAssets.shopWJian, null, 610.0F, 170.0F, 1.5F, 1.5F, 0.0F, 0, null);
            } else if (this.item == 2) {
                GameAssets.drawBitmapTransform(GameAssets.shopWJian2, null, 610.0F, 170.0F, 1.5F, 1.5F, 0.0F, 0, null);
            } else if (this.item == 3) {
                GameAssets.drawBitmapTransform(GameAssets.shopEmptyC, null, 550.0F, 170.0F, 1.5F, 1.5F, 0.0F, 0, null);
            }
        }

        // ====== 分类1 ======
        if (this.tab == 1) {
            GameAssets.drawBitmapTransform(GameAssets.categoryIcons[1], null, 1.0F, 200.0F, 1.5F, 1.5F, 0.0F, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.shopFrame, null, this.column0X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.shopKBishou4, null, this.column0X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            // On tab 1 the levels run 0 to 3, so levelFrames is indexed directly. The frame
            // disappears at the cap of 4.
            if (GameScreen.stageC < 4) {
                GameAssets.drawBitmapTransform(GameAssets.levelFrames[GameScreen.stageC], null, 260.0F, 654.0F, 1.5F, 1.5F, 0.0F, 0, null);
            }
            if (GameScreen.stageC < 4 && GameScreen.priceTableA[GameScreen.stageC] <= GameScreen.gold) {
                GameAssets.drawBitmapTransform(GameAssets.moneyRedFrames[1], null, 250.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(GameScreen.priceTableA[GameScreen.stageC], 4);
            } else if (GameScreen.stageC < 4) {
                GameAssets.drawBitmapTransform(GameAssets.moneyRedFrames[0], null, 250.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(GameScreen.priceTableA[GameScreen.stageC], 3);
            }
            GameAssets.drawBitmapTransform(GameAssets.shopFrame, null, this.column1X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.shopIcon4, null, this.column1X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            if (GameScreen.stageA < 4) {
                GameAssets.drawBitmapTransform(GameAssets.levelFrames[GameScreen.stageA], null, 460.0F, 654.0F, 1.5F, 1.5F, 0.0F, 0, null);
            }
            if (GameScreen.stageA < 4 && GameScreen.priceTableB[GameScreen.stageA] <= GameScreen.gold) {
                GameAssets.drawBitmapTransform(GameAssets.moneyRedFrames[1], null, 450.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(GameScreen.priceTableB[GameScreen.stageA], 6);
            } else if (GameScreen.stageA < 4) {
                GameAssets.drawBitmapTransform(GameAssets.moneyRedFrames[0], null, 450.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(GameScreen.priceTableB[GameScreen.stageA], 5);
            }
            GameAssets.drawBitmapTransform(GameAssets.shopFrame, null, this.column2X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.shopKJian4, null, this.column2X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            if (GameScreen.stageB < 4) {
                GameAssets.drawBitmapTransform(GameAssets.levelFrames[GameScreen.stageB], null, 660.0F, 654.0F, 1.5F, 1.5F, 0.0F, 0, null);
            }
            if (GameScreen.stageB < 4 && GameScreen.priceTableC[GameScreen.stageB] <= GameScreen.gold) {
                GameAssets.drawBitmapTransform(GameAssets.moneyRedFrames[1], null, 650.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(GameScreen.priceTableC[GameScreen.stageB], 8);
            } else if (GameScreen.stageB < 4) {
                GameAssets.drawBitmapTransform(GameAssets.moneyRedFrames[0], null, 650.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(GameScreen.priceTableC[GameScreen.stageB], 7);
            }
            // Tab 1 has only three slots, so no preview exists for slot 3. Touch handling keeps
            // item below 3 here.
            if (this.item == 0) {
                GameAssets.drawBitmapTransform(GameAssets.shopJBishou, null, 610.0F, 170.0F, 1.5F, 1.5F, 0.0F, 0, null);
            } else if (this.item == 1) {
                GameAssets.drawBitmapTransform(GameAssets.shopIcon5, null, 610.0F, 170.0F, 1.5F, 1.5F, 0.0F, 0, null);
            } else if (this.item == 2) {
                GameAssets.drawBitmapTransform(GameAssets.shopJJian, null, 610.0F, 170.0F, 1.5F, 1.5F, 0.0F, 0, null);
            }
        }

        // ====== 分类2 ======
        if (this.tab == 2) {
            GameAssets.drawBitmapTransform(GameAssets.categoryIcons[2], null, 1.0F, 310.0F, 1.5F, 1.5F, 0.0F, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.shopFrame, null, this.column0X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.shopHeroIcon, null, this.column0X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            if (GameScreen.slotF < 6) {
                GameAssets.drawBitmapTransform(GameAssets.levelFrames[GameScreen.slotF == 6 ? 5 : GameScreen.slotF], null, 260.0F, 654.0F, 1.5F, 1.5F, 0.0F, 0, null);
            }
            if (GameScreen.slotF < 6 && GameScreen.timeTableA[GameScreen.slotF] <= GameScreen.gold) {
                GameAssets.drawBitmapTransform(GameAssets.moneyRedFrames[1], null, 250.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(GameScreen.timeTableA[GameScreen.slotF], 4);
            } else if (GameScreen.slotF < 6) {
                GameAssets.drawBitmapTransform(GameAssets.moneyRedFrames[0], null, 250.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(GameScreen.timeTableA[GameScreen.slotF], 3);
            }
            GameAssets.drawBitmapTransform(GameAssets.shopFrame, null, this.column1X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.shopHeroIcon2, null, this.column1X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            if (GameScreen.slotG < 6) {
                GameAssets.drawBitmapTransform(GameAssets.levelFrames[GameScreen.slotG == 6 ? 5 : GameScreen.slotG], null, 460.0F, 654.0F, 1.5F, 1.5F, 0.0F, 0, null);
            }
            if (GameScreen.slotG < 6 && GameScreen.timeTableB[GameScreen.slotG] <= GameScreen.gold) {
                GameAssets.drawBitmapTransform(GameAssets.moneyRedFrames[1], null, 450.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(GameScreen.timeTableB[GameScreen.slotG], 6);
            } else if (GameScreen.slotG < 6) {
                GameAssets.drawBitmapTransform(GameAssets.moneyRedFrames[0], null, 450.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(GameScreen.timeTableB[GameScreen.slotG], 5);
            }
            GameAssets.drawBitmapTransform(GameAssets.shopFrame, null, this.column2X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.shopHeroIcon3, null, this.column2X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            if (GameScreen.slotH < 6) {
                GameAssets.drawBitmapTransform(GameAssets.levelFrames[GameScreen.slotH == 6 ? 5 : GameScreen.slotH], null, 660.0F, 654.0F, 1.5F, 1.5F, 0.0F, 0, null);
            }
            if (GameScreen.slotH < 6 && GameScreen.timeTableC[GameScreen.slotH] <= GameScreen.gold) {
                GameAssets.drawBitmapTransform(GameAssets.moneyRedFrames[1], null, 650.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(GameScreen.timeTableC[GameScreen.slotH], 8);
            } else if (GameScreen.slotH < 6) {
                GameAssets.drawBitmapTransform(GameAssets.moneyRedFrames[0], null, 650.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(GameScreen.timeTableC[GameScreen.slotH], 7);
            }
            GameAssets.drawBitmapTransform(GameAssets.shopFrame, null, this.column3X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.shopEmptyA, null, this.column3X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            // The picture for slot 3 comes from xueNumbers[powerCount], which is read at every
            // value from 0 to 6.
            GameAssets.drawBitmapTransform(GameAssets.xueNumbers[GameScreen.powerCount], null, 890.0F, 659.0F, 1.5F, 1.5F, 0.0F, 0, null);
            // Unlike the other slots, the red branch here has no cap guard. At powerCount 6 it
            // still draws stepTable[6] in red.
            if (GameScreen.powerCount < 6 && GameScreen.stepTable[GameScreen.powerCount] <= GameScreen.gold) {
                GameAssets.drawBitmapTransform(GameAssets.moneyRedFrames[1], null, 850.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(GameScreen.stepTable[GameScreen.powerCount], 10);
            } else {
                GameAssets.drawBitmapTransform(GameAssets.moneyRedFrames[0], null, 850.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(GameScreen.stepTable[GameScreen.powerCount], 9);
            }
            if (this.item == 0) {
                GameAssets.drawBitmapTransform(GameAssets.shopHeroIcon5, null, 610.0F, 170.0F, 1.5F, 1.5F, 0.0F, 0, null);
            } else if (this.item == 1) {
                GameAssets.drawBitmapTransform(GameAssets.shopHeroIcon6, null, 610.0F, 170.0F, 1.5F, 1.5F, 0.0F, 0, null);
            } else if (this.item == 2) {
                GameAssets.drawBitmapTransform(GameAssets.shopHeroIcon7, null, 610.0F, 170.0F, 1.5F, 1.5F, 0.0F, 0, null);
            } else if (this.item == 3) {
                GameAssets.drawBitmapTransform(GameAssets.shopXue, null, 610.0F, 170.0F, 1.5F, 1.5F, 0.0F, 0, null);
            }
        }

        // ====== 分类3（勾玉购买）======
        if (this.tab == 3) {
            GameAssets.drawBitmapTransform(GameAssets.categoryIcons[3], null, 1.0F, 420.0F, 1.5F, 1.5F, 0.0F, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.shopFrame, null, this.column0X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.shopKBishou5, null, this.column0X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            // Tab 3 slots 0 to 2 show their coinCount price only while the count is 0. After the
            // single purchase allowed, the bubble disappears.
            if (GameScreen.hitCount <= 0 && GameScreen.chanceTableA[GameScreen.hitCount] <= GameScreen.coinCount) {
                GameAssets.drawBitmapTransform(GameAssets.magatama1, null, 250.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(GameScreen.chanceTableA[GameScreen.hitCount], 4);
            } else if (GameScreen.hitCount <= 0) {
                GameAssets.drawBitmapTransform(GameAssets.magatama2, null, 250.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(GameScreen.chanceTableA[GameScreen.hitCount], 3);
            }
            GameAssets.drawBitmapTransform(GameAssets.shopFrame, null, this.column1X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.shopKDao5, null, this.column1X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            if (GameScreen.missCount <= 0 && GameScreen.chanceTableB[GameScreen.missCount] <= GameScreen.coinCount) {
                GameAssets.drawBitmapTransform(GameAssets.magatama1, null, 450.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(GameScreen.chanceTableB[GameScreen.missCount], 6);
            } else if (GameScreen.missCount <= 0) {
                GameAssets.drawBitmapTransform(GameAssets.magatama2, null, 450.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(GameScreen.chanceTableB[GameScreen.missCount], 5);
            }
            GameAssets.drawBitmapTransform(GameAssets.shopFrame, null, this.column2X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.shopKJian5, null, this.column2X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            if (GameScreen.comboCount <= 0 && GameScreen.chanceTableC[GameScreen.comboCount] <= GameScreen.coinCount) {
                GameAssets.drawBitmapTransform(GameAssets.magatama1, null, 650.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(GameScreen.chanceTableC[GameScreen.comboCount], 8);
            } else if (GameScreen.comboCount <= 0) {
                GameAssets.drawBitmapTransform(GameAssets.magatama2, null, 650.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(GameScreen.chanceTableC[GameScreen.comboCount], 7);
            }
            GameAssets.drawBitmapTransform(GameAssets.shopFrame, null, this.column3X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.shopEmptyB, null, this.column3X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            // Slot 3 of tab 3 shows bombCount through xueNumbers and hides its price once the
            // count reaches 6.
            GameAssets.drawBitmapTransform(GameAssets.xueNumbers[GameScreen.bombCount], null, 890.0F, 659.0F, 1.5F, 1.5F, 0.0F, 0, null);
            if (GameScreen.bombCount < 6 && GameScreen.chanceTableD[GameScreen.bombCount] <= GameScreen.coinCount) {
                GameAssets.drawBitmapTransform(GameAssets.magatama1, null, 850.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(GameScreen.chanceTableD[GameScreen.bombCount], 10);
            } else if (GameScreen.bombCount < 6) {
                GameAssets.drawBitmapTransform(GameAssets.magatama2, null, 850.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                drawDigits(GameScreen.chanceTableD[GameScreen.bombCount], 9);
            }
            if (this.item == 0) {
                GameAssets.drawBitmapTransform(GameAssets.shopQ1, null, 610.0F, 170.0F, 1.5F, 1.5F, 0.0F, 0, null);
            } else if (this.item == 1) {
                GameAssets.drawBitmapTransform(GameAssets.shopQ2, null, 610.0F, 170.0F, 1.5F, 1.5F, 0.0F, 0, null);
            } else if (this.item == 2) {
                GameAssets.drawBitmapTransform(GameAssets.shopQ3, null, 610.0F, 170.0F, 1.5F, 1.5F, 0.0F, 0, null);
            } else if (this.item == 3) {
                GameAssets.drawBitmapTransform(GameAssets.shopSXue, null, 610.0F, 170.0F, 1.5F, 1.5F, 0.0F, 0, null);
            }
        }

        // ====== 分类4 ======
        if (this.tab == 4) {
            GameAssets.drawBitmapTransform(GameAssets.categoryIcons[4], null, 1.0F, 530.0F, 1.5F, 1.5F, 0.0F, 0, null);
            // 超级匕首
            GameAssets.drawBitmapTransform(GameAssets.shopFrame, null, this.column0X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.shopSsBishou, null, this.column0X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            if (GameScreen.slotE < 6) {
                GameAssets.drawBitmapTransform(GameAssets.levelFrames[GameScreen.slotE == 6 ? 5 : GameScreen.slotE], null, 260.0F, 654.0F, 1.5F, 1.5F, 0.0F, 0, null);
            }
            // Tab 4 prices appear only from level 1 on. At level 0 the first level goes through
            // the billing or flag check in buyItem instead of a gold price.
            if (GameScreen.slotE != 0) {
                if (GameScreen.slotE < 6 && GameScreen.expTableA[GameScreen.slotE] <= GameScreen.gold) {
                    GameAssets.drawBitmapTransform(GameAssets.moneyRedFrames[1], null, 250.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                    drawDigits(GameScreen.expTableA[GameScreen.slotE], 4);
                } else if (GameScreen.slotE < 6) {
                    GameAssets.drawBitmapTransform(GameAssets.moneyRedFrames[0], null, 250.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                    drawDigits(GameScreen.expTableA[GameScreen.slotE], 3);
                }
            }
            // 超级刀
            GameAssets.drawBitmapTransform(GameAssets.shopFrame, null, this.column1X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.shopHeroIcon4, null, this.column1X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            if (GameScreen.slotC < 6) {
                GameAssets.drawBitmapTransform(GameAssets.levelFrames[GameScreen.slotC == 6 ? 5 : GameScreen.slotC], null, 460.0F, 654.0F, 1.5F, 1.5F, 0.0F, 0, null);
            }
            if (GameScreen.slotC != 0) {
                if (GameScreen.slotC < 6 && GameScreen.expTableB[GameScreen.slotC] <= GameScreen.gold) {
                    GameAssets.drawBitmapTransform(GameAssets.moneyRedFrames[1], null, 450.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                    drawDigits(GameScreen.expTableB[GameScreen.slotC], 6);
                } else if (GameScreen.slotC < 6) {
                    GameAssets.drawBitmapTransform(GameAssets.moneyRedFrames[0], null, 450.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                    drawDigits(GameScreen.expTableB[GameScreen.slotC], 5);
                }
            }
            // 超级巨剑
            GameAssets.drawBitmapTransform(GameAssets.shopFrame, null, this.column2X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.shopSsJian, null, this.column2X, 522.0F, 1.5F, 1.5F, 0.0F, 0, null);
            if (GameScreen.slotD < 6) {
                GameAssets.drawBitmapTransform(GameAssets.levelFrames[GameScreen.slotD == 6 ? 5 : GameScreen.slotD], null, 660.0F, 654.0F, 1.5F, 1.5F, 0.0F, 0, null);
            }
            if (GameScreen.slotD != 0) {
                if (GameScreen.slotD < 6 && GameScreen.expTableC[GameScreen.slotD] <= GameScreen.gold) {
                    GameAssets.drawBitmapTransform(GameAssets.moneyRedFrames[1], null, 650.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                    drawDigits(GameScreen.expTableC[GameScreen.slotD], 8);
                } else if (GameScreen.slotD < 6) {
                    GameAssets.drawBitmapTransform(GameAssets.moneyRedFrames[0], null, 650.0F, 625.0F, 1.5F, 1.5F, 0.0F, 0, null);
                    drawDigits(GameScreen.expTableC[GameScreen.slotD], 7);
                }
            }
            // Tab 4 has three slots, so there are only three previews.
            if (this.item == 0) {
                GameAssets.drawBitmapTransform(GameAssets.shopSBishou, null, 610.0F, 170.0F, 1.5F, 1.5F, 0.0F, 0, null);
            } else if (this.item == 1) {
                GameAssets.drawBitmapTransform(GameAssets.shopHeroIcon8, null, 610.0F, 170.0F, 1.5F, 1.5F, 0.0F, 0, null);
            } else if (this.item == 2) {
                GameAssets.drawBitmapTransform(GameAssets.shopSJian, null, 610.0F, 170.0F, 1.5F, 1.5F, 0.0F, 0, null);
            }
        }

        // 购买按钮
        GameAssets.drawBitmapTransform(GameAssets.freeFrames[iconIndex], null,
                1012.0F - ((float) (((double) (GameAssets.freeFrames[iconIndex].getWidth() * 1.5f)) * ((double) (this.zoomScale - 1.0F)) / 2.0d)),
                546.0F - ((float) (((double) (GameAssets.freeFrames[iconIndex].getHeight() * 1.5f)) * ((double) (this.zoomScale - 1.0F)) / 2.0d)),
                1.5F * this.zoomScale, 1.5F * this.zoomScale, 0.0F, 0, null);

        // 选中框（旋转）
        if (this.item == 0) {
            // The ring sits on the draw column of the selected slot and turns 60 degrees per step
            // in negative angles. Only one of these four checks can match.
            GameAssets.drawBitmapTransform(GameAssets.guoIcon, null, this.column0X, 522.0F, 1.5F, 1.5F, animFrame * -60, 0, null);
        }
        if (this.item == 1) {
            GameAssets.drawBitmapTransform(GameAssets.guoIcon, null, this.column1X, 522.0F, 1.5F, 1.5F, animFrame * -60, 0, null);
        }
        if (this.item == 2) {
            GameAssets.drawBitmapTransform(GameAssets.guoIcon, null, this.column2X, 522.0F, 1.5F, 1.5F, animFrame * -60, 0, null);
        }
        if (this.item == 3) {
            GameAssets.drawBitmapTransform(GameAssets.guoIcon, null, this.column3X, 522.0F, 1.5F, 1.5F, animFrame * -60, 0, null);
        }

        // 购买确认弹窗
        if (this.popupOpen) {
            // The popup is drawn last, so it covers the tabs, slots and buy button. Its button
            // images sit inside yesRect and noRect.
            GameAssets.drawBitmapTransform(GameAssets.shopFrameBg2, null, 364.5F, 210.0F, 1.5F, 1.5F, 0.0F, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.frameBuy, null, 460.5F, 273.0F, 1.5F, 1.5F, 0.0F, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.shopFrameYes2, null, 435.0F, 376.5F, 1.5F, 1.5F, 0.0F, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.shopFrameNo2, null, 670.5F, 376.5F, 1.5F, 1.5F, 0.0F, 0, null);
        }
    }

    /**
     * 移动
     */
    @Override
    public final void onMove(short x, short y) {
        int i;
        // Dragging follows the same hit order as pressing, but plays no sounds and never touches
        // the buy button. A drag over a tab or slot changes the selection on its own.
        if (popupOpen) {
            if (yesRect.contains(x, y)) {
                yesPressed = 1;
            } else if (noRect.contains(x, y)) {
                noPressed = 1;
            }
        } else if (this.closeRect.contains(x, y)) {
            // Dragging onto the back button enlarges it, so a release there still leaves the shop
            // even if the press began elsewhere.
            this.closeScale = 1.3F;
        } else {
            // 检查分类标签
            for (i = 0; i < this.tabRects.length; i++) {
                if (this.tabRects[i].contains(x, y)) {
                    this.tab = i;
                    this.item = 0;
                    return;
                }
            }
            // 检查商品格子
            for (i = 0; i < this.itemRects.length; i++) {
                if (this.itemRects[i].contains(x, y)) {
                    // While dragging, slot 3 is ignored on tabs 0, 1 and 4, and the current slot
                    // is kept.
                    if (i == 3 && (this.tab == 0 || this.tab == 1 || this.tab == 4)) {
                        return;
                    }
                    this.item = i;
                    return;
                }
            }
        }
    }

    /**
     * 更新
     */
    @Override
    public final void update() {
        // Each call advances at most one step, however long the gap was, so after a pause the
        // animation resumes instead of catching up.
        if (System.currentTimeMillis() - this.lastTickTime >= 100) {
            this.lastTickTime = System.currentTimeMillis();
            // The post-increment tests the old value. When animFrame is 5 it becomes 6 and is
            // reset at once, so it takes the values 0 to 5.
            if (this.animFrame++ == 5) {
                this.animFrame = 0;
            }
            // The same reset pattern gives flashFrame the values 0 to 30, which is a 31-step
            // cycle.
            if (this.flashFrame++ == 30) {
                this.flashFrame = 0;
            }
        }
    }

    /**
     * 抬起
     */
    @Override
    public final void onRelease(short x, short y) {
        // With the popup open, a release acts only on the button that was pressed and is still
        // under the finger. Any other release does nothing except clear the pressed flags.
        if (popupOpen) {
            if (this.yesPressed == 1 && yesRect.contains(x, y)) {
                // The popup closes before buyItem runs. Any refusal toast or handler message
                // therefore appears over the plain shop, and sound 2 plays whatever the result.
                popupOpen = false;
                buyItem();
                GameScreen.soundPlayer.playSound(2);
            } else if (this.noPressed == 1 && noRect.contains(x, y)) {
                popupOpen = false;
                GameScreen.soundPlayer.playSound(11);
            }
            // Both flags are cleared on every release, so a stale press can never confirm a later
            // tap.
            this.yesPressed = 0;
            this.noPressed = 0;
        } else {
            // A zoomScale of exactly 1.2 means the press began on the buy button. It is reset here
            // before acting, so one press gives at most one action.
            if (this.zoomScale == 1.2F) {
                this.zoomScale = 1.0F;
                // Tab 4 buys at once without the popup and without checking where the finger was
                // released. Other tabs open the popup only if the release is still over the buy
                // button.
                if (this.tab == 4) {
                    buyItem();
                } else if (this.buyButtonRect.contains(x, y)) {
                    this.popupOpen = true;
                }
            }
            // If the back button was not pressed, or the finger slid off it, its scale resets. The
            // release is then tested against the hint box, and a hit sends message 5 to the
            // activity handler.
            if (this.closeScale == 1.0F || !this.closeRect.contains(x, y)) {
                this.closeScale = 1.0F;
                if (this.helpRect.contains(x, y)) {
                    GameScreen.activity.handler.sendEmptyMessage(5);
                }
            } else {
                // A release on the pressed back button starts transition 2 and then switches to
                // scene 2. Its scale is reset so it shows at normal size when the shop is entered
                // again.
                this.game.startTransition(2);
                this.game.setScene((byte) 2);
                this.closeScale = 1.0F;
            }
        }
    }
}
