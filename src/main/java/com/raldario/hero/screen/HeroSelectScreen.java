/*
 * Draws and handles touch for a four-page status screen, with the current page held in the field
 * mode: a stats page, an equipment page, a card page where unlocked cards are dragged into two
 * slots, and an options page with four toggles. onPress, onMove and onRelease form one gesture.
 * The press marks a button or starts a drag, moves track hover and the drag point, and the release
 * acts only if the matching button is still marked, then clears the drag. update flips blinkFrame
 * for the tutorial arrows that draw paints over the card page. Most state read and written lives
 * in static fields of GameScreen, whose mode, cycled by the top-left button, chooses which card
 * set and slot arrays apply.
 */
package com.raldario.hero.screen;

import android.graphics.Bitmap;
import android.graphics.Rect;
import com.raldario.hero.R;
import com.raldario.hero.assets.GameAssets;
import com.raldario.hero.assets.GameScreen;
import com.raldario.hero.assets.MusicPlayer;

/**
 * Uses the game field inherited from BaseScreen to start transitions and change scene.
 */
public final class HeroSelectScreen extends BaseScreen {
	
	/**
	 * Time of the last blinkFrame flip; it starts at 0 so the first update call always flips.
	 */
	long lastBlinkTime = 0L;
	/**
	 * Alternates between 0 and 1 in update and indexes teachArrows, so the tutorial arrows swap
	 * image about every 100 ms.
	 */
	int blinkFrame = 0;
	/**
	 * Top-left button area, which cycles GameScreen.mode. Its scale is 1.2 while pressed or
	 * hovered and 1.0 otherwise, and onRelease acts only when it reads 1.2.
	 */
	Rect backButtonRect = new Rect(0, 0, 150, 150);
	float backButtonScale = 1.0f;
	/**
	 * Top-right close button area, using the same 1.2 marking scheme as the back button.
	 */
	Rect closeButtonRect = new Rect(1130, 0, 1280, 150);
	float closeButtonScale = 1.0f;
	/**
	 * Tab areas along the bottom, filled in the constructor at the same places draw paints the
	 * statusButtons images; touching one sets mode to its index.
	 */
	Rect[] heroSlotRects = new Rect[4];
	
    /**
     * Page shown by this screen, 0 to 3. It is separate from GameScreen.mode, which picks the card
     * set.
     */
    int mode;
    /**
     * Touch areas of the four card frames on page 2, each 180 by 180, with left edges equal to
     * slotX.
     */
    Rect[] cardRects = new Rect[4];
    int selectedCard = -1;
    Rect startButtonRect = new Rect(1145, 425, 1265, 545);
    Rect backpackButtonRect = new Rect(1009, 472, 1129, 592);
    /**
     * Option toggles of page 3, each lined up with the place draw paints its check image: option1
     * is music, option2 sound effects, option3 keepAspect and option4 fullScreen.
     */
    Rect option1Rect = new Rect(562, 138, 662, 238);
    Rect option2Rect = new Rect(562, 266, 662, 366);
    Rect option4Rect = new Rect(862, 384, 982, 484);
    Rect option3Rect = new Rect(862, 266, 982, 366);
    /**
     * Left edges at which page 2 draws the unlocked cards, matching cardRects.
     */
    int[] slotX = { 157, 355, 541, 742 };
    /**
     * Drop area for the primary slot colorSlots. Its y range of 583 to 705 does not meet
     * equipDropRect2's 472 to 572, so a drop lands in at most one slot.
     */
    Rect equipDropRect = new Rect(883, 583, 1035, 705);
    Rect equipDropRect2 = new Rect(1009, 472, 1109, 572);
    /**
     * Drag state of page 2: set by a press on an unlocked card, moved by onMove and cleared on
     * release.
     */
    boolean dragging = false;
    float dragX = 0.0F;
    float dragY = 0.0F;
    Bitmap dragBitmap = null;
    /**
     * Index of the card last picked up. It also selects the large preview on page 2 and is reset
     * to 0 by enter and by the back button.
     */
    int dragIndex = 0;
	
	/**
	 * Draws value in decimal, one statusNumbers glyph per digit, each 30 px right of the one
	 * before; 305 at x = 100 puts 3, 0 and 5 at 100, 130 and 160. value must not be negative,
	 * since a '-' character would make Integer.parseInt throw.
	 */
	private static void drawNumber(int x, int y, int value) {
		String text = "" + value;

		for (int k = 0; k < text.length(); k++) {
			char digit = text.charAt(k);

			GameAssets.drawBitmapTransform(GameAssets.statusNumbers[Integer
					.parseInt(String.valueOf(digit))], null, k * 30 + x, y,
					1.5F, 1.5F, 0.0F, 0, null);
		}
	}
	
