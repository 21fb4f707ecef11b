package com.elraria.nmarket.pay.api.android;

import android.app.Activity;

import com.elraria.nmarket.pay.api.android.statistics.ToolUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.NetworkUtils;
import com.elraria.nmarket.pay.transinfo.StatLog;

import org.json.JSONObject;

import lib.codec.text.StringCodec;

/** posts the terminal's hardware data once; the flag file is written after a success */
final class HardwareFlagThread extends Thread {
	final StatictiscManager manager;
	final Activity activity;

	HardwareFlagThread(StatictiscManager manager, Activity activity) {
		this.manager = manager;
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			JSONObject o = new JSONObject();
			o.put("msgtype", 0);
			o.put("terminalid", ToolUtils.getTerminalId(activity));
			o.put("model", NetworkUtils.getModel());
			o.put("osversion", NetworkUtils.getOsVersion());
			o.put("resolution", NetworkUtils.getResolution(activity));
			o.put("imsi", NetworkUtils.getImsi(activity));
			if (StatictiscManager.postJson(o, "TERMINAL4HARD") == 200)
				ToolUtils.writeFileFromCache(StringCodec.encode("terminal_hard_flag"), "terminal_hard_flag", activity);
		} catch (Exception e) {
			StatLog.log(e.toString());
		}
	}
}
