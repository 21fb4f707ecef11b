/*
 * Pairs a payment item's numeric type with its display label and with the ChargePanel it belongs
 * to.
 */
package com.elraria.nmarket.pay.nduoasecservice;

final class PayItem {
    public PayItem(final ChargePanel host, final int itemId, final String label) {
        this.owner = host;
        this.type = itemId;
        this.label = label;
    }
    
    final ChargePanel owner;
    
    /**
     * 支付项目id
     */
    int type;
    
    /**
     * 支付项目名称
     */
    String label;
}
