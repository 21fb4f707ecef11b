package com.elraria.nmarket.pay.nduoasecservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keys of this terminal's registration with the pay server, kept in prefs "elraria_pay_key".
 */
public final class AppConfig {
	private static AppConfig instance;
	Context context;
	private int key;
	private String deviceId;
	private String macAddress;
	private String token;
	private String userKey;
	private String accountKey;
	private String userDc;

	public static synchronized AppConfig getInstance() {
		if (instance == null)
			instance = new AppConfig();
		return instance;
	}

	public void init(Context ctx) {
		context = ctx.getApplicationContext();
		SharedPreferences p = store(ctx);
		key = p.getInt("key", 0);
		deviceId = p.getString("device_id", null);
		macAddress = p.getString("mac", null);
		token = p.getString("token", null);
		userKey = p.getString("user_key", null);
		accountKey = p.getString("account", "");
		userDc = p.getString("user_dc", null);
	}

	private static SharedPreferences store(Context ctx) {
		return ctx.getSharedPreferences("elraria_pay_key", Context.MODE_PRIVATE);
	}

	public void persist(Context ctx) {
		store(ctx).edit().putInt("key", key).putString("device_id", deviceId).putString("mac", macAddress)
				.putString("token", token).putString("user_key", userKey).putString("account", accountKey)
				.putString("user_dc", userDc).commit();
	}

	public void saveCache(Context ctx) {
		persist(ctx);
	}

	public void clear() {
		key = 0;
		deviceId = macAddress = token = userKey = userDc = null;
		accountKey = "";
	}

	public void clearKeys() {
		clear();
	}

	public void clearStore(Context ctx) {
		store(ctx).edit().clear().commit();
	}

	public void deletePersisted(Context ctx) {
		clearStore(ctx);
	}

	/** "device|account" or "device|imsi|account" */
	public String getAccountKey() {
		return accountKey;
	}

	public String getCache() {
		return accountKey;
	}

	public void setAccountKey(String s) {
		accountKey = s;
	}

	public void saveToken(String s) {
		setAccountKey(s);
	}

	public void resetCache() {
		setAccountKey("");
	}

	public void saveUserDc(String s) {
		userDc = s;
	}

	public int getKey() {
		return key;
	}

	public void setKey(int k) {
		key = k;
	}

	public void setDeviceId(String s) {
		deviceId = s;
	}

	public void setMacAddress(String s) {
		macAddress = s;
	}

	public void setToken(String s) {
		token = s;
	}

	public void setUserKey(String s) {
		userKey = s;
	}

	public String getAppKey() {
		return token;
	}

	public String getAppSerial() {
		return userKey;
	}

	public String getSeed() {
		return userKey;
	}

	public String getIv() {
		return deviceId;
	}
}
