// Stand-in for the UnionPay UPOMP phone-side pay plugin's entry screen: the user always cancels.
package com.unionpay.upomp.bypay.activity;

import android.app.Activity;
import android.os.Bundle;

import com.unionpay.upomp.bypay.util.UPOMP;

/** Takes the order XML (extra "xml") and ends at once with respCode 0001 (cancelled). */
public class SplashActivity extends Activity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getStringExtra("xml") != null) {
            UPOMP.payResult = "<upomp><respCode>0001</respCode></upomp>";
        }
        setResult(RESULT_CANCELED);
        finish();
    }
}
