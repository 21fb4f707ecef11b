package cn.telvebex.gamebilling.constant;

/**
 * The two-character prefixes a charge SMS may start with.
 */
public final class SmsConstants {
	public static String payKeyPrefix = "PK";
	public static String defaultPrefix = "DF";
}
