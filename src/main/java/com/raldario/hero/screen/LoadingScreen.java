/*
 * Holds the state of a loading screen and rebuilds it in reset(), which the constructor also
 * calls. reset() zeroes the progress fields, restores the default paints, then branches on
 * GameScreen.transitionKind. Story kinds 7 and 10 pick a random layout variant and select a
 * StoryText part from GameScreen.subMode. Kinds 1 to 6, 9 and 11 use variant 3 and offset 640, and
 * load the loading-screen bitmaps into GameAssets.reserveBitmaps. Both timestamps are taken at the
 * end of every reset, so timing counts from the latest reset.
 */
package com.raldario.hero.screen;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.raldario.hero.assets.GameAssets;
import com.raldario.hero.assets.GameScreen;
import com.raldario.hero.assets.StoryText;

/**
 * Loading screen state; reset() chooses the layout from GameScreen.transitionKind and
 * GameScreen.subMode.
 */
public final  class LoadingScreen {
    //载入界面
    int phase = 0;
    int stage = 0;
    /**
     * Wall-clock milliseconds from System.currentTimeMillis(), refreshed on every reset().
     */
    long startTime = 0;
    
    int textSize = 50;
    Paint textPaint = new Paint();
    /**
     * Starts as an empty array, so it has length 0 until a story reset assigns one of the
     * StoryText part arrays.
     */
    String[] imagePaths = new String[0];
    
    long lastUpdateTime = 0;
    int counter = 0;
    /**
     * After a story reset this is 0, 1 or 2 from the random draw; after a kind in the second case
     * group it is 3.
     */
    int variant = 0;
    
    //读取标志
    int loadingFlag = 0;
    
    /**
     * 24 * 24 gives 576 slots; every element starts null and reset() never fills them.
     */
    Rect[] tileRects = new Rect[24 * 24];
    int spacing = 40;
    Paint backgroundPaint = new Paint();
    /**
     * Ten slots; each starts null and reset() leaves them unset.
     */
    Rect[] digitRects = new Rect[10];
    
    Rect[] buttonRects = new Rect[4];
    /**
     * Fixed 1280 by 720 rectangle anchored at the origin.
     */
    Rect screenRect = new Rect(0, 0, 1280, 720);
    
    Paint fillPaint = new Paint();
    
    
    int offsetX = 0;
    /**
     * Stays null until a non-story reset loads it; a later story reset does not clear it.
     */
    Bitmap loadTextImage = null;

    /**
     * Calling reset() here lets a new instance read GameScreen.transitionKind and subMode at
     * construction time.
     */
    public LoadingScreen(){
        reset();
    }
    
