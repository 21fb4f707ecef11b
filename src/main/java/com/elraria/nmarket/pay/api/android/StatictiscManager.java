/*
 * Gathers device and app-usage statistics and posts them as JSON. bindChannel starts the flow:
 * when a channel service is installed, it binds to it and lets ChannelServiceConnection fill
 * mChannel; otherwise it calls reportAppStart directly. That method caches an app-start record and
 * requests a location, and the listener or this method hands the record to the handler.
 * reportHardwareFlag and reportSoftwareFlag start their threads only when their flag files show a
 * report is due, and reportUsage turns the cached record into a usage report.
 */
package com.elraria.nmarket.pay.api.android;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.baidu.location.LocServiceMode;
import com.baidu.location.LocationClient;
import com.elraria.nmarket.pay.api.android.statistics.AppInfo;
import com.elraria.nmarket.pay.api.android.statistics.ToolUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.DateUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.elraria.nmarket.pay.transinfo.StatLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.json.JSONObject;

import lib.codec.text.StringCodec;

public class StatictiscManager
{
	/**
	 * Static, so it is shared by every manager and read by PayProxyActivity; bindChannel resets it
	 * to "".
	 */
	public static String mChannel = "";
	/** the statistics server, manifest meta-data "stat_server_url" */
	static String statUrl;
	/**
	 * Number of location callbacks since the last reportAppStart.
	 */
	int locateCount = 0;
	Activity activity;
	AppInfo appInfo;
	LocationClient locationClient;
	String channel;
	/**
	 * The connection and the handler both keep a reference to this manager and read and write its
	 * package-private fields.
	 */
	ServiceConnection connection = new ChannelServiceConnection(this);

	/**
	 * Created with the constructing thread's looper, so that thread must have one.
	 */
	Handler handler = new StatictiscHandler(this);

	/**
	 * Builds the app-start record: msgtype 2, terminal id, the given wares id, start time, app
	 * version and mChannel as it is now. appuseseq is signed from wares id + terminal id + start
	 * time. The record is cached as JSON under "app_flag" for reportUsage, then a location request
	 * is started whose result may fill area before the record is reported.
	 */
	void reportAppStart(Activity activity, String waresId)
	{
		this.appInfo = new AppInfo();
		this.appInfo.msgtype = 2;
		this.appInfo.terminalid = ToolUtils.getTerminalId(activity);
		this.appInfo.waresid = waresId;
		this.appInfo.begtime = DateUtil.getCurrentTime();
		this.appInfo.appversion = ToolUtils.getAppVersionName(activity);
		this.appInfo.appuseseq = DesProxy.sign(this.appInfo.waresid + this.appInfo.terminalid + this.appInfo.begtime);
		this.appInfo.channelid = mChannel;
		this.appInfo.area = "";
		try
		{
			String json = this.appInfo.getJSONObject().toString();
			// The old record is cleared first so the cache holds only this start; a failure is
			// only logged, and the location step still runs.
			ToolUtils.cleanFileFromCache("app_flag", activity);
			ToolUtils.writeFileFromCache(json, "app_flag", activity);
		}
		catch (Exception e) {
			StatLog.log(e.toString());
		}
		
		this.locationClient = new LocationClient(activity);
		this.locationClient.closeGPS();
		this.locationClient.setTimeSpan(10000);
		this.locationClient.setCoorType("bd09ll");
		this.locationClient.setAddrType("detail");
		this.locationClient.setServiceMode(LocServiceMode.Immediat);
		this.locationClient.addRecerveListener(new LocationReceiveListener(this));
		this.locationClient.start();
		// Reset before the request so LocationReceiveListener's limit of two callbacks counts from
		// this request.
		this.locateCount = 0;

		int requestResult = this.locationClient.getLocation();
		// a non-zero result means no location request is pending, so report right away
		if (requestResult != 0)
		{
			Message message = new Message();
			message.obj = this.appInfo;
			message.what = 1;
			this.handler.sendMessage(message);
		}
	}

	/**
	 * Posts the JSON to statUrl as a UTF-8 body and returns the HTTP status code. Any exception,
	 * including one from a null or malformed URL, is logged and gives -1. The client's connection
	 * manager is shut down whether execute returns or throws; tag appears only in log lines.
	 */
	static int postJson(JSONObject json, String tag)
	{
		int status;
		try {
			BasicHttpParams params = new BasicHttpParams();
			params.setParameter("charset", "UTF-8");
			HttpPost post = new HttpPost(statUrl);
			post.addHeader("Content-Type", "application/json");
			post.addHeader("charset", "UTF-8");

			StatLog.log(tag + " " + json.toString());
			StringEntity entity = new StringEntity(json.toString(), "UTF-8");
			entity.setContentEncoding("UTF-8");

			post.setEntity(entity);
			DefaultHttpClient client = new DefaultHttpClient(params);
			try {
				HttpResponse response = client.execute(post);
				status = response.getStatusLine().getStatusCode();  
			} finally {
				client.getConnectionManager().shutdown();
			}

			if (status == 200) {
				StatLog.log(tag + " success");
			} else {
				StatLog.log(tag + " fail status: " + status);
			}
		}
		catch (Exception ex) {
			StatLog.log(ex.toString());
			status = -1;
		}

		return status;
	}

