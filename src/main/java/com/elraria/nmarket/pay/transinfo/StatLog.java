package com.elraria.nmarket.pay.transinfo;

import android.util.Log;

/**
 * @package com.elraria.nmarket.pay.transinfo
 * @description log for pay statistics
 */
public final class StatLog {
	private static boolean enabled = false;
	
	public static void log(String message) {
		if (enabled) {
			Log.e("payStatistics", "+++++++" + message);
		}
	}
}
