/*
 * Sends an SMS request and, when it answers with code 0, builds an account-binding request from
 * the returned bind token and sends that too. The final result is passed to the listener through
 * handleResult. Only params[0] to params[2] are read.
 */
package com.calmeto.android.biz.chained;

import android.app.Activity;
import android.app.AlertDialog;

import com.calmeto.android.biz.service.SecureSessionManager;
import com.calmeto.android.common.drawable.BaseTask;
import com.calmeto.android.data.remote.protocol.ResultData;
import com.calmeto.android.data.remote.protocol.BindAccountRequest;
import com.calmeto.android.data.remote.protocol.BindResult;
import com.calmeto.android.data.remote.protocol.SmsRequest;

public final class ConfirmTask extends BaseTask {
    public ConfirmTask(Activity parentActivity, AlertDialog waitCursorDialog) {
        super(parentActivity, waitCursorDialog);
    }

    @Override
    protected final Object doTask(Object... params) {
        Object result = null;

        SmsRequest smsRequest = (SmsRequest) params[0];
        String uri = (String) params[1];
        String tripledesKey = (String) params[2];

        result = SecureSessionManager.getInstance().fetchResponse(uri,
                smsRequest, tripledesKey);

        if (result == null) {
            return null;
        } else if (((ResultData) result).code == 0) {

            // On code 0 the first response is cast to BindResult, so the reply parsed for this URL
            // must be of that type or the cast throws.
            BindResult bindResult = ((BindResult) result);

            // 发起账户绑定请求
            BindAccountRequest bindAccountRequest = new BindAccountRequest(
                    "2002", "1.1", bindResult.bindToken, "");

            // The indexes are the same as for the first call, so the binding request goes to the
            // same URL and is encrypted with the same key.
            uri = (String) params[1];
            tripledesKey = (String) params[2];

            result = SecureSessionManager.getInstance()
                    .fetchResponse(uri, bindAccountRequest,
                            tripledesKey);
            if (result == null) {
                // step 1 marks that the SMS call succeeded and the binding call returned null.
                step = 1;
                return null;
            }
        }

        return result;
    }

    /**
     * ui显示
     */
    @Override
    protected final String handleResult(Object result) {
        // 网络异常显示
        if (result == null) {
            // Null is turned into a code -1 ResultData with the current step so the listener still
            // gets an object to show.
            result = new ResultData();
            ((ResultData) result).code = -1;
            ((ResultData) result).message = "网络异常，请重试";
            ((ResultData) result).step = this.step;
        }
        // 正确返回前的UI处理
        if (listener != null) {
            listener.onResult(result);
        }
        return null;
    }
}
