package com.elraria.nmarket.pay.nduoasecservice.utils;

import android.content.Context;

/**
 * Looks resources up by type and name in the host application's package.
 */
public final class ResourceUtil {
	public static int getIdentifier(Context c, String type, String name) {
		if (type.length() == 0) type = "id"; // the adapters pass "" for view ids
		return c.getResources().getIdentifier(name, type, c.getPackageName());
	}

	public static int getResId(Context c, String type, String name) {
		return getIdentifier(c, type, name);
	}

	public static int getResourceId(Context c, String type, String name) {
		return getIdentifier(c, type, name);
	}

	public static int getId(Context c, String type, String name) {
		return getIdentifier(c, type, name);
	}
}
