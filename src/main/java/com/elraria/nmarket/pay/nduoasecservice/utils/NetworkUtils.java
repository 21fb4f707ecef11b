package com.elraria.nmarket.pay.nduoasecservice.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Device, network and small-file helpers. The string getters never return null.
 */
public final class NetworkUtils {
	private static TelephonyManager tm(Context c) {
		return (TelephonyManager) c.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public static String getDeviceId(Context c) {
		String id = null;
		try {
			id = tm(c).getDeviceId();
		} catch (Exception e) {
		}
		if (id == null || id.length() == 0)
			id = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String getTerminalId(Context c) {
		return getDeviceId(c);
	}

	public static String getImsi(Context c) {
		String s = null;
		try {
			s = tm(c).getSubscriberId();
		} catch (Exception e) {
		}
		return s == null ? "" : s;
	}

	public static String getSubscriberId(Context c) {
		return getImsi(c);
	}

	public static String getSimId(Context c) {
		return getImsi(c);
	}

	public static String getMacAddress(Context c) {
		String s = null;
		try {
			s = ((WifiManager) c.getApplicationContext().getSystemService(Context.WIFI_SERVICE))
					.getConnectionInfo().getMacAddress();
		} catch (Exception e) {
		}
		return s == null ? "" : s;
	}

	public static String getResolution(Context c) {
		DisplayMetrics m = c.getResources().getDisplayMetrics();
		return m.widthPixels + "x" + m.heightPixels;
	}

	public static String getModel() {
		return Build.MODEL;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static boolean isNetworkAvailable(Context c) {
		NetworkInfo ni = ((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		return ni != null && ni.isConnected();
	}

	public static boolean isNetworkConnected(Context c) {
		return isNetworkAvailable(c);
	}

	/** a China Mobile IMSI */
	public static boolean isChinaMobileImsi(String imsi) {
		return imsi != null && (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007"));
	}

	public static boolean isValidSubscriber(String imsi) {
		return isChinaMobileImsi(imsi);
	}

	/** application meta-data as a string, null when absent */
	public static String getMetaData(Context c, String key) {
		try {
			ApplicationInfo ai = c.getPackageManager().getApplicationInfo(c.getPackageName(),
					PackageManager.GET_META_DATA);
			Object v = ai.metaData == null ? null : ai.metaData.get(key);
			return v == null ? null : String.valueOf(v);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** writes content to the private file name */
	public static void writeFlag(String content, String name, Context c) {
		try {
			OutputStream out = c.openFileOutput(name, Context.MODE_PRIVATE);
			out.write(content.getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
		}
	}

	/** the private file name's content, null when there is none */
	public static String readFlag(Context c, String name) {
		try {
			InputStream in = c.openFileInput(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[512];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	/** yyyyMMddHHmmss gives yyyy-MM-dd */
	public static String formatDate(String s) {
		if (s == null || s.length() < 8)
			return "";
		return s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + s.substring(6, 8);
	}

	/** yyyyMMddHHmmss gives HH:mm:ss */
	public static String formatTime(String s) {
		if (s == null || s.length() < 14)
			return "";
		return s.substring(8, 10) + ":" + s.substring(10, 12) + ":" + s.substring(12, 14);
	}

	/** "start|end" period: the start as a date */
	public static String formatStartDate(String period) {
		return period == null ? "" : formatDate(period.split("\\|")[0]);
	}

	public static String formatEndDate(String period) {
		if (period == null)
			return "";
		String[] a = period.split("\\|");
		return formatDate(a[a.length - 1]);
	}
}
