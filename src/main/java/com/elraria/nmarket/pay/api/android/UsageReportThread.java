package com.elraria.nmarket.pay.api.android;

import com.elraria.nmarket.pay.api.android.statistics.AppInfo;
import com.elraria.nmarket.pay.transinfo.StatLog;

/** posts the usage time report */
final class UsageReportThread extends Thread {
	final StatictiscManager manager;
	final AppInfo info;

	UsageReportThread(StatictiscManager manager, AppInfo info) {
		this.manager = manager;
		this.info = info;
	}

	@Override
	public void run() {
		try {
			StatictiscManager.postJson(info.getJSONObject(), "USAGE");
		} catch (Exception e) {
			StatLog.log(e.toString());
		}
	}
}
