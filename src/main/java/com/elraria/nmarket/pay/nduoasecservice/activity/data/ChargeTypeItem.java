package com.elraria.nmarket.pay.nduoasecservice.activity.data;

/**
 * One pay or charge type shown in a grid: its type number, its name and its discount.
 */
public final class ChargeTypeItem {
    public String id;
    public String name;
    public String discount;

    public ChargeTypeItem(String id, String name, String discount) {
        this.id = id;
        this.name = name;
        this.discount = discount;
    }
}
