package com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.AliPayConfig;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfig;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

import java.net.URLEncoder;

/**
 * Pays one order through the Alipay secure-pay app: builds and signs the order string, hands it
 * to PaymentTask and reads back "resultStatus={...}"; 9000 calls onPaySuccess.
 */
public abstract class AliPayBase implements Handler.Callback {
    PayActivity activity;
    AliPayParams params;
    boolean recharge;
    private ProgressDialog progress;

    public AliPayBase(PayActivity activity, AliPayParams params, boolean recharge) {
        this.activity = activity;
        this.params = params;
        this.recharge = recharge;
    }

    public void onPaySuccess() {
    }

    public final void startPay() {
        if (!new AlipayChecker(activity).check()) {
            return;
        }
        AliPayConfig config = PayConfig.getInstance(activity).getAliConfig();
        String info = "partner=\"" + config.partner + "\"&seller=\"" + config.seller
                + "\"&out_trade_no=\"" + params.extNo + "\"&subject=\"" + params.subject
                + "\"&body=\"" + params.body + "\"&total_fee=\"" + params.price.trim() + "\"";
        String sign = SignUtil.sign(info, config.rsaPrivate);
        info += "&sign=\"" + (sign == null ? "" : URLEncoder.encode(sign)) + "\"&sign_type=\"RSA\"";
        if (new PaymentTask().pay(info, new Handler(this), activity)) {
            progress = DialogUtil.showProgress(activity, activity.getString(
                    ResourceUtil.getResId(activity, "string", "appchina_pay_paying")));
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (progress != null) {
            progress.dismiss();
        }
        String result = String.valueOf(msg.obj);
        String status = PayHandler.field(result, "resultStatus");
        if ("9000".equals(status)) {
            onPaySuccess();
        } else {
            String memo = PayHandler.field(result, "memo");
            DialogUtil.showAlert(activity, activity.getString(ResourceUtil.getResId(activity, "string",
                    "appchina_pay_client_title")), memo.length() > 0 ? memo : activity.getString(
                    ResourceUtil.getResId(activity, "string", "appchina_pay_remote_call_failed")));
        }
        return true;
    }
}
