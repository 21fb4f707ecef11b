/*
 * Runs the main menu: a start screen with two buttons, a slide-out side panel of five slots, the
 * overlays those open (a three-page sequence, an options panel with four toggles, a single
 * full-screen image, yes/no confirmation dialogs) and a three-panel story scroll that ends by
 * moving to scene 2. onPress marks a control by enlarging its scale, onMove re-tracks the slot
 * highlight, and onRelease acts only on a control that is still enlarged and still under the
 * finger. update animates the background frames, the panel slide and the story scroll on a 100 ms
 * clock. The overlay flags are static and enter resets them.
 */
package com.raldario.hero.screen;

import android.graphics.Rect;
import android.graphics.RectF;
import com.raldario.hero.assets.GameAssets;
import com.raldario.hero.assets.GameScreen;
import com.raldario.hero.assets.MusicPlayer;

public final class StageScreen extends BaseScreen {
    /**
     * draw tests bigEffectActive, frameAnimActive and optionsOpen in that order to pick its base
     * layer, and while any of them is set the start-screen touch handling is skipped.
     */
    public static boolean bigEffectActive = false;
    public static boolean frameAnimActive = false;
    public static boolean optionsOpen = false;
    public static boolean confirmDialog = false;
    public static boolean confirmSlotDialog = false;
    /**
     * Passed as the second argument only when drawing the side panel background and its five slot
     * images; every other draw passes null.
     */
    RectF panelBounds = new RectF(0f, 118f, 200f, 800f);
    /**
     * Hit areas in screen coordinates; draw places the two button images at these same left and
     * top corners.
     */
    Rect startButtonLeft = new Rect(409, 552, 609, 682);
    Rect startButtonRight = new Rect(739, 552, 939, 682);
    /**
     * Set to 1.2 on press; onRelease acts only while the scale is exactly 1.2, so a release with
     * no matching press on that button does nothing.
     */
    float startButtonLeftScale = 1.0f;
    float startButtonRightScale = 1.0f;
    /**
     * Expands or collapses the side panel, but only while the slide is at rest (slotAnimIndex 0 or
     * 8).
     */
    Rect toggleSlotsButton = new Rect(0, 0, 194, 120);
    /**
     * Upward shift of the panel items, indexed by slotAnimIndex. Index 8 gives 575, moving the
     * items out of view, and index 0 gives 0; sliding out runs 575, 430, ... 110, then -20 and 7
     * before 0, so the panel overshoots downward and settles.
     */
    int[] slotOffsets = new int[]{0, 7, -20, 110, 190, 270, 350, 430, 575};
    /**
     * 8 is collapsed at rest and 0 expanded at rest; update moves it one index per tick toward
     * whichever end slotsExpanded selects.
     */
    int slotAnimIndex = 8;
    boolean slotsExpanded = false;
    /**
     * Ticks through the menuSlots background frames; draw shows frameIndex / 2, so each frame
     * stays for two ticks.
     */
    int frameIndex = 0;
    /**
     * Hit areas of the five panel slots at their expanded position; they are tested only while
     * slotsExpanded is true.
     */
    RectF slot1Area;
    /**
     * 1.5 while the slot is pressed or hovered, 1.0 otherwise.
     */
    float slot1Scale = 1.0f;
    RectF slot2Area;
    float slot2Scale = 1.0f;
    RectF slot3Area;
    float slot3Scale = 1.0f;
    RectF slot4Area;
    float slot4Scale = 1.0f;
    RectF slot5Area;
    float slot5Scale = 1.0f;
    /**
     * Toggle 1 is music and 2 sound effects, 4 keep-aspect and 3 full screen, matching where draw
     * puts the check mark for each setting.
     */
    Rect optionToggle1Bounds = new Rect(562, 138, 662, 238);
    Rect optionToggle2Bounds = new Rect(562, 266, 662, 366);
    Rect optionToggle3Bounds = new Rect(862, 384, 982, 484);
    Rect optionToggle4Bounds = new Rect(862, 266, 982, 366);
    Rect optionCloseBounds = new Rect(1130, 0, 1280, 150);
    /**
     * Scale of the options close button; 1.2 marks it pressed, and onRelease closes the options
     * only in that state.
     */
    float menuScale = 1.0f;
    /**
     * Index into helpPages, running 0 to 2 while the page sequence is shown.
     */
    int animFrame = 0;
    RectF confirmYesArea = new RectF(420f, 361.5f, 643.5f, 484.5f);
    RectF confirmNoArea = new RectF(700.5f, 361.5f, 924f, 484.5f);
    /**
     * Story scroll state. scrollStage 0 to 2 is the panel being shown or scrolled to, 3 triggers
     * the move to scene 2 and 4 marks it done; scrollTicks counts ticks so stages advance on their
     * own at 30, 60 and 90; scrollBusy blocks taps while a scroll is moving.
     */
    boolean sceneScrolling = false;
    int scrollStage = 0;
    long lastTickTime = 0;
    float scrollOffset = 0f;
    /**
     * Pixels per tick: 1280 / 160 = 8 ticks, about 0.8 s, to scroll one panel.
     */
    float scrollSpeed = 160f;
    boolean scrollBusy = false;
    int scrollTicks = 0;

