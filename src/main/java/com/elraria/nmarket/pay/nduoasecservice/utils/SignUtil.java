package com.elraria.nmarket.pay.nduoasecservice.utils;

import java.security.SecureRandom;

public final class SignUtil {
	/** a random 16-digit hex session key */
	public static String generateKey() {
		byte[] b = new byte[8];
		new SecureRandom().nextBytes(b);
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < b.length; i++)
			sb.append(Integer.toHexString((b[i] & 0xff) | 0x100).substring(1));
		return sb.toString();
	}
}
