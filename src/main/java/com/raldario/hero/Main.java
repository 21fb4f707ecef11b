/*
 * Hosts the game as one full-screen Activity: onCreate detects the SIM operator, starts one of two
 * billing paths, loads saved progress and installs a GameView as the content. Progress is split
 * between the "date" SharedPreferences (tutorial flags, sound and display options, slot choices,
 * experience) and a one-line external-storage file holding GameScreen.flagsArray, prefixed with
 * the device ID, shifted and guarded by sum checks. Purchases flow from GameScreen.lastIndex
 * through showPurchaseDialog into either the carrier billing manager or a dialog and
 * requestPayment, whose result returns in onActivityResult keyed by purchaseIndex. Most state
 * lives in GameScreen statics that this class reads and writes directly.
 */
package com.raldario.hero;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.raldario.hero.assets.GameAssets;
import com.raldario.hero.assets.GameScreen;
import com.raldario.hero.screen.BattleScene;
import com.raldario.hero.screen.GameView;
import com.raldario.hero.screen.StageScreen;
import com.elraria.nmarket.pay.api.android.PayConnect;
import com.elraria.nmarket.pay.api.android.PayProxyActivity;
import com.elraria.nmarket.pay.api.android.PayRequest;
import com.elraria.nmarket.pay.api.android.PayUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class Main extends Activity {
	/**
	 * Purchase flags for the six items, numbered 1 to 6 against purchaseIndex 0 to 5; onCreate
	 * reloads them from the "buy" preferences on the non-carrier-1 path, and onActivityResult
	 * writes all six back after a verified payment.
	 */
	public static boolean boughtItem1;
	public static boolean boughtItem2;
	public static boolean boughtItem3;
	public static boolean boughtItem4;
	public static boolean boughtItem5;
	public static boolean boughtItem6;
	private boolean purchaseSucceeded = false;
	/**
	 * Set by detectCarrier from the SIM operator code to 1, 2 or 3 for the matched codes,
	 * otherwise left at its previous value, which starts at 0; 1 selects the carrier billing
	 * manager, any other value the dialog and PayConnect path.
	 */
	public static int carrierType;
	/**
	 * Item being bought on the dialog path, copied from GameScreen.lastIndex in
	 * showPurchaseDialog; -1 means nothing is pending, and every branch of onActivityResult for
	 * request 199 puts it back to -1.
	 */
	public int purchaseIndex = -1;
	public GameView gameView;
	public Vibrator vibrator;
	/**
	 * payKey checks the signature on the payment result in onActivityResult; payAppId is handed to
	 * PayConnect init in onCreate.
	 */
	String payKey = "YOUR_PAY_KEY";
	String payAppId = "YOUR_PAY_APP_ID";
	private boolean pendingFlag = false;
	public long[] vibratePattern = new long[] { 150, 30 };
	public Handler handler = new GameHandler(this);
	
	/**
	 * dataPrefs is the "date" preference file and prefsEditor its single shared editor;
	 * saveGameState and resetGameState both queue values on prefsEditor and commit them.
	 */
	SharedPreferences dataPrefs;
	public SharedPreferences.Editor prefsEditor;
	TelephonyManager telephonyManager;
	/**
	 * onPause sets GameScreen.pauseScreenShown only while this is true; onCreate sets it true.
	 */
	boolean pauseTrackingEnabled = true;
	/**
	 * Obtained and disabled in onCreate and re-enabled in onDestroy, so the keyguard stays
	 * disabled for the Activity's lifetime.
	 */
	private KeyguardManager.KeyguardLock keyguardLock;

	/**
	 * Overwrites the save file in the external storage root with the string's bytes in the
	 * platform default charset. The stream is opened without append, so each save replaces the
	 * whole file; failures are only printed, so callers never learn that a write failed.
	 */
	private static void writeDataFile(String str) {
		File file = new File(Environment.getExternalStorageDirectory(),
				"raldario_hero.dat");
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			fos.write(str.getBytes());
			return;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		} finally {
			// Runs on every path, including after the returns inside try and catch, so the stream
			// is closed whenever it was opened.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns the first line of the save file, or null when the file is missing, unreadable or
	 * empty. Only one line is read, which matches writeDataFile writing one string as long as that
	 * string holds no line break.
	 */
	private static String readDataFile() {
		String value;
		String path = Environment.getExternalStorageDirectory()
				+ "/raldario_hero.dat";

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(path);
			BufferedReader bf = new BufferedReader(new InputStreamReader(fis));
			value = bf.readLine();
			if (value != null) {
				return value;
			}
			return null;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Compares the SIM operator code against four fixed codes, mapping two of them to 1 and one
	 * each to 2 and 3. A null or unmatched code leaves carrierType unchanged, so a value from an
	 * earlier call survives; onResume calls this again each time the Activity returns to the
	 * foreground.
	 */
	private void detectCarrier(){
		TelephonyManager telephonyManager = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE));
		String imsi = telephonyManager.getSimOperator();
		if (imsi != null) {
			if (imsi.equals("46000") || imsi.equals("46002")) {
				carrierType = 1;
			} else if (imsi.equals("46001")) {
				carrierType = 2;
			} else if (imsi.equals("46003")) {
				carrierType = 3;
			}
		}
	}

	/**
	 * Consumes GameScreen.lastIndex, 0 to 5, and starts the purchase for that item. With
	 * carrierType 1 it hands item codes "000" to "005" straight to the billing manager with a
	 * per-item callback; otherwise it records purchaseIndex and shows a confirm dialog whose
	 * buttons and keys go to per-item listener objects. Any other index shows nothing, and
	 * lastIndex is reset to -1 at the end either way.
	 */
	final void showPurchaseDialog() {
		if (carrierType == 1) {
			if (GameScreen.lastIndex == 0) {
				// The boolean argument is true only for codes "001" and "005". This branch leaves
				// purchaseIndex untouched, so onActivityResult's item switch is not armed by
				// carrier-1 purchases.
				cn.telvebex.gamebilling.core.BillingManager.doBilling(false, "000", new PurchaseCallbackMain(this));
			} else if (GameScreen.lastIndex == 1) {
				cn.telvebex.gamebilling.core.BillingManager.doBilling(true, "001", new PurchaseCallbackDialog(this));
			} else if (GameScreen.lastIndex == 2) {
				cn.telvebex.gamebilling.core.BillingManager.doBilling(false, "002", new PurchaseCallbackSave(this));
			} else if (GameScreen.lastIndex == 3) {
				cn.telvebex.gamebilling.core.BillingManager.doBilling(false, "003", new BillingListener(this));
			} else if (GameScreen.lastIndex == 4) {
				cn.telvebex.gamebilling.core.BillingManager.doBilling(false, "004", new FourPurchaseCallback(this));
			} else if (GameScreen.lastIndex == 5) {
				cn.telvebex.gamebilling.core.BillingManager.doBilling(true, "005", new TwentyPurchaseCallback(this));
			}
		} else {
			// Set before the dialog appears, because onActivityResult grants the item matching
			// this index when a verified result arrives.
			purchaseIndex = GameScreen.lastIndex;
			if (GameScreen.lastIndex == 0) {
				AlertDialog dialog = new AlertDialog.Builder(this)
						.setTitle("提示")
						.setMessage("是否花费4元来激活游戏")
						.setPositiveButton("确定", new RestartGameListener(this))
						.setNegativeButton("取消",
								new PurchaseDismissListener(this))
						.setOnKeyListener(new QuitDialogKeyListener(this))
						.show();
				// Touches outside the dialog do not dismiss it, so it closes only through a button
				// or its key listener; each of the six dialogs does the same.
				dialog.setCanceledOnTouchOutside(false);
			}else if (GameScreen.lastIndex == 1) {
					// This dialog alone is built on GameScreen.activity rather than on this
					// Activity.
					AlertDialog dialog = new AlertDialog.Builder(
							GameScreen.activity).setTitle("提示").setMessage("是否花费2元来复活继续游戏")
							.setPositiveButton("确定",new SendMessage2ClickListener(this))
							.setNegativeButton("取消",new DialogCloseClickListenerA(this))
							.setOnKeyListener(new PayDialogKeyListener(this))
							.show();
					dialog.setCanceledOnTouchOutside(false);
				} else if (GameScreen.lastIndex == 2) {
					AlertDialog dialog = new AlertDialog.Builder(this)
							.setTitle("提示")
							.setMessage("是否花费2元来购买道具“霜之哀伤")
							.setPositiveButton("确定",new SendMessage3ClickListener(this))
							.setNegativeButton("取消",new DialogCloseClickListenerB(this))
							.setOnKeyListener(new ConfirmDialogKeyListener(this))
							.show();
					dialog.setCanceledOnTouchOutside(false);
				} else if (GameScreen.lastIndex == 3) {
					AlertDialog dialog = new AlertDialog.Builder(this)
							.setTitle("提示")
							.setMessage("是否花费2元来购买道具“吉泰的夺命剃刀")
							.setPositiveButton("确定",new SendMessage4ClickListener(this))
							.setNegativeButton("取消",new DialogCloseClickListenerC(this))
							.setOnKeyListener(new RetryDialogKeyListener(this))
							.show();
					dialog.setCanceledOnTouchOutside(false);
				} else if (GameScreen.lastIndex == 4) {
					AlertDialog dialog = new AlertDialog.Builder(this)
							.setTitle("提示")
							.setMessage("是否花费2元来购买道具“暴风之剑”")
							.setPositiveButton("确定",new SendMessage5ClickListener(this))
							.setNegativeButton("取消",new DialogCloseClickListenerD(this))
							.setOnKeyListener(new ResultDialogKeyListener(this))
							.show();
					dialog.setCanceledOnTouchOutside(false);
				} else if (GameScreen.lastIndex == 5) {
					AlertDialog dialog = new AlertDialog.Builder(this)
							.setTitle("提示")
							.setMessage("是否花费2元来购买道具“勾玉 ”")
							.setPositiveButton("确定",new SendMessage6ClickListener(this))
							.setNegativeButton("取消",new DialogCloseClickListenerE(this))
							.setOnKeyListener(new HelpDialogKeyListener(this))
							.show();
					dialog.setCanceledOnTouchOutside(false);
				}
			}
		// Cleared on every call, so a second call without a new lastIndex shows nothing.
		GameScreen.lastIndex = -1;
	}

	/**
	 * Adds the product name, charge point, quantity 1, order number, price and a key flag to a
	 * PayRequest, then starts PayProxyActivity with request code 199, the code onActivityResult
	 * checks to recognise the payment result.
	 */
	public final void requestPayment(String productName ,int appId, String orderId,int amount) {
        Intent intent = new Intent(Main.this, PayProxyActivity.class);
        PayRequest payRequest = new PayRequest(Main.this);
        payRequest.addParam("waresid",productName);
        payRequest.addParam("ChargePoint",appId);
        payRequest.addParam("Quantity", 1);
        payRequest.addParam("exOrderNo",orderId);
        payRequest.addParam("price",amount);
        payRequest.addParam("keyFlag",1);
        startActivityForResult(intent, 199);
    }

	/**
	 * Writes progress to two places: options, tutorial flags, slot choices and experience to the
	 * "date" preferences, then numeric progress through flagsArray to the device-tied save file.
	 * neverSaved is cleared first, so the stored "one" key tells loadGameState that a file exists
	 * to read.
	 */
	public final void saveGameState() {
		GameScreen.neverSaved = false;
		prefsEditor.putInt("Ex", GameScreen.heroExperience);
		prefsEditor.putBoolean("one", GameScreen.neverSaved);
		prefsEditor.putBoolean("t_map1", GameScreen.shopTutorialSeen);
		prefsEditor.putBoolean("t_map2", GameScreen.heroMessTutorialSeen);
		prefsEditor.putBoolean("t_map3", GameScreen.startTutorialSeen);
		prefsEditor.putBoolean("t_hero", GameScreen.heroTutorialSeen);
		prefsEditor.putBoolean("t_game", GameScreen.gameTutorialSeen);
		prefsEditor.putBoolean("t_game_bosslife", GameScreen.bossLifeTutorialSeen);
		prefsEditor.putBoolean("t_game_map", GameScreen.mapTutorialSeen);
		prefsEditor.putBoolean("pool", GameScreen.soundFxOn);
		prefsEditor.putBoolean("music", GameScreen.musicOn);
		prefsEditor.putBoolean("fill", GameScreen.keepAspect);
		prefsEditor.putBoolean("map", GameScreen.fullScreen);
		prefsEditor.putInt("skill01", GameScreen.colorSlots[0]);
		prefsEditor.putInt("skill11", GameScreen.colorSlots[1]);
		prefsEditor.putInt("skill21", GameScreen.colorSlots[2]);
		prefsEditor.putInt("skill02", GameScreen.altColorSlots[0]);
		prefsEditor.putInt("skill12", GameScreen.altColorSlots[1]);
		prefsEditor.putInt("skill22", GameScreen.altColorSlots[2]);
		// commit writes synchronously, so the preferences are on disk before the save file is
		// written.
		prefsEditor.commit();
		
		// Entries 0-17 and 25-27 mirror live GameScreen fields; 21-23 are not assigned here, so
		// whatever they already hold is saved and covered by checksum entry 24.
		GameScreen.flagsArray[0] = GameScreen.startLevel;
		GameScreen.flagsArray[1] = GameScreen.coinCount;
		GameScreen.flagsArray[2] = GameScreen.gold;
		GameScreen.flagsArray[3] = GameScreen.heroLevel;
		GameScreen.flagsArray[4] = GameScreen.slotB;
		GameScreen.flagsArray[5] = GameScreen.lifeCount;
		GameScreen.flagsArray[6] = GameScreen.slotA;
		GameScreen.flagsArray[7] = GameScreen.slotF;
		GameScreen.flagsArray[8] = GameScreen.slotG;
		GameScreen.flagsArray[9] = GameScreen.slotH;
		GameScreen.flagsArray[10] = GameScreen.stageC;
		GameScreen.flagsArray[11] = GameScreen.stageA;
		GameScreen.flagsArray[12] = GameScreen.stageB;
		GameScreen.flagsArray[13] = GameScreen.bombCount;
		GameScreen.flagsArray[14] = GameScreen.slotE;
		GameScreen.flagsArray[15] = GameScreen.slotC;
		GameScreen.flagsArray[16] = GameScreen.slotD;
		GameScreen.flagsArray[17] = GameScreen.powerCount;
		GameScreen.flagsArray[25] = GameScreen.hitCount;
		GameScreen.flagsArray[26] = GameScreen.missCount;
		GameScreen.flagsArray[27] = GameScreen.comboCount;
		
		String value = null;
		// The save line starts with the device ID; if getDeviceId returns null, concatenation
		// writes the text null, which String.valueOf reproduces in loadGameState, so the prefix
		// still matches.
		value = telephonyManager.getDeviceId();	

		// Entries 18-20 and 24 hold checksums; every entry is stored shifted left by 5
		GameScreen.flagsArray[18] = GameScreen.flagsArray[0]+GameScreen.flagsArray[1]+GameScreen.flagsArray[2]+GameScreen.flagsArray[3]-123;
		GameScreen.flagsArray[19] = GameScreen.flagsArray[2]+GameScreen.flagsArray[4]+GameScreen.flagsArray[5]+GameScreen.flagsArray[6]+GameScreen.flagsArray[7]+GameScreen.flagsArray[8]+GameScreen.flagsArray[9]-123;
		GameScreen.flagsArray[20] = GameScreen.flagsArray[2]+GameScreen.flagsArray[10]+GameScreen.flagsArray[11]+GameScreen.flagsArray[12]+GameScreen.flagsArray[13]+GameScreen.flagsArray[14]+GameScreen.flagsArray[15]+GameScreen.flagsArray[16]+GameScreen.flagsArray[17]-123;
		GameScreen.flagsArray[24] = GameScreen.flagsArray[21]+GameScreen.flagsArray[22]+GameScreen.flagsArray[23]+123;
		// Each entry is written as a pipe plus the value shifted left 5, e.g. 800 becomes |25600
		// and 1 becomes |32. The arithmetic right shift on load restores any value whose magnitude
		// fits in 26 bits, negatives included; larger values lose their top bits.
		for (int i = 0; i < GameScreen.flagsArray.length; i++) {
			value = value + "|" + (GameScreen.flagsArray[i] << 5);
		}
		writeDataFile(value);

		GameScreen.updateLevelValues();
	}

	/**
	 * Restores preference-backed settings first, with fresh-install defaults of options on, color
	 * slots 0 and alt slots -1. Only when "one" is false, meaning saveGameState has run, does it
	 * read the save file; a missing file, another device's prefix, a parse failure or a checksum
	 * mismatch all call resetGameState. Last, it clears all six slot entries if any stored slot
	 * value exceeds its matching stage value.
	 */
	public final void loadGameState() {
		// Defaults to true, so a first launch skips the file entirely and leaves flagsArray and
		// the progress fields untouched.
		GameScreen.neverSaved = dataPrefs.getBoolean("one", true);
		GameScreen.shopTutorialSeen = dataPrefs.getBoolean("t_map1", false);
		GameScreen.heroMessTutorialSeen = dataPrefs.getBoolean("t_map2", false);
		GameScreen.startTutorialSeen = dataPrefs.getBoolean("t_map3", false);
		GameScreen.heroTutorialSeen = dataPrefs.getBoolean("t_hero", false);
		GameScreen.gameTutorialSeen = dataPrefs.getBoolean("t_game", false);
		GameScreen.mapTutorialSeen = dataPrefs.getBoolean("t_game_map", false);
		GameScreen.bossLifeTutorialSeen = dataPrefs.getBoolean("t_game_bosslife", false);
		GameScreen.soundFxOn = dataPrefs.getBoolean("pool", true);
		GameScreen.musicOn = dataPrefs.getBoolean("music", true);
		GameScreen.keepAspect = dataPrefs.getBoolean("fill", true);
		GameScreen.fullScreen = dataPrefs.getBoolean("map", true);
		GameScreen.colorSlots[0] = dataPrefs.getInt("skill01", 0);
		GameScreen.colorSlots[1] = dataPrefs.getInt("skill11", 0);
		GameScreen.colorSlots[2] = dataPrefs.getInt("skill21", 0);
		GameScreen.altColorSlots[0] = dataPrefs.getInt("skill02", -1);
		GameScreen.altColorSlots[1] = dataPrefs.getInt("skill12", -1);
		GameScreen.altColorSlots[2] = dataPrefs.getInt("skill22", -1);
		GameScreen.heroExperience = dataPrefs.getInt("Ex", 0);

		if(!GameScreen.neverSaved){
			String value = readDataFile();
			String deviceId = String.valueOf(telephonyManager.getDeviceId());
			// The prefix check ties the file to this device: a file saved under another ID is
			// discarded by resetGameState, which then rewrites it under this ID.
			if(value==null || !value.startsWith(deviceId)){
				resetGameState();
			}else{
				// sub starts at the first separator; for an ID followed by |32|64, sub is |32|64.
				String sub=value.substring(deviceId.length());
				int n= 0;
				String[] second = null;
				if(sub.indexOf('|')!=-1){
					// Counts separators strictly between the first and last character: for |32|64
					// only the pipe at index 3 counts, giving n = 1, then 2 after the increment,
					// one field per value.
					char[] a=sub.toCharArray();
					for(int i=1;i<a.length-1;i++){
						if(a[i]=='|'){
							n++;
						}
					}
					n++;
					second = new String[n];
					// Drops the leading separator so the loop below sees 32|64.
					if(sub.indexOf('|')==0){
						sub = sub.substring(sub.indexOf('|')+1);
					}
					// Each pass takes the text before the next pipe and keeps the rest; once the
					// remainder has no pipe and is non-empty it is stored as the last field. For
					// 32|64 this yields second[0] = 32 and second[1] = 64, and the loop ends
					// because 64 has no pipe.
					for(int i=0;sub.indexOf('|')!=-1;){
						second[i++]=sub.substring(0,sub.indexOf('|'));
						sub = sub.substring(sub.indexOf('|')+1);
						if(sub.indexOf('|')==-1 && sub.length()>0){
							second[i++]=sub.substring(0);
						}
					}
				}else{
					// With no separator the whole remainder becomes one field, so the loop below
					// fails at index 1 and resets.
					second=new String[1];
					second[0]=sub;
				}
				// Parses fields in order; too few fields throw ArrayIndexOutOfBoundsException and
				// a null or non-numeric field throws NumberFormatException, both caught below to
				// reset and stop. Fields beyond flagsArray.length are ignored.
				for(int i=0; i < GameScreen.flagsArray.length; i++) {
					try {
						GameScreen.flagsArray[i]=Integer.parseInt(second[i]);
						GameScreen.flagsArray[i]=GameScreen.flagsArray[i]>> 5;
						// Checksums are tested only once the last entry is parsed, since entries
						// 18-20 and 24 depend on values from across the array.
						if(i==GameScreen.flagsArray.length-1){
							// The same four sums saveGameState wrote; each failure resets and
							// breaks out before any field is copied into GameScreen.
							if(GameScreen.flagsArray[18] != GameScreen.flagsArray[0]+GameScreen.flagsArray[1]+GameScreen.flagsArray[2]+GameScreen.flagsArray[3]-123){
								resetGameState();
								break;
							}
							if(GameScreen.flagsArray[19] != GameScreen.flagsArray[2]+GameScreen.flagsArray[4]+GameScreen.flagsArray[5]+GameScreen.flagsArray[6]+GameScreen.flagsArray[7]+GameScreen.flagsArray[8]+GameScreen.flagsArray[9]-123){
								resetGameState();
								break;
							}
							if(GameScreen.flagsArray[20] != GameScreen.flagsArray[2]+GameScreen.flagsArray[10]+GameScreen.flagsArray[11]+GameScreen.flagsArray[12]+GameScreen.flagsArray[13]+GameScreen.flagsArray[14]+GameScreen.flagsArray[15]+GameScreen.flagsArray[16]+GameScreen.flagsArray[17]-123){
								resetGameState();
								break;
							}
							if(GameScreen.flagsArray[24] != GameScreen.flagsArray[21]+GameScreen.flagsArray[22]+GameScreen.flagsArray[23]+123){
								resetGameState();
								break;
							}
							// All four checks passed: flagsArray is copied back into the
							// GameScreen fields in the index order saveGameState used, with
							// subMode derived as startLevel - 1.
							GameScreen.startLevel = GameScreen.flagsArray[0];
							GameScreen.subMode = GameScreen.startLevel - 1;
							GameScreen.coinCount = GameScreen.flagsArray[1];
							GameScreen.gold = GameScreen.flagsArray[2];
							GameScreen.heroLevel = GameScreen.flagsArray[3];
							GameScreen.slotB = GameScreen.flagsArray[4];
							GameScreen.lifeCount = GameScreen.flagsArray[5];
							GameScreen.slotA = GameScreen.flagsArray[6];
							GameScreen.slotF = GameScreen.flagsArray[7];
							GameScreen.slotG = GameScreen.flagsArray[8];
							GameScreen.slotH = GameScreen.flagsArray[9];
							GameScreen.stageC = GameScreen.flagsArray[10];
							GameScreen.stageA = GameScreen.flagsArray[11];
							GameScreen.stageB = GameScreen.flagsArray[12];
							GameScreen.bombCount = GameScreen.flagsArray[13];
							GameScreen.slotE = GameScreen.flagsArray[14];
							GameScreen.slotC = GameScreen.flagsArray[15];
							GameScreen.slotD = GameScreen.flagsArray[16];
							GameScreen.powerCount = GameScreen.flagsArray[17];
							GameScreen.hitCount = GameScreen.flagsArray[25];
							GameScreen.missCount = GameScreen.flagsArray[26];
							GameScreen.comboCount = GameScreen.flagsArray[27];
							GameScreen.updateLevelValues();

							System.out.println("Read success!");
						}	
					} catch (Exception exception) {
						// resetGameState overwrites flagsArray and rewrites the file, so parsing
						// stops here with break.
						resetGameState();
						exception.printStackTrace();
						break;
					}	
				}
			}
			// Runs for every file read, including after a reset: if a stored slot exceeds its
			// stage (stageC for index 0, stageA for 1, stageB for 2), all six slot entries go back
			// to 0 and -1. After resetGameState the stages are 1 and the slots already cleared, so
			// none of these fire.
			if (GameScreen.stageC < GameScreen.colorSlots[0]
					|| GameScreen.stageC < GameScreen.altColorSlots[0])
			{
				GameScreen.colorSlots[0] = 0;
				GameScreen.colorSlots[1] = 0;
				GameScreen.colorSlots[2] = 0;
				GameScreen.altColorSlots[0] = -1;
				GameScreen.altColorSlots[1] = -1;
				GameScreen.altColorSlots[2] = -1;
			}
			if(GameScreen.stageA < GameScreen.colorSlots[1] ||
			      GameScreen.stageA < GameScreen.altColorSlots[1]){
						GameScreen.colorSlots[0] = 0;
						GameScreen.colorSlots[1] = 0;
						GameScreen.colorSlots[2] = 0;
						GameScreen.altColorSlots[0] = -1;
						GameScreen.altColorSlots[1] = -1;
						GameScreen.altColorSlots[2] = -1;
				}
			if(GameScreen.stageB < GameScreen.colorSlots[2] ||
			      GameScreen.stageB < GameScreen.altColorSlots[2])
					{	
				        GameScreen.colorSlots[0] = 0;
						GameScreen.colorSlots[1] = 0;
						GameScreen.colorSlots[2] = 0;
						GameScreen.altColorSlots[0] = -1;
						GameScreen.altColorSlots[1] = -1;
						GameScreen.altColorSlots[2] = -1;
			        }
		}

	}

	/**
	 * Restores a first-run state: clears tutorial flags, experience and slot choices and commits
	 * them, then sets flagsArray to starting values (level 1, gold 800, heroLevel 1, stages 1),
	 * copies them into the GameScreen fields, recomputes checksums and writes a fresh save file
	 * for this device. It does not touch neverSaved or the "one" key.
	 */
	public final void resetGameState() {
		GameScreen.shopTutorialSeen = false;
		GameScreen.heroMessTutorialSeen = false;
		GameScreen.startTutorialSeen = false;
		GameScreen.heroTutorialSeen = false;
		GameScreen.gameTutorialSeen = false;
		GameScreen.mapTutorialSeen = false;
		GameScreen.bossLifeTutorialSeen = false;
		prefsEditor.putBoolean("t_map1", GameScreen.shopTutorialSeen);
		prefsEditor.putBoolean("t_map2", GameScreen.heroMessTutorialSeen);
		prefsEditor.putBoolean("t_map3", GameScreen.startTutorialSeen);
		prefsEditor.putBoolean("t_hero", GameScreen.heroTutorialSeen);
		prefsEditor.putBoolean("t_game", GameScreen.gameTutorialSeen);
		prefsEditor.putBoolean("t_game_bosslife", GameScreen.bossLifeTutorialSeen);
		prefsEditor.putBoolean("t_game_map", GameScreen.mapTutorialSeen);
		
		GameScreen.heroExperience = 0;
		GameScreen.colorSlots[0] = 0;
		GameScreen.colorSlots[1] = 0;
		GameScreen.colorSlots[2] = 0;
		GameScreen.altColorSlots[0] = -1;
		GameScreen.altColorSlots[1] = -1;
		GameScreen.altColorSlots[2] = -1;
		prefsEditor.putInt("skill01", GameScreen.colorSlots[0]);
		prefsEditor.putInt("skill11", GameScreen.colorSlots[1]);
		prefsEditor.putInt("skill21", GameScreen.colorSlots[2]);
		prefsEditor.putInt("skill02", GameScreen.altColorSlots[0]);
		prefsEditor.putInt("skill12", GameScreen.altColorSlots[1]);
		prefsEditor.putInt("skill22", GameScreen.altColorSlots[2]);
		// Option values are written back unchanged, so a reset keeps the current sound and display
		// choices.
		prefsEditor.putBoolean("map", GameScreen.fullScreen);
		prefsEditor.putBoolean("pool", GameScreen.soundFxOn);
		prefsEditor.putBoolean("music", GameScreen.musicOn);
		prefsEditor.putBoolean("fill", GameScreen.keepAspect);
		prefsEditor.commit();
		
		GameScreen.flagsArray[0] = 1;
		GameScreen.flagsArray[1] = 0;
		GameScreen.flagsArray[2] = 800;
		GameScreen.flagsArray[3] = 1;
		GameScreen.flagsArray[4] = 0;
		GameScreen.flagsArray[5] = 0;
		GameScreen.flagsArray[6] = 0;
		GameScreen.flagsArray[7] = 0;
		GameScreen.flagsArray[8] = 0;
		GameScreen.flagsArray[9] = 0;
		GameScreen.flagsArray[10] = 1;
		GameScreen.flagsArray[11] = 1;
		GameScreen.flagsArray[12] = 1;
		GameScreen.flagsArray[13] = 0;
		GameScreen.flagsArray[14] = 0;
		GameScreen.flagsArray[15] = 0;
		GameScreen.flagsArray[16] = 0;
		GameScreen.flagsArray[17] = 0;
		GameScreen.flagsArray[25] = 0;
		GameScreen.flagsArray[26] = 0;
		GameScreen.flagsArray[27] = 0;

		GameScreen.startLevel = GameScreen.flagsArray[0];
		GameScreen.subMode = GameScreen.startLevel - 1;
		GameScreen.coinCount = GameScreen.flagsArray[1];
		GameScreen.gold = GameScreen.flagsArray[2];
		GameScreen.heroLevel = GameScreen.flagsArray[3];
		GameScreen.slotB = GameScreen.flagsArray[4];
		GameScreen.lifeCount = GameScreen.flagsArray[5];
		GameScreen.slotA = GameScreen.flagsArray[6];
		GameScreen.slotF = GameScreen.flagsArray[7];
		GameScreen.slotG = GameScreen.flagsArray[8];
		GameScreen.slotH = GameScreen.flagsArray[9];
		GameScreen.stageC = GameScreen.flagsArray[10];
		GameScreen.stageA = GameScreen.flagsArray[11];
		GameScreen.stageB = GameScreen.flagsArray[12];
		GameScreen.bombCount = GameScreen.flagsArray[13];
		GameScreen.slotE = GameScreen.flagsArray[14];
		GameScreen.slotC = GameScreen.flagsArray[15];
		GameScreen.slotD = GameScreen.flagsArray[16];
		GameScreen.powerCount = GameScreen.flagsArray[17];
		GameScreen.hitCount = GameScreen.flagsArray[25];
		GameScreen.missCount = GameScreen.flagsArray[26];
		GameScreen.comboCount = GameScreen.flagsArray[27];
		// The message matches loadGameState's success path, so this output alone does not tell a
		// reset from a read.
		System.out.println("Read success!");
		
		String value = null;
		value = telephonyManager.getDeviceId();	

		// Same formulas as saveGameState; with these values entry 19 is 800-123 = 677 and entry 20
		// is 800+1+1+1-123 = 680.
		GameScreen.flagsArray[18] = GameScreen.flagsArray[0]+GameScreen.flagsArray[1]+GameScreen.flagsArray[2]+GameScreen.flagsArray[3]-123;
		GameScreen.flagsArray[19] = GameScreen.flagsArray[2]+GameScreen.flagsArray[4]+GameScreen.flagsArray[5]+GameScreen.flagsArray[6]+GameScreen.flagsArray[7]+GameScreen.flagsArray[8]+GameScreen.flagsArray[9]-123;
		GameScreen.flagsArray[20] = GameScreen.flagsArray[2]+GameScreen.flagsArray[10]+GameScreen.flagsArray[11]+GameScreen.flagsArray[12]+GameScreen.flagsArray[13]+GameScreen.flagsArray[14]+GameScreen.flagsArray[15]+GameScreen.flagsArray[16]+GameScreen.flagsArray[17]-123;
		GameScreen.flagsArray[24] = GameScreen.flagsArray[21]+GameScreen.flagsArray[22]+GameScreen.flagsArray[23]+123;
		
		// Writing the file here means the next load that reads it finds a matching prefix and
		// checksums instead of resetting again.
		for (int i = 0; i < GameScreen.flagsArray.length; i++) {
			value = value + "|" + (GameScreen.flagsArray[i] << 5);
		}
		writeDataFile(value);

	}

	/**
	 * Handles only request code 199 from requestPayment; other codes go straight to the
	 * superclass. A result counts only when it is RESULT_OK with data and PayUtil.isLegalSign
	 * accepts its signvalue against payKey; then purchaseIndex picks the item to grant. Rejected
	 * or failed results unpause the game, resume music and reset purchaseIndex without granting
	 * anything.
	 */
	@SuppressWarnings("static-access")
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
	
		if (requestCode == 199) {
			
            if (RESULT_OK == resultCode && intent != null) { 
            	String signValue = intent.getStringExtra("signvalue");
            	intent.getStringExtra("resultinfo");
            	
            	Log.e("xx", "signValue = " + signValue);
            	if (signValue == null) {
					Log.e("xx", "signValue is null ");
				}
            	
                if(PayUtil.isLegalSign(signValue, payKey, this)){
                	Log.e("payexample", "islegalsign: true");
                	 // Index 0: when GameView.currentScene is 3, it sets subMode, starts
                	 // transition 10 and re-enters the current scene.
                	 if (purchaseIndex == 0) {
         	        	boughtItem1 = true;
         	        	 
         	        	GameScreen.pauseScreenShown = false;
         	            if (GameView.currentScene == 3)
         	            {
         	                GameScreen.subMode = 1; // level 2, the one activation opens
         	                gameView.startTransition(10);
         	                gameView.getCurrentScene().enter();
         	            }
         	            if (GameScreen.musicPlayer != null)
         	                GameScreen.musicPlayer.play();
         	        } else if (purchaseIndex == 1) {
         	        	// Index 1 resumes the paused BattleScene.scene.
         	        	boughtItem2 = true;
         	        	
         	            BattleScene.scene.resume();
         	            GameScreen.pauseScreenShown = false;
         	            if (GameScreen.musicPlayer != null)
         	                GameScreen.musicPlayer.play();
         	        } else if (purchaseIndex == 2) {
         	        	// Indices 2 to 4 each recycle two shop bitmaps, raise one GameScreen
         	        	// counter, reload the matching icons and record the purchase with the
         	        	// billing manager under a word key.
         	        	boughtItem3 = true;
         	        	
 	                    GameAssets.recycleBitmap(GameAssets.shopSsBishou);
 	                    GameAssets.recycleBitmap(GameAssets.shopSBishou);
         	            GameScreen.slotE++;
         	            GameAssets.loadBishouSpecialIcons();
         	            cn.telvebex.gamebilling.core.BillingManager.recordPurchase("two");
         	            GameScreen.pauseScreenShown = false;
         	            if (GameScreen.musicPlayer != null)
         	                GameScreen.musicPlayer.play();
         	        } else if (purchaseIndex == 3) {
         	        	boughtItem4 = true;
         	        	
 	                    GameAssets.recycleBitmap(GameAssets.shopHeroIcon4);
 	                    GameAssets.recycleBitmap(GameAssets.shopHeroIcon8);
         	            GameScreen.slotC++;
         	            GameAssets.loadArmorIcons();
         	            cn.telvebex.gamebilling.core.BillingManager.recordPurchase("three");
         	            GameScreen.pauseScreenShown = false;
         	            if (GameScreen.musicPlayer != null)
         	                GameScreen.musicPlayer.play();
         	        } else if (purchaseIndex == 4) {
         	        	boughtItem5 = true;
         	        	
 	                    GameAssets.recycleBitmap(GameAssets.shopSsJian);
 	                    GameAssets.recycleBitmap(GameAssets.shopSJian);
         	            GameScreen.slotD++;
         	            GameAssets.loadJianSpecialIcons();
         	            cn.telvebex.gamebilling.core.BillingManager.recordPurchase("four");	                   
         	            GameScreen.pauseScreenShown = false;
         	            if (GameScreen.musicPlayer != null)
         	                GameScreen.musicPlayer.play();
         	        } else if (purchaseIndex == 5) {
         	        	boughtItem6 = true;
         	        	        	 
 	                    // Index 5 adds 20 to coinCount, e.g. 35 becomes 55; nothing in this method
 	                    // saves it to the progress file.
 	                    GameScreen.coinCount += 20;
         	            GameScreen.pauseScreenShown = false;
         	            if (GameScreen.musicPlayer != null)
         	                GameScreen.musicPlayer.play();
         	        }
                 	 // All six flags are written, not just the one bought, into the "buy" file
                 	 // that onCreate reads on the non-carrier-1 path.
                 	 SharedPreferences.Editor editor = getSharedPreferences(
			             "buy", MODE_PRIVATE).edit();
                 	 editor.putBoolean("buy1", boughtItem1);
                 	 editor.putBoolean("buy2", boughtItem2);
                 	 editor.putBoolean("buy3", boughtItem3);
                 	 editor.putBoolean("buy4", boughtItem4);
                 	 editor.putBoolean("buy5", boughtItem5);
                 	 editor.putBoolean("buy6", boughtItem6);
                 	 
                 	 editor.commit();
                 	 purchaseIndex = -1;
                	purchaseSucceeded = true;
                   
                }else{
                	   // Signature rejected: nothing is granted, but the game is unpaused and
                	   // purchaseIndex cleared so a later result is not credited to this item.
                	   GameScreen.pauseScreenShown = false;
            	        if (GameScreen.musicPlayer != null)
            	            GameScreen.musicPlayer.play();
                	   purchaseIndex = -1;
                	   purchaseSucceeded = false;
                } 
            }else{
		           	// Cancelled, failed or data-less results take the same path as a rejected
		           	// signature.
		           	Log.e("payresult", "return Error");
		               GameScreen.pauseScreenShown = false;
		             if (GameScreen.musicPlayer != null)
		                 GameScreen.musicPlayer.play();
		             purchaseIndex = -1;
		             purchaseSucceeded = false;
            }
				 
        }
	super.onActivityResult(requestCode, resultCode, intent);
}
	
	
	
	/**
	 * Order matters: detectCarrier runs first because carrierType picks which billing system to
	 * initialise; telephonyManager, dataPrefs and prefsEditor are assigned before loadGameState,
	 * which uses all three; requestWindowFeature comes before setContentView as Android requires.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		detectCarrier();
		if(carrierType==1){
			cn.telvebex.gamebilling.core.BillingManager.init(Main.this);
		}else{
			PayConnect.getInstance(this).init(payAppId);
			
			// Purchase flags are read from the preferences only here, so on the carrier-1 path
			// they are not loaded.
			SharedPreferences sp = getSharedPreferences("buy", 0);
			boughtItem1 = sp.getBoolean("buy1", false);
			boughtItem2 = sp.getBoolean("buy2", false);
			boughtItem3 = sp.getBoolean("buy3", false);
			boughtItem4 = sp.getBoolean("buy4", false);
			boughtItem5 = sp.getBoolean("buy5", false);
			boughtItem6 = sp.getBoolean("buy6", false);
		}
		pauseTrackingEnabled = true;
		// Clears any leftover item index so showPurchaseDialog starts with nothing pending.
		GameScreen.lastIndex = -1;
		telephonyManager = (TelephonyManager) getSystemService("phone");
		dataPrefs = getSharedPreferences("date", 0);
		prefsEditor = dataPrefs.edit();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow()
				.setFlags(
						WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(128, 128);
		setRequestedOrientation(0);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Kept in a field so onDestroy can re-enable the keyguard.
		keyguardLock = ((KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE))
				.newKeyguardLock("Main");
		keyguardLock.disableKeyguard();
		// Screen size is published to GameScreen before GameScreen.init runs.
		GameScreen.screenWidth = metrics.widthPixels;
		GameScreen.screenHeight = metrics.heightPixels;

		GameScreen.init(this);
		vibrator = (Vibrator) getSystemService("vibrator");
		// Loads before the GameView is created, and updateLevelValues then recomputes from the
		// loaded fields.
		loadGameState();
		GameScreen.updateLevelValues();
		GameScreen.pauseScreenShown = false;
		gameView = new GameView(this);
		GameAssets.loadMenuAssets();
		// Scene 1 is the first scene shown; onKeyDown's case 1 handles key code 4 there.
		gameView.setScene((byte) 1);
		setContentView(gameView);
	}

	/**
	 * Undoes onCreate's setup: re-enables the keyguard and exits PayConnect only on the path where
	 * onCreate initialised it.
	 */
	@Override
	protected void onDestroy() {
		if (keyguardLock != null)
			keyguardLock.reenableKeyguard();
		if (carrierType != 1)
			PayConnect.getInstance(this).exit();
		super.onDestroy();
	}

	/**
	 * Handles only key code 4 and consumes it in every case, even when ignored because a pause
	 * screen or transition is active; other keys return false for default handling. Its effect
	 * depends on GameView.currentScene: 0 exits, 1 closes StageScreen overlays or raises the slot
	 * confirmation, 3 requests a battle pause, and 2, 4, 5 and 6 transition to scene 1 or 2 with
	 * sound 11.
	 */
	@SuppressWarnings("static-access")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == 4) {
			if (GameScreen.pauseScreenShown || GameScreen.transitionKind != 0)
				return true;
			switch (GameView.currentScene) {
			case 0:
				GameScreen.exitGame();
				break;
			case 1:
				// The first press closes any open overlay; only a press with none open raises the
				// confirmation.
				if (StageScreen.bigEffectActive || StageScreen.frameAnimActive || StageScreen.optionsOpen) {
					StageScreen.bigEffectActive = false;
					StageScreen.frameAnimActive = false;
					StageScreen.optionsOpen = false;
				} else {
					StageScreen.confirmSlotDialog = true;
					StageScreen.confirmDialog = false;
				}
				break;
			case 2:
				gameView.startTransition(5);
				gameView.setScene((byte) 1);
				GameScreen.soundPlayer.playSound(11);
				break;
			case 3:
				BattleScene.pauseRequested = true;
				GameScreen.sceneFrozen = true;
				break;
			case 4:
				// Scene 4 is the only one that saves progress before leaving.
				GameScreen.activity.saveGameState();
				gameView.startTransition(3);
				gameView.setScene((byte) 2);
				GameScreen.soundPlayer.playSound(11);
				break;
			case 5:
				gameView.startTransition(2);
				gameView.setScene((byte) 2);
				GameScreen.soundPlayer.playSound(11);
				break;
			case 6:
				gameView.startTransition(4);
				gameView.setScene((byte) 2);
				GameScreen.soundPlayer.playSound(11);
				break;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The pauseScreenShown value set here is what the purchase and key handling code test and
	 * clear; music pauses whatever the flag.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (pauseTrackingEnabled)
			GameScreen.pauseScreenShown = true;
		if (GameScreen.musicPlayer != null)
			GameScreen.musicPlayer.pause();
	}

	/**
	 * Re-reads the SIM operator so a changed SIM updates carrierType; billing is not
	 * re-initialised here.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		detectCarrier();
	}

	/**
	 * Stops any vibration still running before the Activity leaves the screen.
	 */
	@Override
	protected void onStop() {
		if (vibrator != null) {
			vibrator.cancel();
		}
		super.onStop();
	}
	

}
