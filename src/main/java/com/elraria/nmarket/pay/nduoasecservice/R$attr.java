/*
 * Declares no attribute resource IDs; the class has no members at all.
 */
package com.elraria.nmarket.pay.nduoasecservice;

public final class R$attr {
}
