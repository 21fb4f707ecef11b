// Stand-in for the UnionPay UPOMP phone-side pay plugin: no payment is ever made.
package com.unionpay.upomp.bypay.util;

/** Holds the plugin's last pay result (XML with a respCode). */
public class UPOMP {
    public static String payResult;

    public static void init() {
        payResult = null;
    }

    public static String getPayResult() {
        return payResult;
    }
}
