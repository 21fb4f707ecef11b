package com.elraria.nmarket.pay.api.android;

import android.app.Activity;

import com.elraria.nmarket.pay.api.android.statistics.ToolUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.DateUtil;
import com.elraria.nmarket.pay.transinfo.StatLog;

import org.json.JSONObject;

import lib.codec.text.StringCodec;

/** posts the app's software data; after a success the flag file holds the time of it */
final class SoftwareFlagThread extends Thread {
	final StatictiscManager manager;
	final Activity activity;

	SoftwareFlagThread(StatictiscManager manager, Activity activity) {
		this.manager = manager;
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			JSONObject o = new JSONObject();
			o.put("msgtype", 1);
			o.put("terminalid", ToolUtils.getTerminalId(activity));
			o.put("packagename", activity.getPackageName());
			o.put("appversion", ToolUtils.getAppVersionName(activity));
			if (StatictiscManager.postJson(o, "TERMINAL4SOFT") == 200)
				ToolUtils.writeFileFromCache(StringCodec.encode(DateUtil.getCurrentTime()), "terminal_soft_flag", activity);
		} catch (Exception e) {
			StatLog.log(e.toString());
		}
	}
}
