package com.elraria.nmarket.pay.nduoasecservice.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtil {
	/** now as yyyy-MM-dd HH:mm:ss */
	public static String getCurrentTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
