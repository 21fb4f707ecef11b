package com.elraria.nmarket.pay.transinfo;

import org.json.JSONException;

/**
 * @package com.elraria.nmarket.pay.transinfo
 * @description send TransInfo to server in a new thread
 */
final class TransInfoSender extends Thread {
	
	final TransInfo info;
	
	TransInfoSender(TransInfo info) {
		this.info = info;
	}
	
	@Override
	public final void run() {
		try {
			TransReporter.postToServer(info.toJson());
		} catch (JSONException e) {
			StatLog.log(e.toString());
		}
	}
}
