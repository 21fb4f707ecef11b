package com.elraria.nmarket.pay.nduoasecservice.utils;

import android.text.TextUtils;

public final class KeyValidator {
	/** true once an earlier key registration left a token in AppConfig */
	public static boolean isValid() {
		return !TextUtils.isEmpty(AppConfig.getInstance().getAppKey());
	}
}
