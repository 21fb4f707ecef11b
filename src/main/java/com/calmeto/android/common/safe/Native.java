/*
 * Declares entry points whose implementations live in a native library, which the static block
 * loads once when the class initializes.
 */
package com.calmeto.android.common.safe;

public class Native {
	static {
		System.loadLibrary("yeepaysdk");
	}

	public static native void init();
	
	public static native void addInput(String inputText, int content);
	
	public static native void delInput();
	
	public static native String finish();

	public static native int compare();
	
	public static native void saveLastPwd();
	
	public static native int[] getRandomNumbers(int count);
	
	public static native int getPasswordLength();
	
	public static native void release();
	
	
}