	/**
	 * Sets up the tab and card touch areas, whose positions match the images draw paints.
	 */
	public HeroSelectScreen(GameView game) {
		super(game);
		heroSlotRects[0] = new Rect(80, 562, 216, 661);
		heroSlotRects[1] = new Rect(357, 562, 491, 661);
		heroSlotRects[2] = new Rect(659, 562, 795, 661);
		heroSlotRects[3] = new Rect(1002, 562, 1136, 661);
		cardRects[0] = new Rect(157, 108, 337, 288);
		cardRects[1] = new Rect(355, 108, 535, 288);
		cardRects[2] = new Rect(541, 108, 721, 288);
		cardRects[3] = new Rect(742, 108, 922, 288);
	}

	@Override
	public void enter() {
		if(GameScreen.musicPlayer != null) {
			GameScreen.musicPlayer.pause();
		}
		dragIndex = 0;
		GameScreen.musicPlayer = new MusicPlayer(GameScreen.activity, R.raw.status_music);
		mode = 0;
		backButtonScale = 1.0f;
		closeButtonScale = 1.0f;
		selectedCard = -1;
		dragging = false;
	}

	@Override
	public void onPress(short x, short y) {
		// Buttons take priority over page content. Close and back only mark themselves here (scale
		// 1.2) and play a sound; the action waits for onRelease.
		if(closeButtonRect.contains(x, y)) {
			closeButtonScale = 1.2f;
			GameScreen.soundPlayer.playSound(11);
		} else if(backButtonRect.contains(x, y)) {
			backButtonScale = 1.2f;
			GameScreen.soundPlayer.playSound(3);
		} else if(mode != 2) {
			for(int i = 0; i < heroSlotRects.length; i++) {
				if(heroSlotRects[i].contains(x, y)) {
					mode = i;
					GameScreen.soundPlayer.playSound(11);
				}
			}
		} else if(mode == 2) {
			if (!GameScreen.heroTutorialSeen) {
				// First touch dismisses the tutorial overlay and frees its bitmaps
				GameScreen.heroTutorialSeen = true;
				GameAssets.recycleBitmap(GameAssets.teachOnChange);
				GameAssets.recycleBitmap(GameAssets.teachSkill);

				// The shared frame and arrow bitmaps are freed only when gameTutorialSeen,
				// bossLifeTutorialSeen and mapTutorialSeen are also set; otherwise they stay
				// loaded.
				if ((GameScreen.gameTutorialSeen) && (GameScreen.bossLifeTutorialSeen) && (GameScreen.mapTutorialSeen)) {
					GameAssets.recycleBitmap(GameAssets.teachFrame1);
					GameAssets.recycleBitmap(GameAssets.teachFrame2);
					GameAssets.recycleBitmap(GameAssets.teachFrame3);
					GameAssets.recycleBitmaps(GameAssets.teachArrows);
				}
			} else {
				// Picks up the touched card only if it is unlocked for the current
				// GameScreen.mode; stageC, stageA and stageB give how many cards, counted from
				// index 0, are unlocked for modes 0, 1 and 2. With stageA = 2 in mode 1, cards 0
				// and 1 can be dragged, and a touch on card 2 breaks out before any drag starts.
				// The touch that dismisses the tutorial never picks a card.
				for(int taskAnim = 0; taskAnim < cardRects.length; taskAnim++) {
					if(cardRects[taskAnim].contains(x, y)) {
						if (GameScreen.mode == 0) {
							if (taskAnim >= GameScreen.stageC) {
								break;
							}

							dragBitmap = GameAssets.kBishouFrames[taskAnim];
							GameScreen.soundPlayer.playSound(11);
						}
						if (GameScreen.mode == 1) {
							if (taskAnim >= GameScreen.stageA) {
								break;
							}

							dragBitmap = GameAssets.kDaoFrames[taskAnim];
							GameScreen.soundPlayer.playSound(11);
						}
						if (GameScreen.mode == 2) {
							if (taskAnim >= GameScreen.stageB) {
								break;
							}

							dragBitmap = GameAssets.kJianFrames[taskAnim];
							GameScreen.soundPlayer.playSound(11);
						}
						dragging = true;
						this.dragX = x;
						this.dragY = y;
						dragIndex = taskAnim;
					}
				}
			}
		}
	}

