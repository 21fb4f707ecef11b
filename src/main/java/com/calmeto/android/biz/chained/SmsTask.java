/*
 * Sends a card request and, only when it returns code 0, a card-binding request, and reports the
 * last result to the listener. objects holds six entries, paired as request, URL and 3DES key for
 * each call. A null from either call reaches handleResult as a code -1 result whose step shows
 * which call failed.
 */
package com.calmeto.android.biz.chained;

import android.app.Activity;
import android.app.AlertDialog;

import com.calmeto.android.biz.service.SecureSessionManager;
import com.calmeto.android.common.drawable.BaseTask;
import com.calmeto.android.data.remote.protocol.ResultData;
import com.calmeto.android.data.remote.protocol.CardRequest;
import com.calmeto.android.data.remote.protocol.CardBindRequest;

public final class SmsTask extends BaseTask {
    public SmsTask(Activity activity, AlertDialog alertDialog) {
        super(activity, alertDialog);
    }

    @Override
    protected final Object doTask(Object... objects) {
        ResultData resultDataSms = null;

        CardRequest cardRequest = (CardRequest) objects[0];
        String serviceUrl = (String) objects[1];
        String tripledesKey = (String) objects[2];

        resultDataSms = SecureSessionManager.getInstance().fetchResponse(
                serviceUrl, cardRequest, tripledesKey);

        if (resultDataSms == null) {
            return null;
        }
        else if (resultDataSms.code == 0) {
            // Reached only on code 0; a non-zero code from the first call is returned to the
            // listener unchanged.
            CardBindRequest cardBindRequest = (CardBindRequest) objects[3];
            serviceUrl = (String) objects[4];
            tripledesKey = (String) objects[5];

            resultDataSms = SecureSessionManager.getInstance().fetchResponse(
                    serviceUrl, cardBindRequest, tripledesKey);
            if (resultDataSms == null) {
                // step 1: the card request succeeded and the binding request returned null.
                step = 1;
                return null;
            }
        }

        return resultDataSms;
    }

    @Override
    protected final String handleResult(Object o) {
        // 网络异常显示
        if (o == null) {
            // Null is replaced by a code -1 ResultData carrying step before the listener sees it.
            o = new ResultData();
            ((ResultData) o).code = -1;
            ((ResultData) o).message = "网络异常，请重试";
            ((ResultData) o).step = this.step;
        }
        // 正确返回前的UI处理
        if (listener != null) {
            listener.onResult(o);
        }
        return null;
    }
}
