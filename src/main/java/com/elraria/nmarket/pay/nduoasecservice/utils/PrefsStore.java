package com.elraria.nmarket.pay.nduoasecservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String store on SharedPreferences; the default file holds the pay centre's configuration.
 */
public final class PrefsStore {
	private SharedPreferences prefs;

	public PrefsStore(Context context) {
		this(context, "elraria_pay_default");
	}

	public PrefsStore(Context context, String name) {
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public String getString(String key, String def) {
		return prefs.getString(key, def);
	}

	public String getOrDefault(String key, String def) {
		return getString(key, def);
	}

	public String getValueOrDefault(String key, String def) {
		return getString(key, def);
	}

	public String getString(String key) {
		return getString(key, "");
	}

	public String getValue(String key) {
		return getString(key, "");
	}

	public String get(String key) {
		return getString(key, "");
	}

	public boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	public void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public void putValue(String key, String value) {
		putString(key, value);
	}

	public void put(String key, String value) {
		putString(key, value);
	}

	public void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	public void remove(String key) {
		prefs.edit().remove(key).commit();
	}

	public void clear() {
		prefs.edit().clear().commit();
	}
}
