package com.elraria.nmarket.pay.api.android;

import com.elraria.nmarket.pay.api.android.statistics.AppInfo;
import com.elraria.nmarket.pay.transinfo.StatLog;

/** posts the app start report */
final class AppInfoReportThread extends Thread {
	final StatictiscManager manager;
	final AppInfo info;

	AppInfoReportThread(StatictiscManager manager, AppInfo info) {
		this.manager = manager;
		this.info = info;
	}

	@Override
	public void run() {
		try {
			StatictiscManager.postJson(info.getJSONObject(), "APPINFO");
		} catch (Exception e) {
			StatLog.log(e.toString());
		}
	}
}
