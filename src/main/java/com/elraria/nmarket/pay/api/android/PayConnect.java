/*
 * Public entry for the host app: each getInstance call builds a fresh instance and copies the
 * statistics server URL from manifest meta-data into StatictiscManager. init sends the hardware
 * and software flag reports and starts the channel lookup. exit sends the usage report.
 */
package com.elraria.nmarket.pay.api.android;

import android.app.Activity;

import com.elraria.nmarket.pay.nduoasecservice.utils.NetworkUtils;

public class PayConnect {
	private Activity activity;

	private static PayConnect instance = null;

	public static synchronized PayConnect getInstance(Activity activity) {
		// Every call replaces the earlier instance, so the latest activity is the one used.
		instance = null;
		return instance = new PayConnect(activity);
	}

	private PayConnect(Activity activity) {
		this.activity = activity;
		StatictiscManager.statUrl = NetworkUtils.getMetaData(activity, "stat_server_url");
	}

	public void exit() {
		new StatictiscManager().reportUsage(activity);
	}

	public void init(String channel) {
		StatictiscManager manager = new StatictiscManager();
		manager.reportHardwareFlag(activity);
		manager.reportSoftwareFlag(activity);

		manager.bindChannel(channel, activity);
	}
}
