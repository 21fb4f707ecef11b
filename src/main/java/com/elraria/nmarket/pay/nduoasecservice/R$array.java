/*
 * Holds the single array resource ID, 0x7f070000, which callers read as a static compile-time
 * constant.
 */
package com.elraria.nmarket.pay.nduoasecservice;

public final class R$array {
    public static final int appchina_pay_shenzhoufu_charge_card_title=0x7f070000;
}
