/*
 * Holds the raw resource ID 0x7f040000, the kind of ID that Resources.openRawResource takes.
 */
package com.elraria.nmarket.pay.nduoasecservice;

public final class R$raw {
    public static final int errors=0x7f040000;
}
