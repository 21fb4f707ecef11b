/*
 * Collects payment parameters into the preferences file that PayUtil and PayProxyActivity read.
 * Constructing one wipes that file, so each request starts empty.
 */
package com.elraria.nmarket.pay.api.android;

import android.content.Context;
import android.content.SharedPreferences;

public class PayRequest {
	private SharedPreferences prefs;

	private SharedPreferences.Editor editor;

	public PayRequest(Context context) {
		prefs = context.getSharedPreferences("elraria_pay_temp_file", 0);
		editor = prefs.edit();
		editor.clear();
		editor.commit();
	}

	public void addParam(String name, Object value) {
		if (name == null) {
			return;
		}

		// Keys are lowercased: "ExOrderNo" is stored as "exorderno". Null names are ignored, and
		// values that are neither Integer nor String are not stored.
		name = name.toLowerCase();
		if ((value instanceof Integer)) {
			this.editor.putInt(name, ((Integer) value).intValue());
		} else if ((value instanceof String)) {
			this.editor.putString(name, (String) value);
		}

		this.editor.commit();
	}
}
