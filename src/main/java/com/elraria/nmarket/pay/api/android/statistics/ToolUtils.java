package com.elraria.nmarket.pay.api.android.statistics;

import android.content.Context;

import com.elraria.nmarket.pay.nduoasecservice.utils.NetworkUtils;

/**
 * Terminal data and the statistics' private flag files.
 */
public final class ToolUtils {
	public static String getTerminalId(Context c) {
		return NetworkUtils.getTerminalId(c);
	}

	public static String getAppVersionName(Context c) {
		try {
			return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static String readFile(Context c, String name) {
		return NetworkUtils.readFlag(c, name);
	}

	public static String readFileFromCache(Context c, String name) {
		return NetworkUtils.readFlag(c, name);
	}

	public static void writeFileFromCache(String content, String name, Context c) {
		NetworkUtils.writeFlag(content, name, c);
	}

	public static void cleanFileFromCache(String name, Context c) {
		c.deleteFile(name);
	}
}
