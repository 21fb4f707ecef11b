// Stand-in for the Tenpay phone-side pay service: it is never installed and every payment comes back cancelled.
package com.tenpay.android.service;

import android.content.Context;
import android.os.Handler;

import java.util.Map;

/** Reaches the Tenpay service app; pay() posts {"statusCode","info","result"} to the handler. */
public class TenpayServiceHelper {
    private Context context;

    public TenpayServiceHelper(Context context) {
        this.context = context;
    }

    public boolean isTenpayServiceInstalled() {
        try {
            context.getPackageManager().getPackageInfo("com.tenpay.android.service", 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void installTenpayService() {
    }

    public void pay(Map<String, String> params, Handler handler, int what) {
        // 66200003: the user cancelled in the Tenpay app.
        handler.sendMessage(handler.obtainMessage(what,
                "{\"statusCode\":\"66200003\",\"info\":\"cancelled\",\"result\":\"\"}"));
    }
}
