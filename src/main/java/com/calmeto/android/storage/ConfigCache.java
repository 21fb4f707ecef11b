/*
 * Keeps server-supplied configuration in a private SharedPreferences file named "cache".
 * saveCacheData parses one JSON reply and writes its bank, game, mobile and sms sections under
 * fixed keys, and the static loaders read those keys back and split stored JSON maps into String
 * arrays. init(Context) must run before any other method, because every read and write goes
 * through the static prefs field. The service section is held only in memory on the singleton and
 * is not saved.
 */
package com.calmeto.android.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConfigCache {
	private static ConfigCache instance = null;
	/**
	 * Static and set only by init; it stays null until init runs.
	 */
	private static SharedPreferences prefs = null;
	/**
	 * Filled from the "service" section with version, name, size and force strings; it is replaced
	 * on each save that carries that section.
	 */
	private HashMap serviceInfo = null;

	public static ConfigCache getInstance() {
		if (instance == null) {
			instance = new ConfigCache();
		}
		return instance;
	}

	public static void init(Context context) {
		prefs = context.getSharedPreferences("cache",
				Context.MODE_PRIVATE);
	}

	/**
	 * Returns false on any exception, such as malformed JSON, a missing field or a non-numeric
	 * count; commit is then skipped, so none of that call's writes are saved, although serviceInfo
	 * may already have changed.
	 */
	public final boolean saveCacheData(String rawData) {
		try {
			SharedPreferences.Editor editor = prefs.edit();
			JSONObject json = new JSONObject(rawData);

			// service data
			if (json.has("service")) {
				String strService = json.getString("service");
				// A section is skipped when it is absent, empty or the literal text "null";
				// otherwise it must be a JSON object or getJSONObject throws.
				if (!TextUtils.isEmpty(strService)
						&& !"null".equalsIgnoreCase(strService)) {
					JSONObject serviceInfoJson = json
							.getJSONObject("service");
					serviceInfo = new HashMap();
					serviceInfo.put("version", serviceInfoJson
							.getString("ver"));
					serviceInfo.put("name", serviceInfoJson
							.getString("fn"));
					serviceInfo.put("size", serviceInfoJson
							.getString("len"));
					serviceInfo.put("force", serviceInfoJson
							.getString("force"));
				}
			}

			// bank data
			if (json.has("bank")) {
				String strBank = json.getString("bank");
				if (!TextUtils.isEmpty(strBank)
						&& !"null".equalsIgnoreCase(strBank)) {
					JSONObject bankJson = json.getJSONObject("bank");
					editor.putString("bank_version", bankJson
							.getString("version"));

					// creditcount
					String creditCount = bankJson.getString("creditcount");
					editor.putString("credit_count", creditCount);
					// The credit list is stored only for a positive count with a "credit" field
					// present; a count of 0 leaves any earlier credit_card value in place.
					if (Integer.parseInt(creditCount) > 0
							&& bankJson.has("credit")) {
						editor.putString("credit_card", bankJson
								.getString("credit"));
					}

					// debitcount
					String debitCount = bankJson.getString("debitcount");
					editor.putString("debit_count", debitCount);
					if (Integer.parseInt(debitCount) > 0
							&& bankJson.has("debit")) {
						editor.putString("debit_card", bankJson
								.getString("debit"));
					}

					editor.putString("bank_type", bankJson
							.getString("idtype"));
					editor
							.putString("bank_item", bankJson
									.getString("item"));
				}
			}

			// game
			if (json.has("game")) {
				String strGame = json.getString("game");
				if (!TextUtils.isEmpty(strGame)
						&& !"null".equalsIgnoreCase(strGame)) {
					JSONObject gameJson = json.getJSONObject("game");
					editor.putString("game_version", gameJson
							.getString("version"));

					// count
					String gameCount = gameJson.getString("count");
					editor.putString("game_count", gameCount);
					// Unlike the bank section, a positive count with no "card" field throws and
					// fails the whole save.
					if (Integer.parseInt(gameCount) > 0) {
						editor.putString("game_card", gameJson
								.getString("card"));
					}
				}
			}
			// mobile
			if (json.has("mobile")) {
				String strMobile = json.getString("mobile");
				if (!TextUtils.isEmpty(strMobile)
						&& !"null".equalsIgnoreCase(strMobile)) {
					JSONObject mobileJson = json.getJSONObject("mobile");
					editor.putString("mobile_version",
							mobileJson.getString("version"));

					// count
					String mobileCount = mobileJson.getString("count");
					editor.putString("mobile_count", mobileCount);
					if (Integer.parseInt(mobileCount) > 0) {
						// The "agent" field is stored under mobile_card.
						editor.putString("mobile_card", mobileJson
								.getString("agent"));
					}
				}
			}
			// sms
			if (json.has("sms")) {
				String strSms = json.getString("sms");
				if (!TextUtils.isEmpty(strSms)
						&& !"null".equalsIgnoreCase(strSms)) {
					JSONObject smsJson = json.getJSONObject("sms");
					editor.putString("sms_version", smsJson
							.getString("version"));
					// The "phone" object is stored as JSON text and later read by getSmsAddress.
					editor.putString("sms_address", smsJson
							.getString("phone"));
				}
			}
			// All keys from one reply are committed together at the end.
			editor.commit();
			return true;
		} catch (Exception e) {
			e.toString();
			return false;
		}
	}

	/**
	 * Returns null when bank_item is missing or a lookup fails. count is taken from the caller
	 * rather than from prefs, and entries are read under keys "1" to count.
	 */
	public static String[][] loadBankItems(int count) {
		String debug = "";
		String[][] bankItemArray = null;

		if (prefs.contains("bank_item")) {
			try {
				// Each row is later replaced by the split result, so row length follows the comma
				// count, not the 2 given here.
				bankItemArray = new String[count][2];

				String bankItemStr = prefs.getString("bank_item", "");
				JSONObject json = new JSONObject(bankItemStr);

				for (int i = 0; i < count; i++) {
					String item = json.getString("" + (i + 1));
					debug = "loadBankItems " + i + " : " + item;
					// For example, "A,B" gives {"A","B"}; a missing key for any index makes the
					// whole method return null.
					String[] bankItemTemp = item.split(",");
					bankItemArray[i] = bankItemTemp;
				}

			} catch (Exception e) {
				debug = e.toString();
				bankItemArray = null;
			}
		}
		return bankItemArray;

	}

	/**
	 * Builds a JSON object with service fixed at "1" and every other section's saved version,
	 * defaulting to "0"; with nothing saved it gives bank, mobile, game and sms all "0".
	 */
	public static String getVersions() {
		String debug = "";
		JSONObject json = null;
		String versions = null;
		try {
			json = new JSONObject();
			json.put("service", "1");
			json.put("bank", prefs.getString("bank_version", "0"));
			json.put("mobile", prefs.getString("mobile_version", "0"));
			json.put("game", prefs.getString("game_version", "0"));
			json.put("sms", prefs.getString("sms_version", "0"));
			versions = json.toString();
		} catch (JSONException e) {
			debug = e.toString();
		}
		return versions;
	}

	/**
	 * index 0, 1 and 2 select the MOBILE, UNICOM and TELECOM entries; any other index, or a
	 * missing entry, makes the method return null.
	 */
	public static String getSmsAddress(int index) {
		String debug = "";
		String[] smsAddressArray = null;
		String smsAddress = null;
		if (prefs.contains("sms_address")) {
			try {
				String smsAddrString = prefs.getString("sms_address", "");
				JSONObject json = new JSONObject(smsAddrString);
				smsAddressArray = new String[] { json.getString("MOBILE"),
						json.getString("UNICOM"), json.getString("TELECOM") };
				smsAddress = smsAddressArray[index];
			} catch (Exception e) {
				debug = e.toString();
			}
		}
		return smsAddress;

	}

	/**
	 * Needs both credit_card and credit_count; credit_count sets how many numbered entries ("1",
	 * "2", ...) are read from the stored JSON.
	 */
	public static String[][] loadCreditCards() {
		String debug = "";
		String[][] creditCardArray = null;
		int cards_creditcount = 0;

		if (prefs.contains("credit_card") && prefs.contains("credit_count")) {
			try {
				cards_creditcount = Integer.valueOf(prefs.getString(
						"credit_count", "0"));

				// For example, count "2" with {"1":"a,b,c,d","2":"e,f"} gives rows {a,b,c,d} and
				// {e,f}; rows take their length from split, not from the 4 here.
				creditCardArray = new String[cards_creditcount][4];

				String creditCardStr = prefs.getString("credit_card", "");
				JSONObject json = new JSONObject(creditCardStr);

				for (int i = 0; i < cards_creditcount; i++) {
					String item = json.getString("" + (i + 1));
					debug = "loadCeditCards " + i + " : " + item;
					String[] bankItemTemp = item.split(",");
					creditCardArray[i] = bankItemTemp;
				}

			} catch (Exception e) {
				e.printStackTrace();
				debug = e.toString();
				// A bad count, a missing entry or bad JSON all give null rather than a partial
				// array.
				creditCardArray = null;
			}
		}
		return creditCardArray;
	}

	/**
	 * Mirrors loadCreditCards for debit_count and debit_card; a count of 0 with both keys present
	 * gives an empty array, not null.
	 */
	public static String[][] loadDebitCards() {
		String debug = "";
		String[][] debitCardArray = null;
		int cards_debitcount = 0;

		// Both keys are required, and debit_card is written only when a save saw a positive count.
		if (prefs.contains("debit_card") && prefs.contains("debit_count")) {
			try {
				cards_debitcount = Integer.valueOf(prefs.getString(
						"debit_count", "0"));

				debitCardArray = new String[cards_debitcount][4];

				String debitCardStr = prefs.getString("debit_card", "");
				JSONObject json = new JSONObject(debitCardStr);

				for (int i = 0; i < cards_debitcount; i++) {
					String item = json.getString("" + (i + 1));
					debug = "loadDebitCards " + i + " : " + item;
					String[] bankItemTemp = item.split(",");
					debitCardArray[i] = bankItemTemp;
				}

			} catch (Exception e) {
				debug = e.toString();
				debitCardArray = null;
			}
		}
		return debitCardArray;
	}
}
