/*
 * Holds the game's shared state in static fields and draws a fixed 1280x720 offscreen bitmap onto
 * the device screen. init must run first: it stores the activity, creates the bitmap, the canvas
 * wrapping it, the paint and the matrix, and builds the sound player from soundResIds. draw scales
 * that bitmap to screenWidth by screenHeight and centers it. While a shake started by startShake
 * is running, draw also adds a vertical jolt. updateLevelValues derives targets from the slot
 * fields through the lookup tables, and exitGame saves state, releases music and ends the process.
 */
package com.raldario.hero.assets;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.raldario.hero.Main;
import com.raldario.hero.screen.GameView;

import java.util.Random;

public final class GameScreen {

	public static Bitmap offscreenBitmap;
	public static Paint paint;
	public static Canvas offscreenCanvas;
	public static Matrix matrix;
	public static Typeface typeface;
	public static Main activity;

	/**
	 * These three values are recomputed by updateLevelValues from the slot fields and the lookup
	 * tables.
	 */
	public static int currentTarget;
	public static int totalCost;
	public static int maxLimit;

public static int heroExperience = 0;
public static int lastIndex = -1;

    public static boolean neverSaved = true;

    public static boolean shopTutorialSeen = false;
    public static boolean heroMessTutorialSeen = false;
	public static boolean startTutorialSeen = false;
	public static boolean heroTutorialSeen = false;
	public static boolean gameTutorialSeen = false;
	public static boolean mapTutorialSeen = false;
	public static boolean bossLifeTutorialSeen = false;
	public static int score = 0;
    public static float scaleX = 1F;
    public static float scaleY = 1F;
	public static int offsetX = 0;
	public static float fitScaleX = 1F;
	public static float fitScaleY = 1F;
	public static int mode = 0;

	public static int subMode = 0;
	public static int startLevel = 1;
	public static int heroLevel = 1;
	public static int gold = 800;
    public static int coinCount = 0;
	public static int lifeCount = 0;
	// Runtime state
	public static int slotA = 0;
	public static int slotB = 0;
	public static int slotC = 0;
	public static int slotD = 0;
	public static int slotE = 0;
	public static int slotF = 0;
	public static int slotG = 0;
	public static int slotH = 0;
	
	public static int stageA = 1;
	public static int stageB = 1;
	public static int stageC = 1;
	public static int hitCount = 0;
	public static int missCount = 0;
	public static int comboCount = 0;
	public static int bombCount = 0;
	public static int powerCount = 0;

	public static int[] colorSlots = {-1, -1, -1};
    public static int[] altColorSlots = {-1, -1, -1};
	/**
	 * Vertical pixel offsets, applied one per draw call while a shake runs: ten offset frames,
	 * then the next call resets shakeIndex to -1 with no offset.
	 */
	public static int[] shakeOffsets = {7, 2, 7, 1, -4, 0, 1, 0, -1, 0};
	/**
	 * -1 means no shake is running; startShake sets it to 0 and each draw call advances it.
	 */
	public static int shakeIndex = -1;
	public static int transitionKind = 0;
	
	public static boolean sceneShown = true;

	/**
	 * updateLevelValues reads the speed tables for modes 0, 1 and 2 when that mode's score slot is
	 * 0. Every table here has seven entries, so the indexes must stay within 0..6.
	 */
	public static final int[] speedTableA = {0, 30, 60, 90, 120, 150, 180};
    public static final int[] speedTableB = {0, 50, 80, 110, 140, 170, 200};
    public static final int[] speedTableC = {0, 70, 100, 130, 160, 190, 220};

    /**
     * updateLevelValues reads these for modes 0, 1 and 2 when that mode's slot value is nonzero.
     */
    public static final int[] scoreTableA = {0, 400, 600, 800, 1000, 1200, 1400};
    public static final int[] scoreTableB = {0, 450, 650, 850, 1050, 1250, 1450};
    public static final int[] scoreTableC = {0, 500, 700, 900, 1100, 1300, 1500};

    /**
     * bonusTableA gives both parts of totalCost and bonusTableB gives maxLimit.
     */
    public static final int[] bonusTableA = {0, 30, 50, 70, 90, 110, 130};
    public static final int[] bonusTableB = {0, 100, 200, 300, 400, 500, 600};

    public static final int[] costTableA = {1000, 2000, 4000, 6000, 8000, 10000, 10000};
	public static final int[] costTableB = {1000, 2000, 4000, 6000, 8000, 10000, 10000};
	public static final int[] costTableC = {1000, 2000, 4000, 6000, 8000, 10000, 10000};

	public static final int[] priceTableA = {0, 2000, 3500, 5000, 0, 10, 10};
	public static final int[] priceTableB = {0, 2000, 3500, 5000, 0, 10, 10};
	public static final int[] priceTableC = {0, 2000, 3500, 5000, 0, 10, 10};

