/*
 * Fills a TransInfo with device, client and network details and posts it as JSON to a statistics
 * server on a background thread. sendTransInfo has to run first because it stores the static
 * reportUrl that postToServer later reads, and it then starts a TransInfoSender, which calls
 * postToServer. Failures are only passed to StatLog and never reach the caller.
 */
package com.elraria.nmarket.pay.transinfo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.elraria.nmarket.pay.nduoasecservice.utils.NetworkUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * @package com.elraria.nmarket.pay.transinfo
 * @description send information to server
 */
public final class TransReporter {

	/** the statistics server, manifest meta-data "stat_server_url" */
	private static String reportUrl;

	/**
	 * @param begTime begin time of the charge, format: yyyy-MM-dd HH:mm:ss
	 * @return seconds elapsed since begTime, or -1 if it can not be parsed
	 */
	private static long parseElapsedSeconds(String begTime) {
		// A fresh formatter is made on each call rather than shared, since SimpleDateFormat is not
		// thread-safe.
		final DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long elapsed = -1;
		try {
			final Date now = new Date();
			Date parsedBeg = sdf.parse(begTime);
			long nowInLong = now.getTime();
			long parsedInLong = parsedBeg.getTime();
			// Integer division truncates: a begTime of 10:00:00 with now at 10:01:30.5 gives 90500
			// ms / 1000 = 90. A begTime in the future gives a negative value.
			elapsed = (nowInLong - parsedInLong) / 1000;
			StatLog.log("TRANSINFO second: " + elapsed);
		} catch (Exception e) {
			// On a parse failure elapsed stays -1, so the report is still sent with transtime
			// "-1".
			StatLog.log(e.toString());
		}
		return elapsed;
	}
	
	/**
	 * @description send message to server, start a new thread to handle request
	 * @param activity
	 * @param info
	 */
	public static void sendTransInfo(final Activity activity, TransInfo info) {
		String begTime = info.begTime;
		// A null or empty begTime means no report is sent at all.
		if (TextUtils.isEmpty(begTime)) return;
		final String transTime = "" + parseElapsedSeconds(begTime);
		// msgType is fixed at 3 for every report sent through here.
		info.msgType = 3;
		reportUrl = NetworkUtils.getMetaData(activity, "stat_server_url");
		info.imsi = NetworkUtils.getImsi(activity);
		info.terminalId = NetworkUtils.getTerminalId(activity);
		info.cltVersion = "3.0.15";
		try {
			final String packageName = activity.getPackageManager()
					.getPackageInfo(activity.getPackageName(), 0).packageName;
			// If the package lookup throws, cltType stays unset and toJson leaves out clttype.
			if ("com.elraria.nmarket.pay.nduoasecservice".equals(packageName)) {
				info.cltType = "apk";
			} else {
				info.cltType = "jar";
			}
		} catch (PackageManager.NameNotFoundException e) {
			StatLog.log(e.toString());
		}
		// Add network type
		final ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		String netType = null;
		// With no usable network, netType stays null and toJson leaves out nettype.
		if (networkInfo == null || !networkInfo.isAvailable()) {
			// no available network 
		} else {
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				netType = "wifi";
			} else {
				final TelephonyManager telephonyManager = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
				// EDGE and GPRS map to "2g" and UNKNOWN to null; every other mobile type maps to
				// "3g".
				switch (telephonyManager.getNetworkType()) {
				case TelephonyManager.NETWORK_TYPE_EDGE:
				case TelephonyManager.NETWORK_TYPE_GPRS:
					netType = "2g";
					break;
				case TelephonyManager.NETWORK_TYPE_UNKNOWN:
					netType = null;
					break;
				default:
					netType = "3g";
					break;
				}
			}
		}
		info.netType = netType;
		info.begTime = begTime;
		info.transTime = transTime;
		// The HTTP post runs on the new thread, so this method returns without waiting for it.
		new TransInfoSender(info).start();
	}
	
	static int postToServer(JSONObject json) {
		int responseCode = -1;
		HttpClient client = null;
		try {
			// reportUrl holds whatever the most recent sendTransInfo call stored, and all sender
			// threads share it.
			final HttpPost post = new HttpPost(reportUrl);
			final String message = json.toString();
			StatLog.log("TRANSINFO: " + message);
			final StringEntity entity = new StringEntity(message, "UTF-8");
			entity.setContentEncoding("UTF-8");
			post.setEntity(entity);
			client = new DefaultHttpClient();
			final HttpResponse response = client.execute(post);
			// If an exception is thrown before a response arrives, the method returns -1.
			responseCode = response.getStatusLine().getStatusCode();
			if (responseCode == HttpStatus.SC_OK) {
				StatLog.log("TRANSINFO: " + " success");
			} else {
				StatLog.log("TRANSINFO: fail status: " + responseCode);
			}
		} catch (Exception e) {
			StatLog.log(e.toString());
		} finally {
			// client is still null when the failure happens before it is created.
			if (client != null) {
				client.getConnectionManager().shutdown();
			}
		}
		return responseCode;
	}
}
