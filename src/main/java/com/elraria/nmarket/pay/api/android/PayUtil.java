/*
 * Signs and checks payment parameters using keys from the app's manifest meta-data.
 * getUrlParamString loads the stored parameters into a sorted map and sets acid to the given
 * channel, or "9999" when that is empty. It signs the map with buildSign and writes acid and the
 * signature back into the same file. isLegalSign decrypts a returned sign value with two manifest
 * keys and accepts it only when the plain text starts with the order number.
 */
package com.elraria.nmarket.pay.api.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class PayUtil {
	/**
	 * Holds the parameters of the latest getUrlParamString call, sorted by key.
	 */
	private static TreeMap sortedParams;

	/**
	 * Builds APP_KEY, then each value in the map's key order except signvalue and islogin, then
	 * APP_KEY again, and signs that string with DesProxy. Example: with a TreeMap {acid=9999,
	 * price=5} the input is key + "9999" + "5" + key.
	 */
	private static String buildSign(Context context, Map map) {
		String str1 = readMetaData("APP_KEY", context);
		String str2 = "appKey: " + str1;
		StringBuilder localStringBuilder = new StringBuilder();
		localStringBuilder.append(str1);
		Iterator localIterator = map.keySet().iterator();

		while (localIterator.hasNext()) {
			String str3 = (String) localIterator.next();
			String str4 = "key: " + str3 + "   value: " + map.get(str3);
			if (!str3.equals("signvalue")) {
				if (str3.equals("islogin"))
					continue;
				localStringBuilder.append("" + map.get(str3));
			}
		}

		localStringBuilder.append(str1);
		String str5 = "sb: " + localStringBuilder.toString();
		return DesProxy.sign(localStringBuilder.toString());
	}

	/**
	 * Drops the first two characters; an empty or null input yields null.
	 */
	private static String trimPrefix(String paramString) {
		String str = null;
		if (!TextUtils.isEmpty(paramString))
			str = paramString.substring(2);
		return str;
	}

	/**
	 * String.valueOf turns a missing meta-data entry into the text "null"; an unknown package
	 * yields null.
	 */
	private static String readMetaData(String paramString, Context context) {
		String str = null;
		try {
			String packageName = context.getPackageName();
			PackageManager packageManager = context.getPackageManager();
			ApplicationInfo appInfo = packageManager.getApplicationInfo(
					packageName, 128);
			str = String.valueOf(appInfo.metaData.get(paramString));
			return str;
		} catch (PackageManager.NameNotFoundException localNameNotFoundException) {
			localNameNotFoundException.toString();
		}

		return str;
	}

	public static void getUrlParamString(String acid, Context context) {
		SharedPreferences localSharedPreferences = context.getSharedPreferences(
				"elraria_pay_temp_file", 0);
		SharedPreferences.Editor localEditor = localSharedPreferences.edit();
		sortedParams = new TreeMap(localSharedPreferences.getAll());
		String str1 = "acid = " + acid;
		String str2 = "getUrlParamString ParamMap = " + sortedParams;

		// acid goes into both the map and the editor, so the signature covers it and later readers
		// of the file see it.
		if (!TextUtils.isEmpty(acid)) {
			sortedParams.put("acid", acid);
			localEditor.putString("acid", acid);
		} else {
			sortedParams.put("acid", "9999");
			localEditor.putString("acid", "9999");
		}

		Iterator localIterator = sortedParams.keySet().iterator();
		String str3;

		while (localIterator.hasNext()) {
			str3 = (String) localIterator.next();
			if ("exorderno".equals(str3)) {
				String str4 = ""+ sortedParams.get(str3);
				if (!TextUtils.isEmpty(str4)) {
					int n = str4.length();
				}
			}
		}

		// The signature is computed after acid is set, and a single commit writes both values.
		localEditor.putString("signvalue", buildSign(context, sortedParams));
		localEditor.commit();
	}

	/**
	 * Returns false when either argument is empty; otherwise the decrypted text must begin with
	 * exOrderNo.
	 */
	public static boolean isLegalSign(String signValue, String exOrderNo, Context context) {
		String str1 = null;
		if ((!TextUtils.isEmpty(signValue))
				&& (!TextUtils.isEmpty(exOrderNo))) {
			String str2 = readMetaData("APP_RESP_PKEY", context);
			String str3 = readMetaData("APP_MOD_KEY", context);
			str1 = DesProxy.decrypt(signValue, trimPrefix(str2), trimPrefix(str3));
			String str4 = "exOrderNo: " + exOrderNo + " value:" + str1
					+ " signValue: " + signValue;
			if ((!TextUtils.isEmpty(exOrderNo))
					&& (str1.startsWith(exOrderNo)))
				return true;
			return false;
		}

		return false;
	}
}
