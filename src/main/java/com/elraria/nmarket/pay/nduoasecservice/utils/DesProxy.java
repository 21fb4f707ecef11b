package com.elraria.nmarket.pay.nduoasecservice.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Digest, DES and RSA helpers of the pay protocol. Texts and keys travel as hex.
 */
public final class DesProxy {
	private static int seq;

	private static String hex(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < b.length; i++)
			sb.append(Integer.toHexString((b[i] & 0xff) | 0x100).substring(1));
		return sb.toString();
	}

	private static byte[] unhex(String s) {
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++)
			b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		return b;
	}

	/** MD5 hex of the text */
	public static String digest(String s) {
		try {
			return hex(MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8")));
		} catch (Exception e) {
			return "";
		}
	}

	public static String sign(String s) {
		return digest(s);
	}

	public static String hash(String s) {
		return digest(s);
	}

	private static byte[] des(int mode, byte[] data, String key) throws Exception {
		byte[] k = new byte[8];
		System.arraycopy(MessageDigest.getInstance("MD5").digest((key == null ? "" : key).getBytes("UTF-8")), 0, k, 0, 8);
		Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
		c.init(mode, new SecretKeySpec(k, "DES"));
		return c.doFinal(data);
	}

	/** DES with the given key; "" when it fails */
	public static String encrypt(String s, String key) {
		try {
			return hex(des(Cipher.ENCRYPT_MODE, s.getBytes("UTF-8"), key));
		} catch (Exception e) {
			return "";
		}
	}

	public static String a(String s, String key) {
		return encrypt(s, key);
	}

	public static String decrypt(String s, String key) {
		try {
			return new String(des(Cipher.DECRYPT_MODE, unhex(s), key), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/** RSA: text^exp mod modulus, exponent and modulus in hex */
	public static String sign(String s, String privKey, String modulus) {
		try {
			return new BigInteger(1, s.getBytes("UTF-8")).modPow(new BigInteger(privKey, 16), new BigInteger(modulus, 16))
					.toString(16);
		} catch (Exception e) {
			return "";
		}
	}

	/** the text signed by sign(); "" when it cannot be recovered */
	public static String decrypt(String sig, String pubKey, String modulus) {
		try {
			byte[] b = new BigInteger(sig, 16).modPow(new BigInteger(pubKey, 16), new BigInteger(modulus, 16))
					.toByteArray();
			return new String(b, "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}

	/** login content: the session key under the registered key and serial, so the server can use it */
	public static String c(String payKey, String appKey, String serial) {
		return encrypt(payKey, appKey + "|" + serial);
	}

	public static String decryptSign(String sign, String seed, String iv) {
		return decrypt(sign.trim(), seed + iv);
	}

	public static String decryptSignWithCode(String sign, int code) {
		return decrypt(sign.trim(), String.valueOf(code));
	}

	/** a new key index */
	public static int generateKey() {
		return 1 + new Random().nextInt(9999);
	}

	public static KeyInfo a() {
		return new KeyInfo(AppConfig.getInstance().getKey(), seq);
	}

	/** the next key sequence number */
	public static int b() {
		return ++seq;
	}

	public static DeviceInfo c() {
		android.content.Context ctx = AppConfig.getInstance().context;
		return new DeviceInfo(NetworkUtils.getImsi(ctx), NetworkUtils.getDeviceId(ctx), NetworkUtils.getMacAddress(ctx));
	}
}
