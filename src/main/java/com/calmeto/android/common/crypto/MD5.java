/*
 * Turns data into lowercase hex strings through MD5: a plain digest of a byte array, and a keyed
 * HMAC signature of a string under a secret. Both results pass through toHex. getInstance hands
 * out a single lazily created object that holds no state.
 */
package com.calmeto.android.common.crypto;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class MD5 {

	private static MD5 instance = null;
	
	public static MD5 getInstance(){
		if(instance == null){
			instance = new MD5();
		}
		return instance;
	}
	
	private MD5(){
		
	}
	
	public static final String ENCODE = "UTF-8";

	/**
	 * 签名
	 * @param message
     * 				待签名信息
	 * @param secret
     * 				密钥
	 * @return
	 * 				签名结果存放结果字符串
	 */
	public String hmacSign(String message, String secret) {
		// MD5 works on 64-byte blocks, so each pad is exactly one block long.
		int blocksize = 64;
		byte[] ipad = new byte[blocksize];
		byte[] opad = new byte[blocksize];
		byte[] keybytes = new byte[0];
		byte[] value = new byte[0];
		try {
			keybytes = secret.getBytes(ENCODE);
			value = message.getBytes(ENCODE);
		} catch (UnsupportedEncodingException e) {
			keybytes = secret.getBytes();
			value = message.getBytes();
		}
		// A key longer than 64 bytes makes this fill throw IllegalArgumentException. For a 3-byte
		// key, ipad becomes key[0..2] XOR 0x36 followed by 61 bytes of 0x36, and opad is built the
		// same way with 0x5c.
		Arrays.fill(ipad, keybytes.length, blocksize, (byte) 0x36);
		Arrays.fill(opad, keybytes.length, blocksize, (byte) 0x5c);
		for (int j = 0; j < keybytes.length; ++j) {
			ipad[j] = (byte) (keybytes[j] ^ (byte) 0x36);
			opad[j] = (byte) (keybytes[j] ^ (byte) 0x5c);
		}
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
		// The inner hash is MD5(ipad + message). The outer hash covers opad plus all 16 bytes of
		// that inner digest, which gives 32 hex characters.
		md.update(ipad);
		md.update(value);
		byte[] dg = md.digest();
		md.reset();
		md.update(opad);
		md.update(dg, 0, 16);
		dg = md.digest();
		return toHex(dg);
	}

	/**
	 * MD5加密
	 * @param data
     * 			源字节数组
	 * @return
	 * 			加密结果存放结果字符串
	 */
	public String md5(byte[] data) {
		MessageDigest md = null;
		try {
			md = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		md.update(data);
		byte dg[] = md.digest();
		return toHex(dg);
	}

	/**
	 * 将字节数组转换为十六进制字符串
	 * @param value
     * 				源字节数组
	 * @return
	 * 				存放结果的字符串
	 */
	public String toHex(byte[] value) {
		if (value != null) {

			StringBuffer buffer = new StringBuffer(value.length * 2);
			for (int i = 0; i < value.length; ++i) {
				// The 0xFF mask maps signed bytes to 0..255, so -1 becomes 255 and prints "ff".
				// Values below 16 get a leading zero, so 0x0A prints "0a" and every byte takes
				// exactly two characters.
				int vi = value[i] & 0xFF;
				if (vi < 0x10) {
					buffer.append("0");
				}
				buffer.append(Integer.toString(vi, 16));
			}

			return buffer.toString();
		}
		return null;
	}
}
