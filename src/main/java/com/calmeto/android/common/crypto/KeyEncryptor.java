package com.calmeto.android.common.crypto;

import com.calmeto.android.common.drawable.Base64Util;

/** Seals a request's 3DES key under the session key of the key exchange. */
public final class KeyEncryptor {
	private static KeyEncryptor instance = new KeyEncryptor();

	public static KeyEncryptor getInstance() {
		return instance;
	}

	public String encrypt(String data, String key) throws Exception {
		return new String(Base64Util.encode(TripleDesCipher.getInstance().encryptString(key, data)));
	}
}
