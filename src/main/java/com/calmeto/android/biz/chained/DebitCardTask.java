/*
 * Sends an SMS request and then, only when that succeeds with code 0, a query request, and gives
 * the listener whichever result came last. objects carries six entries: request, URL and key for
 * the SMS call, then request, URL and key for the query. Either request may stop the chain; a null
 * is reported with step to tell them apart.
 */
package com.calmeto.android.biz.chained;

import android.app.Activity;
import android.app.AlertDialog;

import com.calmeto.android.biz.service.SecureSessionManager;
import com.calmeto.android.common.drawable.BaseTask;
import com.calmeto.android.data.remote.protocol.ResultData;
import com.calmeto.android.data.remote.protocol.QueryRequest;
import com.calmeto.android.data.remote.protocol.SmsRequest;

public final class DebitCardTask extends BaseTask {
    public DebitCardTask(Activity activity, AlertDialog alertDialog) {
        super(activity, alertDialog);
    }

    @Override
    protected final Object doTask(Object... objects) {
        SmsRequest smsRequest = (SmsRequest) objects[0];
        String url = (String) objects[1];
        String key = (String) objects[2];

        ResultData result = SecureSessionManager.getInstance().fetchResponse(
                url,  smsRequest,  key);
        // 无网络，不进行二次请求
        if (result == null) {
            return null;
        }

        // 成功，则继续进行二次请求
        if (result.code == 0) {
            // The second call uses its own URL and key from objects[4] and objects[5], which may
            // differ from the first pair.
            QueryRequest queryRequest = (QueryRequest) objects[3];
            String url2 = (String) objects[4];
            String key2 = (String) objects[5];

            result = SecureSessionManager.getInstance().fetchResponse(
                    url2,  queryRequest,  key2);
            if (result == null) {
                // Records that only the query call returned null; the SMS call had already
                // succeeded.
                this.step = 1;
                return null;
            }

        }
        return result;
    }

    @Override
    protected final String handleResult(Object oo) {
        // 网络异常显示
        if (oo == null) {
            // Builds the code -1 ResultData from step, so step must be set before doTask returns
            // null.
            oo = new ResultData();
            ((ResultData) oo).code = -1;
            ((ResultData) oo).message = "网络异常，请重试";
            ((ResultData) oo).step = this.step;
        }
        // step == 1:第二个请求不正常
        // 正确返回前的UI处理
        if (listener != null) {
            listener.onResult(oo);
        }
        return null;
    }
}
