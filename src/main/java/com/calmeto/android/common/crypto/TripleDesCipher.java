/*
 * Encrypts and decrypts with Triple DES (DESede), using the provider's default mode and padding.
 * Each public call first rebuilds the key from the given bytes through initKey, which stores key,
 * random and cipher in fields shared by every user of the single instance. The cipher then runs
 * once. Any failure is printed and the call returns null.
 */
package com.calmeto.android.common.crypto;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public final class TripleDesCipher {
	
	/** 3DESCipher类对象 */
	private static TripleDesCipher instance = null;
	
	public static TripleDesCipher getInstance(){
		if(instance == null){
			instance = new TripleDesCipher();
		}
		return instance;
	}
	
	/** 加解密标实初始状态 */
	private int initialized = 0;
	
	/** 加解密类Cipher */
	private Cipher cipher = null;
	
	/** 密钥 */
	private SecretKey key = null;
	
	/** 随机因子 */
	private SecureRandom random = null;

	/** 3DESCipher 构造方法 */
	private TripleDesCipher() {
	}
	

	/**
	 * 
	 * 初始化密钥
	 * @param keyBytes
	 * 				密钥byte数组
	 */
	private void initKey(byte[] keyBytes){
		try{
			random = new SecureRandom();
			// DESedeKeySpec needs at least 24 key bytes and uses the first 24. A shorter key
			// throws here, the error is printed, and key keeps whatever value it held before.
			DESedeKeySpec spec = new DESedeKeySpec(keyBytes);
			SecretKeyFactory factory = SecretKeyFactory.getInstance("DESede");
			key = factory.generateSecret(spec);
			if (initialized == 0) {
				cipher = Cipher.getInstance("DESede");
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	/**
	 * 
	 * 加密byte数组
	 * @param keys
     * 				加密密钥
	 * @param data
     * 				待加密的byte数组
	 * @return
	 * 				加密后的byte数组
	 */
	private byte[] encryptBytes(byte[] keys, byte[] data) {
		byte[] returnValue = null;
		initKey(keys);
		try {
			// Mode 1 is Cipher.ENCRYPT_MODE. initKey has to run first so that key and cipher are
			// set.
			cipher.init(1, key, random);
			returnValue = cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}

	/**
	 * 
	 * 加密字符串
	 * @param key
     * 				加密密钥
	 * @param data
     * 				待加密的字符串
	 * @return
	 * 				加密后的byte数组
	 */
	public byte[] encryptString(String key, String data) {
		// Both key and data are encoded with the platform default charset.
		byte[] keys  = key.getBytes();
		byte[] databytes =  data.getBytes();
		byte[] returnValue = encryptBytes(keys, databytes);
		return returnValue;
	}

	/**
	 * 
	 * 解密byte数组
	 * @param keys
     * 				解密密钥
	 * @param data
     * 				待解密的byte数组
	 * @return
	 * 				解密后的byte数组
	 */
	public byte[] decryptBytes(byte[] keys, byte[] data) {
		byte[] returnValue = null;
		initKey(keys);
		try {
			// Mode 2 is Cipher.DECRYPT_MODE. Recovering the data needs the same key bytes that
			// encrypted it.
			cipher.init(2, key, random);
			returnValue = cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}
}