    public StageScreen(GameView gv) {
        super(gv);
        slot5Area = new RectF(36.5f, 545f, 121.5f, 630f);
        slot4Area = new RectF(36.5f, 455f, 121.5f, 540f);
        slot3Area = new RectF(36.5f, 350f, 121.5f, 435f);
        slot2Area = new RectF(36.5f, 260f, 121.5f, 345f);
        slot1Area = new RectF(36.5f, 171.5f, 121.5f, 256.5f);
    }

    /**
     * Clears every overlay, highlight and scroll field so the menu opens collapsed on the start
     * screen, recycles the splash bitmap IntroScreen loaded into menuExit2, and replaces the music
     * player after pausing any previous one.
     */
    @Override
    public final void enter() {
        menuScale = 1.0f;
        bigEffectActive = false;
        frameAnimActive = false;
        animFrame = 0;
        optionsOpen = false;

        GameAssets.recycleBitmap(GameAssets.menuExit2);

        if (GameScreen.musicPlayer != null) {
            GameScreen.musicPlayer.pause();
        }
        GameScreen.musicPlayer = new MusicPlayer(GameScreen.activity, 2131034128);

        startButtonLeftScale = 1.0f;
        startButtonRightScale = 1.0f;
        slot1Scale = 1.0f;
        slot2Scale = 1.0f;
        slot3Scale = 1.0f;
        slot4Scale = 1.0f;
        slot5Scale = 1.0f;

        confirmDialog = false;
        confirmSlotDialog = false;

        slotAnimIndex = 8;
        slotsExpanded = false;
        sceneScrolling = false;
        scrollBusy = false;
        scrollOffset = 0f;
        scrollStage = 0;
        scrollTicks = 0;
        frameIndex = 0;
    }

    @Override
    public final void onPress(short x, short y) {
        // Kept so onRelease can require that both the press and the release fall inside the same
        // yes/no area.
        touchX = x;
        touchY = y;
        // At most one control is highlighted per press: start buttons are tested before slots, and
        // slots only while expanded. With any overlay, dialog or scroll active, only the options
        // close button can be highlighted.
        if (!confirmDialog && !confirmSlotDialog && !frameAnimActive && !bigEffectActive && !optionsOpen && !sceneScrolling) {
            if (startButtonRight.contains(x, y)) {
                startButtonRightScale = 1.2f;
                GameScreen.soundPlayer.playSound(11);
            } else if (startButtonLeft.contains(x, y)) {
                startButtonLeftScale = 1.2f;
                GameScreen.soundPlayer.playSound(11);
            } else if (slotsExpanded && slot1Area.contains(x, y)) {
                slot1Scale = 1.5f;
                GameScreen.soundPlayer.playSound(11);
            } else if (slotsExpanded && slot2Area.contains(x, y)) {
                slot2Scale = 1.5f;
                GameScreen.soundPlayer.playSound(11);
            } else if (slotsExpanded && slot3Area.contains(x, y)) {
                slot3Scale = 1.5f;
                GameScreen.soundPlayer.playSound(11);
            } else if (slotsExpanded && slot4Area.contains(x, y)) {
                slot4Scale = 1.5f;
                GameScreen.soundPlayer.playSound(11);
            } else if (slotsExpanded && slot5Area.contains(x, y)) {
                slot5Scale = 1.5f;
                GameScreen.soundPlayer.playSound(11);
            }
        } else if (optionsOpen && optionCloseBounds.contains(x, y)) {
            menuScale = 1.2f;
            GameScreen.soundPlayer.playSound(11);
        }
    }

