package com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/** Takes the Alipay answer for AlixDemo: closes the progress dialog and shows the result. */
final class PayHandler extends Handler {
    private AlixDemo demo;

    PayHandler(AlixDemo demo) {
        this.demo = demo;
    }

    @Override
    public final void handleMessage(Message msg) {
        demo.dismissProgressDialog();
        String result = String.valueOf(msg.obj);
        Toast.makeText(demo, "resultStatus=" + field(result, "resultStatus") + " " + field(result, "memo"),
                Toast.LENGTH_LONG).show();
    }

    /** The value of name={value} in an Alipay answer, or "". */
    static String field(String result, String name) {
        int start = result.indexOf(name + "={");
        if (start < 0) {
            return "";
        }
        start += name.length() + 2;
        int end = result.indexOf("}", start);
        return end < 0 ? "" : result.substring(start, end);
    }
}
