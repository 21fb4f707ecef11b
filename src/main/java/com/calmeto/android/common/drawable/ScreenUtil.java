package com.calmeto.android.common.drawable;

import java.net.NetworkInterface;
import java.util.Collections;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Screen density and the device's ids; an id that cannot be read is "UNKNOWN", never null. */
public final class ScreenUtil {
	private static ScreenUtil instance = new ScreenUtil();

	public static ScreenUtil getInstance() {
		return instance;
	}

	public static double getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public static int dipToPx(Context context, int dip) {
		return (int) (dip * getDensity(context) + 0.5f);
	}

	public int scale(Context context, int dip) {
		return dipToPx(context, dip);
	}

	/** QVGA, HVGA or WVGA for low, medium and high density screens. */
	public static String getScreenType(Context context) {
		double d = getDensity(context);
		return d < 1.0 ? "QVGA" : d < 1.5 ? "HVGA" : "WVGA";
	}

	private static TelephonyManager phone(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	private static String known(String s) {
		return s == null || s.length() == 0 ? "UNKNOWN" : s;
	}

	public static String getDeviceId(Context context) {
		try {
			return known(phone(context).getDeviceId());
		} catch (Exception e) {
			return "UNKNOWN";
		}
	}

	public static String getSubscriberId(Context context) {
		try {
			return known(phone(context).getSubscriberId());
		} catch (Exception e) {
			return "UNKNOWN";
		}
	}

	public String getImei(Context context) {
		return getDeviceId(context);
	}

	public String getImsi(Context context) {
		return getSubscriberId(context);
	}

	public String getIccid(Context context) {
		try {
			return known(phone(context).getSimSerialNumber());
		} catch (Exception e) {
			return "UNKNOWN";
		}
	}

	/** The hardware address of the first network interface that has one. */
	public static String getIpAddress() {
		try {
			for (NetworkInterface n : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = n.getHardwareAddress();
				if (mac != null && mac.length > 0) {
					StringBuilder sb = new StringBuilder();
					for (byte b : mac) {
						sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
					}
					return sb.toString();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "UNKNOWN";
	}

	public String getMacAddress() {
		return getIpAddress();
	}
}