    @Override
    public final void draw() {
        // Exactly one base layer is painted, chosen by priority; a confirm dialog is then drawn
        // over whichever layer that is.
        if (bigEffectActive) {
            GameAssets.drawBitmapTransform(GameAssets.aboutsImage, null, 0f, 0f, 1.5f, 1.5f, 0, 0, null);
        } else if (frameAnimActive) {
            GameAssets.drawBitmapTransform(GameAssets.helpPages[animFrame], null, 0f, 0f, 1.5f, 1.5f, 0, 0, null);
        } else if (optionsOpen) {
            GameAssets.drawBitmapTransform(GameAssets.statusBg1, null, 0f, 0f, 1.5f, 1.5f, 0, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.statusBg3, null, 328f, 112f, 1.5f, 1.5f, 0, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.statusT4, null, 370f, 140f, 1.5f, 1.5f, 0, 0, null);
            // A check mark is drawn beside each setting that is on.
            if (GameScreen.musicOn) GameAssets.drawBitmapTransform(GameAssets.statusT4k, null, 557f, 138f, 1.5f, 1.5f, 0, 0, null);
            if (GameScreen.soundFxOn) GameAssets.drawBitmapTransform(GameAssets.statusT4k, null, 557f, 266f, 1.5f, 1.5f, 0, 0, null);
            if (GameScreen.keepAspect) GameAssets.drawBitmapTransform(GameAssets.statusT4k, null, 882f, 266f, 1.5f, 1.5f, 0, 0, null);
            if (GameScreen.fullScreen) GameAssets.drawBitmapTransform(GameAssets.statusT4k, null, 882f, 384f, 1.5f, 1.5f, 0, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.statusUiBack, null, 1160f, 10f, menuScale * 1.5f, menuScale * 1.5f, 0, 0, null);
        } else if (sceneScrolling) {
            // The three story panels sit 1280 apart, so a scrollOffset of -1280 shows the second
            // and -2560 the third.
            GameAssets.drawBitmapTransform(GameAssets.menuStory1, null, 0f + scrollOffset, 0f, 1.5f, 1.5f, 0, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.menuStory2, null, 1280f + scrollOffset, 0f, 1.5f, 1.5f, 0, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.menuStory3, null, 2560f + scrollOffset, 0f, 1.5f, 1.5f, 0, 0, null);
        } else {
            GameAssets.drawBitmapTransform(GameAssets.menuBg1, null, 0f, 0f, 1.5f, 1.5f, 0, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.menuSlots[frameIndex / 2], null, 345f, 105f, 1.5f, 1.5f, 0, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.menuBg2, null, 40.5f, 160.5f, 1.5f, 1.5f, 0, 0, null);
            // width * 3 / 4 is half the width after the 1.5 scale, so the logo is centred on x =
            // 640; a 400-wide image is drawn 600 wide from x = 340.
            GameAssets.drawBitmapTransform(GameAssets.menuLogo, null, 640 - GameAssets.menuLogo.getWidth() * 3 / 4, 0f, 1.5f, 1.5f, 0, 0, null);
            // A pressed button moves up and left by size * (scale - 1) / 2; a 100-wide image at
            // scale 1.2 moves 10 pixels left.
            GameAssets.drawBitmapTransform(GameAssets.menuNewGame, null, 409f - GameAssets.menuNewGame.getWidth() * (startButtonLeftScale - 1f) / 2f, 552f - GameAssets.menuNewGame.getHeight() * (startButtonLeftScale - 1f) / 2f, startButtonLeftScale * 1.5f, startButtonLeftScale * 1.5f, 0, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.menuContinue, null, 739f - GameAssets.menuContinue.getWidth() * (startButtonRightScale - 1f) / 2f, 552f - GameAssets.menuContinue.getHeight() * (startButtonRightScale - 1f) / 2f, startButtonRightScale * 1.5f, startButtonRightScale * 1.5f, 0, 0, null);
            // Every panel item is raised by the current slide offset, so the whole panel moves
            // together.
            GameAssets.drawBitmapTransform(GameAssets.menuOptions2, panelBounds, -26f, 115 - slotOffsets[slotAnimIndex], 1.5f, 2f, 0, 0, null);
            // A highlighted slot moves 30 pixels left and 40 up per unit of extra scale; at 1.5
            // that is 15 left and 20 up.
            GameAssets.drawBitmapTransform(GameAssets.menuHelp, panelBounds, 56.5f - 30f * (slot1Scale - 1f), 191.5f - slotOffsets[slotAnimIndex] - 40f * (slot1Scale - 1f), 1.5f * slot1Scale, 1.5f * slot1Scale, 0, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.menuOptions1, panelBounds, 56.5f - 30f * (slot2Scale - 1f), 280f - slotOffsets[slotAnimIndex] - 40f * (slot2Scale - 1f), 1.5f * slot2Scale, 1.5f * slot2Scale, 0, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.menuAbout, panelBounds, 56.5f - 30f * (slot3Scale - 1f), 370f - slotOffsets[slotAnimIndex] - 40f * (slot3Scale - 1f), 1.5f * slot3Scale, 1.5f * slot3Scale, 0, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.menuMore, panelBounds, 56.5f - 30f * (slot4Scale - 1f), 475f - slotOffsets[slotAnimIndex] - 40f * (slot4Scale - 1f), 1.5f * slot4Scale, 1.5f * slot4Scale, 0, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.menuExit, panelBounds, 56.5f - 30f * (slot5Scale - 1f), 565f - slotOffsets[slotAnimIndex] - 40f * (slot5Scale - 1f), 1.5f * slot5Scale, 1.5f * slot5Scale, 0, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.menuOptions, null, 33f, 0f, 1.5f, 1.5f, slotAnimIndex * 60, 0, null);
        }
        if (confirmDialog || confirmSlotDialog) {
            // Both dialogs share the backdrop and yes/no images; only the title image depends on
            // which flag is set.
            GameAssets.drawBitmapTransform(GameAssets.menuFrameBg, null, 364.5f, 210f, 1.5f, 1.5f, 0, 0, null);
            if (confirmSlotDialog) {
                GameAssets.drawBitmapTransform(GameAssets.menuFrameExit, null, 460.5f, 273f, 1.5f, 1.5f, 0, 0, null);
            }
            if (confirmDialog) {
                GameAssets.drawBitmapTransform(GameAssets.menuFrameNew, null, 460.5f, 273f, 1.5f, 1.5f, 0, 0, null);
            }
            GameAssets.drawBitmapTransform(GameAssets.menuFrameYes, null, 435f, 376.5f, 1.5f, 1.5f, 0, 0, null);
            GameAssets.drawBitmapTransform(GameAssets.menuFrameNo, null, 670.5f, 376.5f, 1.5f, 1.5f, 0, 0, null);
        }
    }

