package com.elraria.nmarket.pay.nduoasecservice.utils;

public final class PayTypeConfig {
	/** recharge channels (ChargePanel grid) */
	public static int[] itemPayTypes = { 1, 2, 3, 4, 5, 8, 9, 11, 12 };
	/** pay channels (PayActivity grid) */
	public static int[] payTypes = { 1, 2, 3, 4, 5, 7, 8, 9, 11, 12 };
}