    public final void reset(){
        // Cleared before the switch so that only the non-story group can turn bitmap loading on;
        // the default branch keeps it 0.
        loadingFlag = 0;
        stage = 0;
        phase = 0;
        counter = 0;
        // spacing returns to 40 on every reset, whatever value it held before.
        spacing = 40;
        textPaint.setColor(Color.WHITE);
        textPaint.setAlpha(255);
        // Size, colour and full alpha are reapplied on each reset, so changes made to textPaint
        // between resets do not carry over.
        textPaint.setTextSize(50.0F);        
        backgroundPaint.setColor(Color.BLACK);
//判断游戏阶段，不同阶段的读取界面会有所不同
        switch(GameScreen.transitionKind){
            case 7:
            case 10:
                {
                    //剧情加载界面
                    variant = GameScreen.random.nextInt(3);
                    // Story layouts use no horizontal offset, unlike the 640 of the other group.
                    offsetX = 0;
                    //不引起加载图片的操作
                    loadingFlag = 0;
                    //剧情文本的选择
                    if(GameScreen.subMode == 0)
                        imagePaths = StoryText.part1;
                    else if(GameScreen.subMode == 1)
                        imagePaths = StoryText.part2;
                    else if(GameScreen.subMode == 2)
                        imagePaths = StoryText.part3;
                    else if(GameScreen.subMode == 3)
                        imagePaths = StoryText.part4;
                    else if(GameScreen.subMode == 4)
                        imagePaths = StoryText.part5;
                    else if(GameScreen.subMode == 5)
                        imagePaths = StoryText.part6;
                    else if(GameScreen.subMode == 6)
                        imagePaths = StoryText.part7;
                    else if(GameScreen.subMode == 7)
                        imagePaths = StoryText.part8;
                    else if(GameScreen.subMode == 8)
                        imagePaths = StoryText.part9;
                    else if(GameScreen.subMode == 9)
                        imagePaths = StoryText.part10;
                    else if(GameScreen.subMode == 10)
                        imagePaths = StoryText.part11;
                    else if(GameScreen.subMode == 11)
                        imagePaths = StoryText.part12;
                    else if(GameScreen.subMode == 12)
                        imagePaths = StoryText.part13;
                    else if(GameScreen.subMode == 13)
                        imagePaths = StoryText.part14;
                    else if(GameScreen.subMode == 14)
                        imagePaths = StoryText.part15;
                    else if(GameScreen.subMode == 15)
                        imagePaths = StoryText.part16;
                    else if(GameScreen.subMode == 16)
                        imagePaths = StoryText.part17;
                    else if(GameScreen.subMode == 17)
                        imagePaths = StoryText.part18;
                    else if(GameScreen.subMode == 18)
                        imagePaths = StoryText.part19;
                    else if(GameScreen.subMode == 19)
                        imagePaths = StoryText.part20;
                    else if(GameScreen.subMode == 20)
                        imagePaths = StoryText.part21;
                    else if(GameScreen.subMode == 21)
                        imagePaths = StoryText.part22;
                    else if(GameScreen.subMode == 22)
                        imagePaths = StoryText.part23;
                    else if(GameScreen.subMode == 23)
                        imagePaths = StoryText.part24;
                    else if(GameScreen.subMode == 24)
                        imagePaths = StoryText.part25;
                    else if(GameScreen.subMode == 25)
                        imagePaths = StoryText.part26;
                    else if(GameScreen.subMode == 26)
                        imagePaths = StoryText.part27;
                    else if(GameScreen.subMode == 27)
                        imagePaths = StoryText.part28;
                    else if(GameScreen.subMode == 28)
                        imagePaths = StoryText.part29;
                    else if(GameScreen.subMode == 29)
                        imagePaths = StoryText.part30;
                    else if(GameScreen.subMode == 30)
                        imagePaths = StoryText.part31;
                    else if(GameScreen.subMode == 31)
                        imagePaths = StoryText.part32;
                    else if(GameScreen.subMode == 32)
                        imagePaths = StoryText.part33;
                    else if(GameScreen.subMode == 33)
                        imagePaths = StoryText.part34;
                    else if(GameScreen.subMode == 34)
                        imagePaths = StoryText.part35;
                    else if(GameScreen.subMode == 35)
                        imagePaths = StoryText.part36;                    
                    // subMode 0 to 35 maps to part1 to part36, e.g. subMode 4 selects part5; any
                    // other value leaves imagePaths as it was.
                    break;
                }
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 9:
            case 11:
                {
                    variant = 3;
                    // 640 is half the 1280 width of screenRect.
                    offsetX = 640;
                    //只要不是获取剧情文字等需要立刻读取的，读取名分图片加载
                    loadingFlag = 1;
                    break;
                }
            // Any other transitionKind leaves variant, offsetX and imagePaths as the previous reset
            // left them, with loadingFlag 0.
            default:
                // Reached by 0, 8 and any kind above 11, among others.
                break;
        }
    
        startTime = System.currentTimeMillis();
        // Taken by a second call, so it can differ from startTime by a millisecond or so.
        lastUpdateTime = System.currentTimeMillis();
        // Only the second case group sets the flag, so story transitions skip all of these loads.
        if(loadingFlag != 0){
            // Slots 0 to 4 of the shared reserveBitmaps array are overwritten on every non-story
            // reset.
            GameAssets.reserveBitmaps[0] = GameAssets.loadBitmap("menu/loadingbg.jpg");
            GameAssets.reserveBitmaps[1] = GameAssets.loadBitmap("menu/loadinglog1.png");
            GameAssets.reserveBitmaps[2] = GameAssets.loadBitmap("menu/loadinglog2.png");
            GameAssets.reserveBitmaps[3] = GameAssets.loadBitmap("menu/loadingtitle1.png");
            GameAssets.reserveBitmaps[4] = GameAssets.loadBitmap("menu/loadingtitle2.png");
            // nextInt(6) yields 0 to 5, and adding 1 gives 1 to 6; a draw of 2 loads
            // "menu/loadtext3.png".
            loadTextImage = GameAssets.loadBitmap("menu/loadtext" + (GameScreen.random.nextInt(6) + 1) + ".png");
        }
    }
}
