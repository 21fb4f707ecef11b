package com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay;

/** One Alipay order: subject, body, price in yuan ("12.34") and the merchant's order number. */
public final class AliPayParams {
    public String subject;
    public String body;
    public String price;
    public String extNo;
}
