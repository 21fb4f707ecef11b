package com.calmeto.android.biz.service;

import android.content.Context;
import android.content.pm.PackageManager;

/** The fast-pay gateway's address, from the manifest meta-data "com.calmeto.gateway". */
public final class ApiConstants {
	public static String SERVER_URL, SERVICE_URL, BASE_URL, ENDPOINT, PAY_SERVICE, serverUrl,
			BIND_ACCOUNT_URL, KEY_REQUEST_URL, CONFIG_URL;

	public static void init(Context context) {
		String url = null;
		try {
			url = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData.getString("com.calmeto.gateway");
		} catch (Exception e) {
			e.printStackTrace();
		}
		SERVER_URL = SERVICE_URL = BASE_URL = ENDPOINT = PAY_SERVICE = serverUrl = BIND_ACCOUNT_URL = url + "pay";
		KEY_REQUEST_URL = url + "key";
		CONFIG_URL = url + "config";
	}
}