	@Override
	public void onRelease(short x, short y) {
		
		// A drag takes priority over the buttons, so lifting a card over a button only ends the
		// drag.
		if(dragging) {
			// Drop the dragged card into one of the two slots, never both with the same card
			if(GameScreen.altColorSlots[GameScreen.mode] != dragIndex) {
				if(equipDropRect.contains(x, y)) {
					GameScreen.colorSlots[GameScreen.mode] = dragIndex;
				}
			}
			if(GameScreen.colorSlots[GameScreen.mode] != dragIndex) {
				if(equipDropRect2.contains(x, y)) {
					GameScreen.altColorSlots[GameScreen.mode] = dragIndex;
				}
			}
			// The drag ends here whether or not a slot took the card.
			dragBitmap = null;
			dragX = 0.0f;
			dragY = 0.0f;
			dragging = false;
		} else if((closeButtonScale == 1.2f) && closeButtonRect.contains(x, y)) {
			closeButtonScale = 1.0f;
			// On the card page, close returns to page 0. Elsewhere it saves the game state before
			// starting transition 3 and switching to scene 2.
			if(mode == 2) {
				mode = 0;
			} else {
				GameScreen.activity.saveGameState();
				game.startTransition(3);
				game.setScene((byte) 2);
			}
		} else if((backButtonScale == 1.2f) && backButtonRect.contains(x, y)) {
			backButtonScale = 1.0f;
			dragIndex = 0;
			// Cycles GameScreen.mode through 0, 1, 2 and back to 0, since 3 wraps to 0. dragIndex
			// is reset so the preview shows card 0 of the new set, and updateLevelValues runs
			// after the change.
			GameScreen.mode++;
			if (GameScreen.mode > 2) {
				GameScreen.mode = 0;
			}
			GameScreen.updateLevelValues();
		} else {
			// A release anywhere else clears both marks. Only page 3 reacts to it, by toggling the
			// option under the finger.
			closeButtonScale = 1.0f;
			backButtonScale = 1.0f;
			if(mode == 3) {
				if(option3Rect.contains(x, y)) {
					GameScreen.keepAspect = !GameScreen.keepAspect;
				} else if(option4Rect.contains(x, y)) {
					GameScreen.fullScreen = !GameScreen.fullScreen;
				} else if(option2Rect.contains(x, y)) {
					GameScreen.soundFxOn = !GameScreen.soundFxOn;
				} else if(option1Rect.contains(x, y)) {
					// Turning music off pauses the player only if one exists; turning it on calls
					// play on the player created in enter.
					if(GameScreen.musicOn) {
						GameScreen.musicOn = false;
						if(GameScreen.musicPlayer != null) {
							GameScreen.musicPlayer.pause();
						}
					} else {
						GameScreen.musicOn = true;
						GameScreen.musicPlayer.play();
					}
				}
			}
		}
	}

	@Override
	public void onMove(short x, short y) {
		// Recomputes both button marks from the current point, so sliding onto a button marks it
		// and sliding off unmarks it. Outside page 2, hovering over a tab switches page just as a
		// press does, but without a sound.
		closeButtonScale = 1.0f;
		backButtonScale = 1.0f;
		if(closeButtonRect.contains(x, y)) {
			closeButtonScale = 1.2f;
		} else if(backButtonRect.contains(x, y)) { 
			backButtonScale = 1.2f;
		} else if(mode != 2) {
			for(int i = 0; i < heroSlotRects.length; i++) {
				if(heroSlotRects[i].contains(x, y)) {
					mode = i;
				}
			}
		} else if(dragging) {
			this.dragX = x;
			this.dragY = y;
		}
		
	}

	@Override
	public void update() {
		// Flips blinkFrame once at least 100 ms have passed since the last flip; calls that come
		// sooner leave it unchanged.
		if(System.currentTimeMillis() - lastBlinkTime >= 100L) {
			lastBlinkTime = System.currentTimeMillis();
			if(blinkFrame == 0) {
				blinkFrame = 1;
			} else {
				blinkFrame = 0;
			}
		}
	}

