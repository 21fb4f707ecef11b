package com.calmeto.android.common.drawable;

import android.content.Context;
import android.content.SharedPreferences;

public final class SettingsStore {
	private static SharedPreferences prefs;

	public static void open(Context context, String name) {
		prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public static String getString(String key) {
		return prefs.getString(key, null);
	}

	public static void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}
}
