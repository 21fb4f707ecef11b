package com.elraria.nmarket.pay.nduoasecservice.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class NumberFormatUtils {
	/** 1250 cents, "元" gives "12.5元" */
	public static String formatPrice(int cents, String unit) {
		return trimTrailingZeros(String.format("%d.%02d", cents / 100, cents % 100)) + unit;
	}

	public static String formatWithUnit(int cents, String unit) {
		return formatPrice(cents, unit);
	}

	public static String format(int cents, String unit) {
		return formatPrice(cents, unit);
	}

	/** "50.00" gives "50", "12.50" gives "12.5" */
	public static String trimTrailingZeros(String s) {
		if (s == null || s.indexOf('.') < 0)
			return s;
		s = s.replaceAll("0+$", "");
		return s.endsWith(".") ? s.substring(0, s.length() - 1) : s;
	}

	/** "50.00" gives "50", "12.50" and "100" stay as they are */
	public static String dropZeroFraction(String s) {
		return s.replaceFirst("[.,]0+$", "");
	}

	public static String getTimestamp() {
		return DateUtil.getCurrentTime();
	}

	/** yyyyMMddHH */
	public static String getCurrentHour() {
		return new SimpleDateFormat("yyyyMMddHH").format(new Date());
	}

	public static String getClientFlag() {
		return getCurrentHour();
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
