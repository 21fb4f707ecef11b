/*
 * ProgressDialogTask callback for an order result. A null or failed response goes to onPayFail. On
 * success the response becomes userInfo, and its two app keys are encrypted with
 * PayActivity.payKey into tmpPrefs. If a tip message is present, the cached status for this ware
 * and charge point is dropped and the view is reloaded. Otherwise the status is cached and the
 * activity either shows dialog 1001 or finishes.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.Activity;

import com.elraria.nmarket.pay.nduoasecservice.task.ProgressDialogTask;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.elraria.nmarket.pay.nduoasecservice.utils.NumberFormatUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.PrefsStore;
import com.elraria.nmarket.pay.response.PayOrderResult;
import com.elraria.nmarket.pay.response.PayResponse;

final class PayResultCallback2 extends ProgressDialogTask {
    final PayActivity activity;

    PayResultCallback2(PayActivity payActivity, Activity host, int requestId) {
        super(host, requestId);
        this.activity = payActivity;
    }

    @Override
    public final void onResult(PayResponse resp) {
        super.onResult(resp);
        if (resp == null || resp.getResultCode() != 0) {
            this.activity.onPayFail();
            return;
        }
        // The cast assumes a successful response to this request is a PayOrderResult.
        this.activity.userInfo = (PayOrderResult) resp;
        String payTip = this.activity.userInfo.getTipMessage();
        String respKey = DesProxy.encrypt(this.activity.userInfo.getAppRespKey(), PayActivity.payKey);
        String modKey = DesProxy.encrypt(this.activity.userInfo.getAppModKey(), PayActivity.payKey);
        PrefsStore dataSource = this.activity.tmpPrefs;
        dataSource.putString("AppRespKey", respKey);
        PrefsStore dataSource2 = this.activity.tmpPrefs;
        dataSource2.putString("AppModKey", modKey);
        // A null or empty tip counts as no tip.
        if (payTip != null && !"".equals(payTip)) {
            String key = this.activity.wareId + "|" + this.activity.chargePoint;
            PrefsStore dataSource3 = this.activity.prefs;
            dataSource3.remove(key);
            PayActivity.loadRegFeeTypes(this.activity);
            PayActivity.initMainView(this.activity);
            return;
        }
        // The cache key joins wareId and chargePoint with a bar; for example, ware 12 at point 3
        // gives "12|3", the same key the tip branch removes.
        String key2 = this.activity.wareId + "|" + this.activity.chargePoint;
        this.activity.payStatus = this.activity.userInfo.getPayStatus();
        // The field keeps one more than the server value while the cached string keeps the raw
        // count; for example, a server value of 2 gives availableTimes 3 and a cached 2.
        this.activity.availableTimes = this.activity.userInfo.getAvailableTimes() + 1;
        this.activity.pricingDate = this.activity.userInfo.getPricingDate();
        // The cached layout is payStatus|availableTimes|pricingDate|0|client flag.
        String status = this.activity.userInfo.getPayStatus() + "|" + this.activity.userInfo.getAvailableTimes() + "|" + this.activity.userInfo.getPricingDate() + "|0|" + NumberFormatUtils.getClientFlag();
        PrefsStore dataSource4 = this.activity.prefs;
        dataSource4.putString(key2, status);
        // Dialog 1001 is shown only while the "tip" boolean is unset; once it is true, the
        // activity finishes with -1, the value of Activity.RESULT_OK.
        if (!this.activity.prefs.getBoolean("tip")) {
            this.activity.showDialog(1001);
        } else {
            this.activity.finishWithResult(-1);
        }
    }
}
