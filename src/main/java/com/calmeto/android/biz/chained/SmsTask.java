package com.calmeto.android.biz.chained;

import android.app.Activity;
import android.app.AlertDialog;

import com.calmeto.android.biz.service.SecureSessionManager;
import com.calmeto.android.common.drawable.BaseTask;
import com.calmeto.android.data.remote.protocol.ResultData;
import com.calmeto.android.data.remote.protocol.basic.CardRequest;
import com.calmeto.android.data.remote.protocol.card.CardBindRequest;

public final class SmsTask extends BaseTask {
    public SmsTask(Activity activity, AlertDialog alertDialog) {
        super(activity, alertDialog);
    }

    @Override
    protected final Object runTask(Object... objects) {
        ResultData resultDataSms = null;

        CardRequest cardRequest = (CardRequest) objects[0];
        String serviceUrl = (String) objects[1];
        String tripledesKey = (String) objects[2];

        resultDataSms = SecureSessionManager.getInstance().fetchResponse(
                serviceUrl, cardRequest, tripledesKey);

        if (resultDataSms == null) {
            return null;
        }
        else if (resultDataSms.retCode == 0) {
            CardBindRequest cardBindRequest = (CardBindRequest) objects[3];
            serviceUrl = (String) objects[4];
            tripledesKey = (String) objects[5];

            resultDataSms = SecureSessionManager.getInstance().fetchResponse(
                    serviceUrl, cardBindRequest, tripledesKey);
            if (resultDataSms == null) {
                finalStateCode = 1;
                return null;
            }
        }

        return resultDataSms;
    }

    @Override
    protected final String onTaskResult(Object o) {
        // 网络异常显示
        if (o == null) {
            o = new ResultData();
            ((ResultData) o).retCode = -1;
            ((ResultData) o).message = "网络异常，请重试";
            ((ResultData) o).stateCode = this.finalStateCode;
        }
        // 正确返回前的UI处理
        if (callback != null) {
            callback.onResult(o);
        }
        return null;
    }
}
