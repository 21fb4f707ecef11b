package com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay;

/** One article of the sample checkout. */
final class Goods {
    final GoodsList list;
    String subject;
    String body;
    String price;
    int quantity;

    Goods(GoodsList list) {
        this.list = list;
    }
}