	public static final int[] timeTableA = {1000, 1500, 2000, 2500, 3000, 3500, 4000};
    public static final int[] timeTableB = {1000, 1500, 2000, 2500, 3000, 3500, 4000};
    public static final int[] timeTableC = {1000, 1500, 2000, 2500, 3000, 3500, 4000};

	public static final int[] stepTable = {50, 50, 50, 50, 50, 50, 50};

    public static final int[] chanceTableA = {10, 10, 40, 60, 80, 10, 10};
    public static final int[] chanceTableB = {10, 10, 40, 60, 80, 10, 10};
    public static final int[] chanceTableC = {10, 10, 40, 60, 80, 10, 10};
    public static final int[] chanceTableD = {10, 10, 10, 10, 10, 10, 10};

	public static final int[] expTableA = {2, 16000, 32000, 48000, 64000, 80000, 80000};
	public static final int[] expTableB = {2, 16000, 32000, 48000, 64000, 80000, 80000};
	public static final int[] expTableC = {2, 16000, 32000, 48000, 64000, 80000, 80000};

	public static int[] flagsArray = new int[28];

	public static Random random = new Random();

	public static float scaleFactorA;
	public static float scaleFactorB;
	public static float fitScale;
	public static float zoomScale;

	public static boolean pauseScreenShown;
	public static boolean sceneFrozen;
	public static boolean musicOn;
	public static boolean soundFxOn;
	public static boolean keepAspect;
	public static boolean fullScreen;
	public static boolean invincible;
	public static boolean vibrateEnabled;

	public static int backgroundColor;
	public static int[] soundResIds;
	public static int[] buttonResIds;

	public static com.raldario.hero.assets.SoundPlayer soundPlayer = null;
	public static MusicPlayer musicPlayer = null;

	public static int screenWidth;
	public static int screenHeight;
	public static int designWidth;
	public static int designHeight;

	public static int maxAlpha;
	public static int maxHealth;
	public static int maxEnergy;
	public static int maxShield;

	public static float offsetXPx;
	public static float offsetYPx;
	public static float shakeX;
	public static float shakeY;
	public static float zoomX;
	public static float zoomY;
	
	static {
		// initialize arrays used as static
		colorSlots = new int[]{-1, -1, -1};
		altColorSlots = new int[]{-1, -1, -1};
		
		flagsArray = new int[28];
		flagsArray[0] = 1;
		flagsArray[2] = 500;
		flagsArray[3] = 1;

		scaleFactorA = 1F;
		scaleFactorB = 1F;
		fitScale = 1F;
		zoomScale = 1F;

		pauseScreenShown = false;
		sceneFrozen = false;
		musicOn = true;
		soundFxOn = true;
		keepAspect = true;
		fullScreen = true;
		invincible = false;
		vibrateEnabled = false;

		backgroundColor = 9438480;
		soundResIds = new int[]{
			2131034113, 2131034114, 2131034116, 2131034117, 2131034118, 2131034119,
			2131034123, 2131034124, 2131034125, 2131034129, 2131034112, 2131034115,
			2131034122, 2131034126, 2131034127, 2131034131
		};
		buttonResIds = new int[]{2131034128, 2131034121};

		screenWidth = 0;
		screenHeight = 0;
		designWidth = 1800;
		designHeight = 1000;

		maxAlpha = 255;
		maxHealth = 5;
		maxEnergy = 5;
		maxShield = 5;

		offsetXPx = 0F;
		offsetYPx = 0F;
		shakeX = 0F;
		shakeY = 0F;
		zoomX = 0F;
		zoomY = 0F;
	}

	// Moves one tenth-based step from "from" towards "to"; returns "to" once step reaches 10
	public static float interpolate(float from, float to, int step) {
		if (10 > step) {
			// Example: from 0, to 100, step 5 gives 0 + 100/5 = 20; at step 9 the divisor is 1, so
			// the result equals to.
			return from + (to - from) / (10 - step);
		}
		return to;
	}

	public static void updateLevelValues() {
		// Any slot value outside 0..6 makes these lookups throw ArrayIndexOutOfBoundsException.
		totalCost = bonusTableA[slotG] + bonusTableA[slotH];
		maxLimit = bonusTableB[slotF];
		// In mode 0, slotE 2 gives 600 from scoreTableA, while slotE 0 with slotB 3 gives 90 from
		// speedTableA. A mode other than 0, 1 or 2 leaves currentTarget unchanged.
		if (mode == 0) {
			if (slotE != 0) currentTarget = scoreTableA[slotE];
			else currentTarget = speedTableA[slotB];
		} else if (mode == 1) {
			if (slotC != 0) currentTarget = scoreTableB[slotC];
			else currentTarget = speedTableB[lifeCount];
		} else if (mode == 2) {
			if (slotD != 0) currentTarget = scoreTableC[slotD];
			else currentTarget = speedTableC[slotA];
		}
	}

