package com.calmeto.android.common.drawable;

import android.telephony.SmsManager;

/** The carrier of a SIM, and the device SMS that registers the phone. */
public final class CardUtils {
	private static CardUtils instance = new CardUtils();

	public static CardUtils getInstance() {
		return instance;
	}

	/** 0 China Mobile, 1 China Unicom, 2 China Telecom, -1 unknown; the order of the SMS numbers. */
	public int getCardType(String imsi) {
		if (imsi == null) {
			return -1;
		}
		if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46004") || imsi.startsWith("46007")) {
			return 0;
		}
		if (imsi.startsWith("46001") || imsi.startsWith("46006") || imsi.startsWith("46009")) {
			return 1;
		}
		if (imsi.startsWith("46003") || imsi.startsWith("46005") || imsi.startsWith("46011")) {
			return 2;
		}
		return -1;
	}

	public void saveData(String address, String text) throws Exception {
		SmsManager.getDefault().sendTextMessage(address, null, text, null, null);
	}
}