    @Override
    public final void onMove(short x, short y) {
        // On drag all five slot scales are cleared and only the slot under the finger is enlarged
        // again, so sliding off a slot cancels its release action. The start buttons are not
        // re-checked here.
        if (!confirmDialog && !confirmSlotDialog && !frameAnimActive && !bigEffectActive && !optionsOpen && !sceneScrolling) {
            slot1Scale = 1.0f;
            slot2Scale = 1.0f;
            slot3Scale = 1.0f;
            slot4Scale = 1.0f;
            slot5Scale = 1.0f;
            if (slotsExpanded) {
                if (slot1Area.contains(x, y)) {
                    slot1Scale = 1.5f;
                } else if (slot2Area.contains(x, y)) {
                    slot2Scale = 1.5f;
                } else if (slot3Area.contains(x, y)) {
                    slot3Scale = 1.5f;
                } else if (slot4Area.contains(x, y)) {
                    slot4Scale = 1.5f;
                } else if (slot5Area.contains(x, y)) {
                    slot5Scale = 1.5f;
                }
            }
        }
    }

    @Override
    public final void update() {
        // Once per 100 ms: advance the background frame, count scroll ticks, step the panel slide,
        // then move the story scroll.
        if (System.currentTimeMillis() - lastTickTime >= 100) {
            lastTickTime = System.currentTimeMillis();
            // The test sees the value before the increment: with n frames, the old value 2n - 1
            // resets it to 0, so frameIndex stays within 0..2n-1 and frameIndex / 2 within 0..n-1
            // (n = 3 gives 0..5 and indices 0..2).
            if (frameIndex++ >= GameAssets.menuSlots.length * 2 - 1) {
                frameIndex = 0;
            }
            if (sceneScrolling) {
                scrollTicks++;
            }
            if (slotsExpanded && slotAnimIndex != 0) {
                slotAnimIndex--;
            } else if (!slotsExpanded && slotAnimIndex != 8) {
                slotAnimIndex++;
            }
            // The upper tick bounds allow at most one stage change per tick: at 30 ticks stage 0
            // becomes 1, but the next test needs 60.
            if (scrollStage == 0 && scrollTicks >= 30 && scrollTicks < 60) {
                scrollStage = 1;
            }
            if (scrollStage == 1 && scrollTicks >= 60 && scrollTicks < 90) {
                scrollStage = 2;
            }
            if (scrollStage == 2 && scrollTicks >= 90 && scrollTicks < 120) {
                scrollStage = 3;
            }
            lastTickTime = System.currentTimeMillis();
            // Eight ticks of 160 reach -1280 exactly; the clamp fixes the end position and
            // clearing scrollBusy lets taps work again.
            if (scrollStage == 1 && scrollOffset != -1280f) {
                scrollOffset -= scrollSpeed;
                if (scrollOffset <= -1280f) {
                    scrollOffset = -1280f;
                    scrollBusy = false;
                }
            }
            if (scrollStage == 2 && scrollOffset != -2560f) {
                scrollOffset -= scrollSpeed;
                if (scrollOffset <= -2560f) {
                    scrollOffset = -2560f;
                    scrollBusy = false;
                }
            }
            // Raising the stage to 4 keeps this block from running again, and scrollBusy stays set
            // so taps are ignored during the transition.
            if (scrollStage == 3) {
                scrollBusy = true;
                scrollStage++;
                GameScreen.soundPlayer.playSound(11);
                game.startTransition(1);
                game.setScene((byte) 2);
            }
        }
    }

