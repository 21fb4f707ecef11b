// Stand-in for the Alipay secure-pay app's pay service (a phone-side app): every payment comes back cancelled.
package com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay;

import android.app.Activity;
import android.os.Handler;

/** Hands an order string to the secure-pay app and posts its answer (message 1) to the handler. */
public final class PaymentTask {

    public final boolean pay(String orderInfo, Handler handler, Activity activity) {
        if (orderInfo == null || handler == null) {
            return false;
        }
        // The user leaves the app's checkout without paying: status 6001.
        handler.sendMessage(handler.obtainMessage(1,
                "resultStatus={6001};memo={\u7528\u6237\u53d6\u6d88};result={}"));
        return true;
    }
}
