package com.calmeto.android.common.drawable;

import java.io.FileOutputStream;

import android.content.Context;

/** Keeps a value in a private file named by its key. */
public final class StorageUtil {
	private static StorageUtil instance = new StorageUtil();

	public static StorageUtil getInstance() {
		return instance;
	}

	public static void putString(Context context, String name, String value) {
		try {
			FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE);
			out.write(value == null ? new byte[0] : value.getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
