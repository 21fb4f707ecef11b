/*
 * Holds two color resource IDs, 0x7f050000 and 0x7f050001, numbered in name order.
 */
package com.elraria.nmarket.pay.nduoasecservice;

public final class R$color {
    public static final int appchina_pay_cateorg_textcolor=0x7f050000;
    public static final int appchina_pay_transparent=0x7f050001;
}