	@Override
	public void draw() {
		// Paints the page chosen by mode, then the close and back buttons on every page, then the
		// tutorial overlay on page 2. Page 0 shows four numbers via drawNumber at x 594, spaced 80
		// px apart in y.
		if (mode == 0) {
			GameAssets.drawBitmapTransform(GameAssets.statusBg1, null, 0.0F,
					0.0F, 1.5F, 1.5F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusBg3, null, 288.0F,
					112.0F, 1.5F, 1.5F, 0.0F, 0, null);
			// The tab of the page being shown uses a different statusButtons index. Page 0 draws
			// index 4 in the first tab, page 1 index 5 in the second and page 3 index 7 in the
			// fourth, while the other tabs use 0 to 3.
			GameAssets.drawBitmapTransform(GameAssets.statusButtons[4], null, 80.0F,
					562.0F, 1.5F, 1.5F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusButtons[1], null, 357.0F,
					562.0F, 1.5F, 1.5F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusButtons[2], null, 659.0F,
					562.0F, 1.5F, 1.5F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusButtons[3], null, 1002.0F,
					562.0F, 1.5F, 1.5F, 0.0F, 0, null);

			GameAssets.drawBitmapTransform(GameAssets.statusT1, null, 414.0F, 157.0F, 1.0F,
					1.0F, 0.0F, 0, null);

			drawNumber(594, 177, GameScreen.heroLevel);
			drawNumber(594, 257, 750 + GameScreen.maxLimit);
			// With GameScreen.mode 1 and currentTarget 5, this draws 1 * 20 + 40 + 5 = 65.
			drawNumber(594, 337, GameScreen.mode * 20 + 40 + GameScreen.currentTarget);
			drawNumber(594, 417, GameScreen.heroLevel + GameScreen.totalCost);
		} else if (mode == 1) {
			GameAssets.drawBitmapTransform(GameAssets.statusBg1, null, 0.0F,
					0.0F, 1.5F, 1.5F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusButtons[0], null, 80.0F,
					562.0F, 1.5F, 1.5F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusButtons[5],
					null, 357.0F,
					562.0F, 1.5F, 1.5F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusButtons[2], null, 659.0F,
					562.0F, 1.5F, 1.5F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusButtons[3], null, 1002.0F,
					562.0F, 1.5F, 1.5F, 0.0F, 0, null);
			
			// Page 1 has six boxes in two columns, at x 62 and 603, each with a count and, to its
			// right, an icon in a frame.
			GameAssets.drawBitmapTransform(GameAssets.statusT2bg, null, 62.0F, 98.0F, 1.5F,
					1.5F, 0.0F, 0, null);
			// The first box depends on GameScreen.mode. For mode 0 the count is slotE when
			// positive, else slotB. The icon is statusSsBishou when slotE is nonzero,
			// statusTBishou when slotB is nonzero, else none. Modes 1 and 2 follow the same
			// pattern with slotC and lifeCount, and with slotD and slotA.
			if (GameScreen.mode == 0) {
				GameAssets.drawBitmapTransform(GameAssets.statusEmpty, null, 114.0F, 123.0F, 1.5F,
						1.5F, 0.0F, 0, null);
				GameAssets.drawBitmapTransform(GameAssets.statusFrame2, null, 440.0F, 81.0F,
						1.2F, 1.2F, 0.0F, 0, null);
				// The count is used directly as an index into statusNumbers, so it draws a single
				// glyph, unlike drawNumber.
				GameAssets.drawBitmapTransform(GameAssets.statusNumbers[((GameScreen.slotE > 0) ? GameScreen.slotE
						: GameScreen.slotB)], null, 314.0F, 128.0F, 1.5F, 1.5F,
						0.0F, 0, null);
				if (GameScreen.slotE != 0)
					GameAssets.drawBitmapTransform(GameAssets.statusSsBishou, null, 440.0F,
							81.0F, 1.2F, 1.2F, 0.0F, 0, null);
				else if (GameScreen.slotB != 0)
					GameAssets.drawBitmapTransform(GameAssets.statusTBishou, null, 440.0F, 81.0F,
							1.2F, 1.2F, 0.0F, 0, null);
			} else if (GameScreen.mode == 1) {
				GameAssets.drawBitmapTransform(GameAssets.statusDao, null, 114.0F, 123.0F, 1.5F,
						1.5F, 0.0F, 0, null);
				GameAssets.drawBitmapTransform(GameAssets.statusFrame2, null, 440.0F, 81.0F,
						1.2F, 1.2F, 0.0F, 0, null);
				GameAssets.drawBitmapTransform(GameAssets.statusNumbers[((GameScreen.slotC > 0) ? GameScreen.slotC
						: GameScreen.lifeCount)], null, 314.0F, 128.0F, 1.5F,
						1.5F, 0.0F, 0, null);
				if (GameScreen.slotC != 0)
					GameAssets.drawBitmapTransform(GameAssets.statusHeroIcon5, null,
							440.0F, 81.0F, 1.2F, 1.2F, 0.0F, 0, null);
				else if (GameScreen.lifeCount != 0)
					GameAssets.drawBitmapTransform(GameAssets.statusHeroIcon, null, 440.0F,
							81.0F, 1.2F, 1.2F, 0.0F, 0, null);
			} else if (GameScreen.mode == 2) {
				GameAssets.drawBitmapTransform(GameAssets.statusJian, null, 114.0F, 123.0F, 1.5F,
						1.5F, 0.0F, 0, null);
				GameAssets.drawBitmapTransform(GameAssets.statusFrame2, null, 440.0F, 81.0F,
						1.2F, 1.2F, 0.0F, 0, null);
				GameAssets.drawBitmapTransform(GameAssets.statusNumbers[((GameScreen.slotD > 0) ? GameScreen.slotD
						: GameScreen.slotA)], null, 314.0F, 128.0F, 1.5F, 1.5F,
						0.0F, 0, null);
				if (GameScreen.slotD != 0)
					GameAssets.drawBitmapTransform(GameAssets.statusSsJian, null, 440.0F,
							81.0F, 1.2F, 1.2F, 0.0F, 0, null);
				else if (GameScreen.slotA != 0)
					GameAssets.drawBitmapTransform(GameAssets.statusTJian, null, 440.0F,
							81.0F, 1.2F, 1.2F, 0.0F, 0, null);
			}
			

			GameAssets.drawBitmapTransform(GameAssets.statusT2bg, null, 62.0F, 253.0F,
					1.5F, 1.5F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusYifu, null, 114.0F, 281.0F, 1.5F,
					1.5F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusFrame2, null, 440.0F, 237.0F,
					1.2F, 1.2F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusNumbers[GameScreen.slotF], null, 314.0F, 286.0F,
					1.5F, 1.5F, 0.0F, 0, null);
			if (GameScreen.slotF != 0)
				GameAssets.drawBitmapTransform(GameAssets.statusHeroIcon2, null, 440.0F,
						237.0F, 1.2F, 1.2F, 0.0F, 0, null);


			GameAssets.drawBitmapTransform(GameAssets.statusT2bg, null, 62.0F, 397.0F,
					1.5F, 1.5F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusJinbi, null, 114.0F, 423.0F, 1.5F,
					1.5F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusFrame2, null, 440.0F, 379.0F, 1.2F,
					1.2F, 0.0F, 0, null);
			// The coin count can have several digits, so it goes through drawNumber instead of a
			// single statusNumbers index.
			drawNumber(284, 428, GameScreen.coinCount);
			GameAssets.drawBitmapTransform(GameAssets.statusMoney, null, 435.0F, 379.0F, 1.2F, 1.2F,
					0.0F, 0, null);


			GameAssets.drawBitmapTransform(GameAssets.statusT2bg, null, 603.0F, 98.0F,
					1.5F, 1.5F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusKuzi, null, 654.0F, 123.0F, 1.5F,
					1.5F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusFrame2, null, 974.0F, 81.0F,
					1.2F, 1.2F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusNumbers[GameScreen.slotG], null, 854.0F, 128.0F,
					1.5F, 1.5F, 0.0F, 0, null);
			if (GameScreen.slotG != 0)
				GameAssets.drawBitmapTransform(GameAssets.statusHeroIcon3, null, 974.0F,
						81.0F, 1.2F, 1.2F, 0.0F, 0, null);


			GameAssets.drawBitmapTransform(GameAssets.statusT2bg, null, 603.0F, 253.0F,
					1.5F, 1.5F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusXiezi, null, 654.0F, 276.0F, 1.5F,
					1.5F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusFrame2, null, 974.0F, 237.0F,
					1.2F, 1.2F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusNumbers[GameScreen.slotH], null, 854.0F, 281.0F,
					1.5F, 1.5F, 0.0F, 0, null);
			if (GameScreen.slotH != 0)
				GameAssets.drawBitmapTransform(GameAssets.statusHeroIcon4, null, 974.0F,
						237.0F, 1.2F, 1.2F, 0.0F, 0, null);

			GameAssets.drawBitmapTransform(GameAssets.statusT2bg, null, 603.0F, 397.0F,
					1.5F, 1.5F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusXue, null, 654.0F, 423.0F, 1.5F,
					1.5F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusFrame2, null, 974.0F, 379.0F,
					1.2F, 1.2F, 0.0F, 0, null);
			// The last box shows bombCount with statusEmptyC when bombCount is nonzero, else
			// powerCount with statusEmptyB.
			if (GameScreen.bombCount != 0)
				GameAssets.drawBitmapTransform(GameAssets.statusNumbers[GameScreen.bombCount], null, 854.0F, 433.0F,
						1.5F, 1.5F, 0.0F, 0, null);
			else {
				GameAssets.drawBitmapTransform(GameAssets.statusNumbers[GameScreen.powerCount], null, 854.0F, 433.0F,
						1.5F, 1.5F, 0.0F, 0, null);
			}

			if (GameScreen.bombCount != 0)
				GameAssets.drawBitmapTransform(GameAssets.statusEmptyC, null, 974.0F,
						379.0F, 1.2F, 1.2F, 0.0F, 0, null);
			else
				GameAssets.drawBitmapTransform(GameAssets.statusEmptyB, null, 974.0F,
						379.0F, 1.2F, 1.2F, 0.0F, 0, null);
		} else if (mode == 2) {
			// Page 2 draws four card frames, the unlocked cards of the current GameScreen.mode, a
			// large preview of card dragIndex, the two equip slots, and any card being dragged on
			// top.
			int k;
			GameAssets.drawBitmapTransform(GameAssets.statusBg2, null, 0.0F,
					0.0F, 1.5F, 1.5F, 0.0F, 0, null);
			
			GameAssets.drawBitmapTransform(GameAssets.statusFrame, null, 157.0F,
					108.0F, 1.5F, 1.5F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusFrame, null, 355.0F,
					108.0F, 1.5F, 1.5F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusFrame, null, 541.0F,
					108.0F, 1.5F, 1.5F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusFrame, null, 742.0F,
					108.0F, 1.5F, 1.5F, 0.0F, 0, null);


			// Card k is drawn at slotX[k] only when k is below the unlocked count (stageC, stageA
			// or stageB). The preview at (172, 384) is drawn inside the loop, so it is painted
			// once per pass at the same place.
			for (k = 0; k < 4; k++) {
				if (GameScreen.mode == 0) {
					if(k < GameScreen.stageC) {
						GameAssets.drawBitmapTransform(
								GameAssets.kBishouFrames[k], null, this.slotX[k], 108.0F,
								1.5F, 1.5F, 0.0F, 0, null);
					}
					
					if (dragIndex != -1)
						GameAssets.drawBitmapTransform(
								GameAssets.jBishouFrames[dragIndex], null, 172.0F,
								384.0F, 1.5F, 1.5F, 0.0F, 0, null);
				} else if (GameScreen.mode == 1) {
					if(k < GameScreen.stageA) {
						GameAssets.drawBitmapTransform(GameAssets.kDaoFrames[k],
								null, this.slotX[k], 108.0F, 1.5F, 1.5F, 0.0F, 0, null);
					}
					if (dragIndex != -1)
						GameAssets.drawBitmapTransform(
								GameAssets.jDaoFrames[dragIndex], null, 172.0F,
								384.0F, 1.5F, 1.5F, 0.0F, 0, null);
				} else if (GameScreen.mode == 2) {
					if(k < GameScreen.stageB) {
						GameAssets.drawBitmapTransform(
								GameAssets.kJianFrames[k], null, this.slotX[k], 108.0F,
								1.5F, 1.5F, 0.0F, 0, null);
					}
					if (dragIndex != -1)
						GameAssets.drawBitmapTransform(
								GameAssets.jJianFrames[dragIndex], null, 172.0F,
								384.0F, 1.5F, 1.5F, 0.0F, 0, null);
				}
			}
			// The two extra slots show a framed skill image only when bombCount or powerCount is
			// positive.
			if (GameScreen.bombCount > 0) {
				GameAssets.drawBitmapTransform(GameAssets.statusEmptyC, null,
						1110.0F, 410.0F,
						1.0F, 1.0F, 0.0F, 0, null);
				GameAssets.drawBitmapTransform(GameAssets.statusSkill, null,
						1110.0F, 410.0F,
						1.5F, 1.5F, 0.0F, 0, null);
			}
			if (GameScreen.powerCount > 0) {
				GameAssets.drawBitmapTransform(GameAssets.statusEmptyB, null,
						1154.0F, 290.0F,
						1.0F, 1.0F, 0.0F, 0, null);
				GameAssets.drawBitmapTransform(GameAssets.statusSkill, null,
						1154.0F, 290.0F,
						1.5F, 1.5F, 0.0F, 0, null);
			}
			// A value of -1 in colorSlots or altColorSlots means an empty slot. Otherwise the
			// stored card is drawn at (966, 586) for the primary slot, inside equipDropRect, or at
			// (988, 464) for the alternate slot, beside equipDropRect2.
			if (GameScreen.colorSlots[GameScreen.mode] != -1) {
				if (GameScreen.mode == 0)
					GameAssets.drawBitmapTransform(
							GameAssets.kBishouFrames[GameScreen.colorSlots[GameScreen.mode]],
							null, 966.0F, 586.0F, 1.0F, 1.0F,
							0.0F, 0, null);
				if (GameScreen.mode == 1) {
					GameAssets.drawBitmapTransform(
							GameAssets.kDaoFrames[GameScreen.colorSlots[GameScreen.mode]],
							null, 966.0F, 586.0F, 1.0F, 1.0F,
							0.0F, 0, null);
				}
				if (GameScreen.mode == 2) {
					GameAssets.drawBitmapTransform(
							GameAssets.kJianFrames[GameScreen.colorSlots[GameScreen.mode]],
							null, 966.0F, 586.0F, 1.0F, 1.0F,
							0.0F, 0, null);
				}
			}

			if (GameScreen.altColorSlots[GameScreen.mode] != -1) {
				if (GameScreen.mode == 0)
					GameAssets.drawBitmapTransform(
							GameAssets.kBishouFrames[GameScreen.altColorSlots[GameScreen.mode]],
							null, 988.0F, 464.0F, 1.0F, 1.0F,
							0.0F, 0, null);
				if (GameScreen.mode == 1) {
					GameAssets.drawBitmapTransform(
							GameAssets.kDaoFrames[GameScreen.altColorSlots[GameScreen.mode]],
							null, 988.0F, 464.0F, 1.0F, 1.0F,
							0.0F, 0, null);
				}
				if (GameScreen.mode == 2) {
					GameAssets.drawBitmapTransform(
							GameAssets.kJianFrames[GameScreen.altColorSlots[GameScreen.mode]],
							null, 988.0F, 464.0F, 1.0F, 1.0F,
							0.0F, 0, null);
				}
			}


			// Shows one extra card per mode when that mode's counter (hitCount, missCount or
			// comboCount) is positive.
			if ((GameScreen.mode == 0) && (GameScreen.hitCount > 0)) {
				GameAssets.drawBitmapTransform(GameAssets.statusKBishou5,
						null, 842.0F, 586.0F, 1.0F,
						1.0F, 0.0F, 0, null);
				GameAssets.drawBitmapTransform(GameAssets.statusSkill, null,
						842.0F, 586.0F, 1.5F, 1.5F,
						0.0F, 0, null);
			} else if ((GameScreen.mode == 1) && (GameScreen.missCount > 0)) {
				GameAssets.drawBitmapTransform(GameAssets.statusKDao5,
						null, 842.0F, 586.0F, 1.0F,
						1.0F, 0.0F, 0, null);
				GameAssets.drawBitmapTransform(GameAssets.statusSkill, null,
						842.0F, 586.0F, 1.5F, 1.5F,
						0.0F, 0, null);
			} else if ((GameScreen.mode == 2) && (GameScreen.comboCount > 0)) {
				GameAssets.drawBitmapTransform(GameAssets.statusKJian5,
						null, 842.0F, 586.0F, 1.0F,
						1.0F, 0.0F, 0, null);
				GameAssets.drawBitmapTransform(GameAssets.statusSkill, null,
						842.0F, 586.0F, 1.5F, 1.5F,
						0.0F, 0, null);
			}


			// The frames over the two equip slots are drawn even when the slots are empty, and
			// after the cards so they sit on top.
			GameAssets.drawBitmapTransform(GameAssets.statusSkill, null,
					966.0F, 586.0F, 1.5F, 1.5F, 0.0F,
					0, null);

			GameAssets.drawBitmapTransform(GameAssets.statusSkill, null,
					988.0F, 464.0F, 1.5F, 1.5F, 0.0F,
					0, null);

			// Drawn last on the page so it covers the other cards. The 90 px offset is half the
			// width of a cardRects area, placing the finger at the centre of a card-sized image.
			if (dragging) {
				GameAssets.drawBitmapTransform(GameAssets.statusFrame,
						null, this.dragX - 90.0F, this.dragY - 90.0F, 1.5F, 1.5F,
						0.0F, 0, null);
				GameAssets.drawBitmapTransform(dragBitmap, null, this.dragX
						- 90.0F, this.dragY - 90.0F, 1.5F, 1.5F, 0.0F, 0, null);
			}
		} else if (mode == 3) {
			// On page 3, the statusT4k check image is drawn over each option that is on, at the
			// place its option rect covers.
			GameAssets.drawBitmapTransform(GameAssets.statusBg1, null, 0.0F,
					0.0F, 1.5F, 1.5F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusBg3, null, 328.0F,
					112.0F, 1.5F, 1.5F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusT4, null, 370.0F,
					140.0F, 1.5F, 1.5F, 0.0F, 0, null);

			if (GameScreen.musicOn) {
				GameAssets.drawBitmapTransform(GameAssets.statusT4k, null,
						557.0F, 138.0F, 1.5F, 1.5F, 0.0F, 0, null);
			}
			if (GameScreen.soundFxOn) {
				GameAssets.drawBitmapTransform(GameAssets.statusT4k, null,
						557.0F, 266.0F, 1.5F, 1.5F, 0.0F, 0, null);
			}
			if (GameScreen.keepAspect) {
				GameAssets.drawBitmapTransform(GameAssets.statusT4k, null,
						882.0F, 266.0F, 1.5F, 1.5F, 0.0F, 0, null);
			}
			if (GameScreen.fullScreen) {
				GameAssets.drawBitmapTransform(GameAssets.statusT4k, null,
						882.0F, 384.0F, 1.5F, 1.5F, 0.0F, 0, null);
			}


			GameAssets.drawBitmapTransform(GameAssets.statusButtons[0], null,
					80.0F, 562.0F, 1.5F, 1.5F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusButtons[1], null, 357.0F,
					562.0F, 1.5F, 1.5F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusButtons[2], null, 659.0F,
					562.0F, 1.5F, 1.5F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.statusButtons[7], null, 1002.0F,
					562.0F, 1.5F, 1.5F, 0.0F, 0, null);
		}
		// The close button grows with closeButtonScale: 1.5 × 1.2 = 1.8 while marked.
		GameAssets.drawBitmapTransform(GameAssets.statusUiBack, null, 1160.0F, 10.0F,
				1.5F * this.closeButtonScale, 1.5F * this.closeButtonScale, 0.0F, 0, null);

		// The back button image uses index 3 while the button is marked; otherwise it shows the
		// frame for GameScreen.mode 0 to 2.
		GameAssets.drawBitmapTransform(
				GameAssets.statusChangeFrames[((this.backButtonScale != 1.0F) ? 3
						: GameScreen.mode)], null, 10.0F, 10.0F, 2.0F, 2.0F, 0.0F, 0, null);


		// Tutorial overlay shown until the first touch on the card page
		if ((mode == 2) && (!GameScreen.heroTutorialSeen)) {
			// Drawn after the page so it covers it. These bitmaps are freed by the press that sets
			// heroTutorialSeen, and after that this block no longer runs.
			GameAssets.drawBitmapTransform(GameAssets.teachFrame2, null,
					255.0F, 12.0F, 1.5F, 1.5F, 0.0F, 0, null);
			// All three arrows index teachArrows with blinkFrame, so they switch between two
			// images each time update flips it.
			GameAssets.drawBitmapTransform(
					GameAssets.teachArrows[blinkFrame], null, 112.5F, 0.0F,
					1.5F, 1.5F, 322.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.teachOnChange, null, 312.0F,
					57.0F, 1.5F, 1.5F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.teachFrame3, null, 252.0F,
					390.0F, 1.5F, 1.5F, 0.0F, 0, null);
			GameAssets.drawBitmapTransform(
					GameAssets.teachArrows[blinkFrame], null, 268.5F,
					261.0F, 1.5F, 1.5F, 30.0F, 0, null);
			GameAssets.drawBitmapTransform(
					GameAssets.teachArrows[blinkFrame], null, 738.0F, 436.5F,
					1.5F, 1.5F, 180.0F, 0, null);
			GameAssets.drawBitmapTransform(GameAssets.teachSkill, null, 339.0F,
					417.0F, 1.5F, 1.5F, 0.0F, 0, null);
		}
	}

}