    @Override
    public final void onRelease(short x, short y) {
        // While an overlay is shown, a release dismisses or advances it. Otherwise a
        // still-highlighted slot opens its overlay, a release inside a confirm dialog answers it,
        // a release during the story skips ahead, and on the start screen the toggle and start
        // buttons are handled.
        if (!frameAnimActive && !bigEffectActive && !optionsOpen) {
            if (slotsExpanded) {
                // Requiring both the 1.5 scale and containment means the finger was pressed on, or
                // dragged onto, the slot and is released on it.
                if (slot1Scale == 1.5f && slot1Area.contains(x, y)) {
                    slot1Scale = 1.0f;
                    frameAnimActive = true;
                    animFrame = 0;
                    return;
                }
                if (slot2Scale == 1.5f && slot2Area.contains(x, y)) {
                    slot2Scale = 1.0f;
                    optionsOpen = true;
                    return;
                }
                if (slot3Scale == 1.5f && slot3Area.contains(x, y)) {
                    slot3Scale = 1.0f;
                    bigEffectActive = true;
                    return;
                }
                if (slot4Scale == 1.5f && slot4Area.contains(x, y)) {
                    slot4Scale = 1.0f;
                    return;
                }
                if (slot5Scale == 1.5f && slot5Area.contains(x, y)) {
                    slot5Scale = 1.0f;
                    // confirmDialog is cleared so only the exit title is drawn.
                    confirmSlotDialog = true;
                    confirmDialog = false;
                    return;
                }
            }
            if (!confirmDialog && !confirmSlotDialog) {
                // A tap sets scrollTicks to the next stage's threshold, so the automatic timer
                // continues from there: a tap at stage 0 after 12 ticks jumps to 30 and stage 1,
                // and the next automatic step comes at 60.
                if (!scrollBusy) {
                    if (sceneScrolling) {
                        if (scrollStage == 0) {
                            scrollTicks = 30;
                            scrollStage++;
                            scrollBusy = true;
                        } else if (scrollStage == 1) {
                            scrollTicks = 60;
                            scrollStage++;
                            scrollBusy = true;
                        } else if (scrollStage == 2) {
                            scrollTicks = 90;
                            scrollStage++;
                            scrollBusy = true;
                        }
                    } else {
                        // Collapsing jumps slotAnimIndex to 3 (offset 110), so the slide back to 8
                        // takes five ticks and skips the overshoot offsets.
                        if ((slotAnimIndex == 0 || slotAnimIndex == 8) && toggleSlotsButton.contains(x, y)) {
                            slotsExpanded = !slotsExpanded;
                            if (!slotsExpanded) {
                                slotAnimIndex = 3;
                            }
                        }
                        // With neverSaved set, this starts the story scroll. Otherwise it goes
                        // straight to stage 1.
                        if (startButtonRightScale == 1.2f && startButtonRight.contains(x, y)) {
                            if (GameScreen.neverSaved) {
                                GameScreen.activity.resetGameState();
                                sceneScrolling = true;
                                scrollStage = 0;
                                // Restarting the clock puts the first scroll tick a full 100 ms
                                // after the tap.
                                lastTickTime = System.currentTimeMillis();
                                confirmDialog = false;
                            } else {
                                game.startTransition(1);
                                game.setScene((byte) 2);
                            }
                        } else if (startButtonLeftScale == 1.2f && startButtonLeft.contains(x, y)) {
                            // With neverSaved unset, the left button asks for confirmation
                            // through confirmDialog before starting the story.
                            if (GameScreen.neverSaved) {
                                GameScreen.activity.resetGameState();
                                sceneScrolling = true;
                                scrollStage = 0;
                                lastTickTime = System.currentTimeMillis();
                                confirmDialog = false;
                            } else {
                                confirmDialog = true;
                            }
                        } else if ((slot1Scale != 1.5f || !slot1Area.contains(x, y))
                                && (slot2Scale != 1.5f || !slot2Area.contains(x, y)) && slot3Scale == 1.5f) {
                            slot3Area.contains(x, y);
                        }
                        // The start buttons and first three slots lose their highlight on every
                        // start-screen release, whether or not an action fired.
                        slot1Scale = 1.0f;
                        slot2Scale = 1.0f;
                        slot3Scale = 1.0f;
                        startButtonRightScale = 1.0f;
                        startButtonLeftScale = 1.0f;
                    }
                }
            } else {
                // Check yes/no buttons from touchX, touchY to current position
                if (confirmYesArea.contains(touchX, touchY) && confirmYesArea.contains(x, y)) {
                    // Yes on the new-game dialog resets the game and starts the story scroll; Yes
                    // on the exit dialog closes the game.
                    if (confirmDialog) {
                        GameScreen.soundPlayer.playSound(11);
                        GameScreen.activity.resetGameState();
                        sceneScrolling = true;
                        scrollStage = 0;
                        lastTickTime = System.currentTimeMillis();
                        confirmDialog = false;
                    }
                    if (confirmSlotDialog) {
                        GameScreen.soundPlayer.playSound(11);
                        confirmSlotDialog = false;
                        GameScreen.exitGame();
                    }
                }
                // No closes either dialog without further action.
                if (confirmNoArea.contains(touchX, touchY) && confirmNoArea.contains(x, y)) {
                    GameScreen.soundPlayer.playSound(11);
                    confirmDialog = false;
                    confirmSlotDialog = false;
                }
            }
        } else {
            // Any release closes the single image; the page sequence advances one page per release
            // and closes on the release after the third page (animFrame 2).
            if (bigEffectActive) {
                bigEffectActive = false;
            }
            if (frameAnimActive) {
                if (animFrame < 2) {
                    animFrame++;
                } else {
                    frameAnimActive = false;
                }
            }
            if (optionsOpen) {
                if (menuScale == 1.2f && optionCloseBounds.contains(x, y)) {
                    menuScale = 1.0f;
                    optionsOpen = false;
                }
                // Toggles are tested even on the release that closes the panel, and at most one
                // flips per release, tested in the order 4, 3, 2, 1.
                if (optionToggle4Bounds.contains(x, y)) {
                    GameScreen.keepAspect = !GameScreen.keepAspect;
                } else if (optionToggle3Bounds.contains(x, y)) {
                    GameScreen.fullScreen = !GameScreen.fullScreen;
                } else if (optionToggle2Bounds.contains(x, y)) {
                    GameScreen.soundFxOn = !GameScreen.soundFxOn;
                } else if (optionToggle1Bounds.contains(x, y)) {
                    // Turning music off pauses the current player; turning it on resumes that same
                    // player.
                    if (GameScreen.musicOn) {
                        GameScreen.musicOn = false;
                        if (GameScreen.musicPlayer != null) {
                            GameScreen.musicPlayer.pause();
                        }
                    } else {
                        GameScreen.musicOn = true;
                        GameScreen.musicPlayer.play();
                    }
                }
            }
            // Cleared on every overlay release so the close button's pressed state never carries
            // over.
            menuScale = 1.0f;
        }
    }
}