	// Scales the 1280x720 offscreen bitmap onto the given canvas
	public static void draw(Canvas canvas) {
		// Does nothing until init has created the bitmap. The black fill covers screen areas the
		// scaled image leaves bare.
		if (offscreenBitmap != null && canvas != null) {
			canvas.drawColor(0xFF000000);
			matrix.reset();
			scaleFactorA = (float)screenWidth / 1280F;
			scaleFactorB = (float)screenHeight / 720F;
			// With keepAspect set, width and height scale separately so the image fills the
			// screen; otherwise the smaller factor is used for both axes.
			if (keepAspect) {
				scaleFactorA = zoomScale * scaleFactorA;
				scaleFactorB = zoomScale * scaleFactorB;
				// Half of how far the zoomed image overflows the screen width. With zoomScale 1
				// this is 0, and a zoom above 1 crops equally on both sides.
				offsetXPx = (1280F * scaleFactorA - screenWidth) / 2.0F;
				// use shakeIndex to decide shake offset
				if (shakeIndex == -1) {
					offsetYPx = (720F * scaleFactorB - screenHeight) / 2.0F;
				} else if (shakeIndex <= shakeOffsets.length - 1) {
					// Adds the current shake offset and advances the index; once the index passes
					// the table, the next call ends the shake.
					offsetYPx = (720F * scaleFactorB - screenHeight) / 2.0F + shakeOffsets[shakeIndex];
					shakeIndex++;
				} else {
					shakeIndex = -1;
					offsetYPx = (720F * scaleFactorB - screenHeight) / 2.0F;
				}
				matrix.postScale(scaleFactorA, scaleFactorB);
			} else {
				float finalScale = scaleFactorA <= scaleFactorB ? scaleFactorA : scaleFactorB;
				fitScale = finalScale;
				fitScale = fitScale * zoomScale;
				// Example: a 2560x1080 screen gives factors 2 and 1.5, so fitScale is 1.5, the
				// image is 1920 wide, and offsetXPx = (1920 - 2560) / 2 = -320, which centers it
				// with 320-pixel bars.
				offsetXPx = (1280F * fitScale - screenWidth) / 2.0F;
				if (shakeIndex == -1) {
					offsetYPx = (720F * fitScale - screenHeight) / 2.0F;
				} else if (shakeIndex <= shakeOffsets.length - 1) {
					offsetYPx = (720F * fitScale - screenHeight) / 2.0F + shakeOffsets[shakeIndex];
					shakeIndex++;
				} else {
					shakeIndex = -1;
					offsetYPx = (720F * fitScale - screenHeight) / 2.0F;
				}
				matrix.postScale(fitScale, fitScale);
			}
			// The translation is applied after scaling, so offsets are in screen pixels. A
			// negative offset moves the image right or down.
			matrix.postTranslate(-offsetXPx, -offsetYPx);
			canvas.drawBitmap(offscreenBitmap, matrix, paint);
		}
	}

	// Initialization helper
	public static void init(Main activityInstance) {
		activity = activityInstance;
		// draw's scale factors assume exactly this 1280x720 size.
		offscreenBitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
		offscreenCanvas = new Canvas(offscreenBitmap);
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setTextSize(100F);
		matrix = new Matrix();
		// If the font cannot be loaded, only the stack trace is printed and paint keeps its
		// default typeface.
		try {
			// load font named fzsh.ttf
			typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/fzsh.ttf");
			paint.setTypeface(typeface);
		} catch (Exception e) {
			e.printStackTrace();
		}
		soundPlayer = new SoundPlayer(activity, soundResIds);

	}

	// Starts the screen shake and vibrates if enabled
	public static void startShake() {
		if (vibrateEnabled) {
			// Repeat index -1 plays the vibration pattern once.
			activity.vibrator.vibrate(activity.vibratePattern, -1);
		}
		shakeIndex = 0;
	}

	public static void exitGame() {
		// Freeing the splash image and saving happen before the process is killed, because nothing
		// runs after killProcess.
		GameAssets.recycleBitmap(GameView.splashImage);
		activity.saveGameState();
		int pid;
		try {
			// A failure while stopping or releasing the music is only logged, so the process is
			// still killed.
			if (musicPlayer != null) {
				MusicPlayer player = musicPlayer;
				try {
					if (player.player != null) {
						player.player.stop();
						player.player.release();
						player.player = null;
					}
				} catch (Exception releaseError) {
					releaseError.printStackTrace();
				}
			}
			pid = android.os.Process.myPid();
			android.os.Process.killProcess(pid);
			// System.exit runs only if control comes back from killProcess.
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
