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
	public static String mChannel = "";
	/** the statistics server, manifest meta-data "stat_server_url" */
	static String statUrl;
	int locateCount = 0;
	Activity activity;
	AppInfo appInfo;
	LocationClient locationClient;
	String channel;
	ServiceConnection connection = new ChannelServiceConnection(this);

	Handler handler = new StatictiscHandler(this);

	void reportAppStart(Activity paramActivity, String paramString)
	{
		this.appInfo = new AppInfo();
		this.appInfo.msgtype = 2;
		this.appInfo.terminalid = ToolUtils.getTerminalId(paramActivity);
		this.appInfo.waresid = paramString;
		this.appInfo.begtime = DateUtil.getCurrentTime();
		this.appInfo.appversion = ToolUtils.getAppVersionName(paramActivity);
		this.appInfo.appuseseq = DesProxy.sign(this.appInfo.waresid + this.appInfo.terminalid + this.appInfo.begtime);
		this.appInfo.channelid = mChannel;
		this.appInfo.area = "";
		try
		{
			String str2 = this.appInfo.getJSONObject().toString();
			ToolUtils.cleanFileFromCache("app_flag", paramActivity);
			ToolUtils.writeFileFromCache(str2, "app_flag", paramActivity);
		}
		catch (Exception localException) {
			StatLog.log(localException.toString());
		}
		
		this.locationClient = new LocationClient(paramActivity);
		this.locationClient.closeGPS();
		this.locationClient.setTimeSpan(10000);
		this.locationClient.setCoorType("bd09ll");
		this.locationClient.setAddrType("detail");
		this.locationClient.setServiceMode(LocServiceMode.Immediat);
		this.locationClient.addRecerveListener(new LocationReceiveListener(this));
		this.locationClient.start();
		this.locateCount = 0;

		int i = this.locationClient.getLocation();
		// a non-zero result means no location request is pending, so report right away
		if (i != 0)
		{
			Message message = new Message();
			message.obj = this.appInfo;
			message.what = 1;
			this.handler.sendMessage(message);
		}
	}

	static int postJson(JSONObject json, String tag)
	{
		int i;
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
				i = response.getStatusLine().getStatusCode();  
			} finally {
				client.getConnectionManager().shutdown();
			}

			if (i == 200) {
				StatLog.log(tag + " success");
			} else {
				StatLog.log(tag + " fail status: " + i);
			}
		}
		catch (Exception ex) {
			StatLog.log(ex.toString());
			i = -1;
		}

		return i;
	}

	private static long elapsedSeconds(String paramString) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long l = -1L;
		try {
			Date now = new Date();
			Date begtime = format.parse(paramString);
			long begTime = begtime.getTime();
			long endTime = now.getTime();
			l = (endTime - begTime) / 1000L;
		} catch (Exception ex) {
			StatLog.log(ex.toString());
		}

		return l;
	}

	static String parseAddress(String paramString) {
		String str = "";
		try {
			JSONObject ob = new JSONObject(paramString);
			StatLog.log(paramString);
			JSONObject result = (JSONObject)ob.get("result");
			String error = (String)result.get("error");
			error = error.toString();
			if (error.equals("161")) {
				JSONObject content = (JSONObject)ob.get("content");
				JSONObject point = (JSONObject)content.get("point");
				String x = (String)point.get("x");
				String y = (String)point.get("y");
				str = x + "," + y;
				
				return str;
			}

		}
		catch (Exception ex)
		{
			StatLog.log(ex.toString());
		}
		return str;
	}

	final void reportHardwareFlag(Activity activity) {
		String str = ToolUtils.readFile(activity, "terminal_hard_flag");
		String decoded = str != null ? StringCodec.decode(str) : "";

		if ((TextUtils.isEmpty(str)) || (
				(!TextUtils.isEmpty(str)) 
				&& (!"terminal_hard_flag".equals(decoded))))
		{
			HardwareFlagThread localThread = new HardwareFlagThread(this, activity);
			localThread.start();
		}
	}

	final void bindChannel(String channel, Activity activity) {
		this.channel = channel;
		this.activity = activity;
		mChannel = "";
		PackageManager localPackageManager = activity.getPackageManager();
		Intent localIntent = new Intent("com.elraria.channel.service");
		List localList = localPackageManager.queryIntentServices(localIntent, 0);
		int size = localList.size();
		String str = "size: " + size;
		StatLog.log(str);
		if (size > 0) {
			StatLog.log("has acme market");
			localIntent = new Intent("com.elraria.channel.service");
			activity.bindService(localIntent, connection, 1);
		} else {
			reportAppStart(activity, channel);
		}
	}

	final void reportSoftwareFlag(Activity activity) {
		String str = ToolUtils.readFile(activity, "terminal_soft_flag");
		boolean bool = true;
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
					bool = false;
			}
			if (!bool)
				return;
		}

		SoftwareFlagThread localThread = new SoftwareFlagThread(this, activity);
		localThread.start();
	}

	final void reportUsage(Activity activity) {
		String str1 = ToolUtils.readFileFromCache(activity, "app_flag");
		if (!TextUtils.isEmpty(str1)) {
			AppInfo localAppInfo = new AppInfo();
			localAppInfo.parseJson(str1);
			String str2 = localAppInfo.begtime;
			if (!TextUtils.isEmpty(str2)) {
				long time = elapsedSeconds(str2);
				localAppInfo.usetime = ((int)time);
				localAppInfo.begtime = null;
				UsageReportThread localThread = new UsageReportThread(this, localAppInfo);
				localThread.start();
			}
		}
	}
}
