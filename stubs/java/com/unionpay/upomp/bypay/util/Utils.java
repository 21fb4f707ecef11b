// Stand-in for the UnionPay UPOMP phone-side pay plugin's settings.
package com.unionpay.upomp.bypay.util;

/** The calling app's package, set before the plugin starts. */
public class Utils {
    static String packageName;

    public static void setPackageName(String name) {
        packageName = name;
    }
}
