package com.elraria.nmarket.pay.api.android;

import android.app.Activity;

import com.elraria.nmarket.pay.nduoasecservice.utils.NetworkUtils;

public class PayConnect {
	private Activity activity;

	private static PayConnect instance = null;

	public static synchronized PayConnect getInstance(Activity paramActivity) {
		instance = null;
		return instance = new PayConnect(paramActivity);
	}

	private PayConnect(Activity paramActivity) {
		activity = paramActivity;
		StatictiscManager.statUrl = NetworkUtils.getMetaData(paramActivity, "stat_server_url");
	}

	public void exit() {
		new StatictiscManager().reportUsage(activity);
	}

	public void init(String channel) {
		StatictiscManager localStatictiscManager = new StatictiscManager();
		localStatictiscManager.reportHardwareFlag(activity);
		localStatictiscManager.reportSoftwareFlag(activity);

		localStatictiscManager.bindChannel(channel, activity);
	}
}