	/**
	 * Seconds from a "yyyy-MM-dd HH:mm:ss" time to now, using integer division: 90.5 s gives 90.
	 * An unparsable string gives -1, and a future time gives a negative value.
	 */
	private static long elapsedSeconds(String time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long l = -1L;
		try {
			Date now = new Date();
			Date begtime = format.parse(time);
			long begTime = begtime.getTime();
			long endTime = now.getTime();
			l = (endTime - begTime) / 1000L;
		} catch (Exception ex) {
			StatLog.log(ex.toString());
		}

		return l;
	}

	/**
	 * Returns "x,y" from content.point only when result.error is the string "161". Any other
	 * error, a missing key or a non-string value returns "". Example: x "116.3" and y "39.9" give
	 * "116.3,39.9".
	 */
	static String parseAddress(String json) {
		String address = "";
		try {
			JSONObject ob = new JSONObject(json);
			StatLog.log(json);
			JSONObject result = (JSONObject)ob.get("result");
			String error = (String)result.get("error");
			error = error.toString();
			if (error.equals("161")) {
				JSONObject content = (JSONObject)ob.get("content");
				JSONObject point = (JSONObject)content.get("point");
				String x = (String)point.get("x");
				String y = (String)point.get("y");
				address = x + "," + y;
				
				return address;
			}

		}
		catch (Exception ex)
		{
			StatLog.log(ex.toString());
		}
		return address;
	}

	/**
	 * Starts HardwareFlagThread when the flag file is empty, or when its decoded content is not
	 * the literal "terminal_hard_flag".
	 */
	final void reportHardwareFlag(Activity activity) {
		String hardFlag = ToolUtils.readFile(activity, "terminal_hard_flag");
		String decoded = hardFlag != null ? StringCodec.decode(hardFlag) : "";

		if ((TextUtils.isEmpty(hardFlag)) || (
				(!TextUtils.isEmpty(hardFlag)) 
				&& (!"terminal_hard_flag".equals(decoded))))
		{
			HardwareFlagThread thread = new HardwareFlagThread(this, activity);
			thread.start();
		}
	}

	/**
	 * Stores channel and activity for ChannelServiceConnection and clears mChannel, so a failed
	 * lookup reports "". In bindService, flag 1 is Context.BIND_AUTO_CREATE.
	 */
	final void bindChannel(String channel, Activity activity) {
		this.channel = channel;
		this.activity = activity;
		mChannel = "";
		PackageManager packageManager = activity.getPackageManager();
		Intent intent = new Intent("com.elraria.channel.service");
		List services = packageManager.queryIntentServices(intent, 0);
		int size = services.size();
		String str = "size: " + size;
		StatLog.log(str);
		if (size > 0) {
			StatLog.log("has acme market");
			intent = new Intent("com.elraria.channel.service");
			activity.bindService(intent, connection, 1);
		} else {
			// With no matching service, the app-start report runs at once with mChannel empty.
			reportAppStart(activity, channel);
		}
	}

	/**
	 * The flag file holds a start time, and the thread runs when the file is empty or more than
	 * 604800 s (one week) have passed. For example, 700000 s elapsed means a report, while 600000
	 * s skips it. An unparsable time gives -1, which counts as not due.
	 */
	final void reportSoftwareFlag(Activity activity) {
		String str = ToolUtils.readFile(activity, "terminal_soft_flag");
		boolean due = true;
		if (!TextUtils.isEmpty(str)) {
			if (TextUtils.isEmpty(str))
				return;
			if (!TextUtils.isEmpty(str)) {
				str = StringCodec.decode(str);
				long useTime = elapsedSeconds(str);
				long timeValue = 7L * (3600L * 24L);
				str = "TERMINAL4SOFT useTime(default a week second 604800): " + useTime;
				StatLog.log(str);
				if (useTime <= timeValue)
					due = false;
			}
			if (!due)
				return;
		}

		SoftwareFlagThread thread = new SoftwareFlagThread(this, activity);
		thread.start();
	}

	/**
	 * When the cached app-start record has a start time, usetime is set to the elapsed seconds
	 * cast to int and begtime is cleared before the UsageReportThread starts. An empty cache or a
	 * missing start time sends nothing.
	 */
	final void reportUsage(Activity activity) {
		String cached = ToolUtils.readFileFromCache(activity, "app_flag");
		if (!TextUtils.isEmpty(cached)) {
			AppInfo usageInfo = new AppInfo();
			usageInfo.parseJson(cached);
			String begTime = usageInfo.begtime;
			if (!TextUtils.isEmpty(begTime)) {
				long time = elapsedSeconds(begTime);
				usageInfo.usetime = ((int)time);
				usageInfo.begtime = null;
				UsageReportThread thread = new UsageReportThread(this, usageInfo);
				thread.start();
			}
		}
	}
}
