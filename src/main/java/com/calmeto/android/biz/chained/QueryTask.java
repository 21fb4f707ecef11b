/*
 * Sends a pay-card request and, only when it returns code 0, a card-binding request, then hands
 * the last result to the listener. params must hold six entries: request, URL and key for each of
 * the two calls, in that order.
 */
package com.calmeto.android.biz.chained;

import android.app.Activity;
import android.app.AlertDialog;

import com.calmeto.android.biz.service.SecureSessionManager;
import com.calmeto.android.common.drawable.BaseTask;
import com.calmeto.android.data.remote.protocol.ResultData;
import com.calmeto.android.data.remote.protocol.CardBindRequest;
import com.calmeto.android.data.remote.protocol.PayCardRequest;

public final class QueryTask extends BaseTask {

	public QueryTask(Activity parentActivity, AlertDialog waitCursorDialog) {
		super(parentActivity, waitCursorDialog);
	}

	@Override
	protected final Object doTask(Object... params) {
        ResultData result = null;

		PayCardRequest payCardRequest = (PayCardRequest) params[0];
		String uri = (String) params[1];
		String key3des = (String) params[2];

		result = SecureSessionManager.getInstance().fetchResponse(uri,
				payCardRequest, key3des);

		if (result == null) {
			return null;
		} else if (result.code == 0) {

			// A wrong type in params[3] throws ClassCastException here, but only after the first
			// request has already been sent.
			CardBindRequest cardBindRequest = (CardBindRequest) params[3];
			uri = (String) params[4];
			key3des = (String) params[5];

			result = SecureSessionManager.getInstance().fetchResponse(uri,
					cardBindRequest, key3des);

			if (result == null) {
                // step 1 separates a null from the binding call from a null from the first call.
                step = 1;
				return null;
			}
		}

		return result;
	}

	@Override
	protected final String handleResult(Object result) {
		// 网络异常显示
		if (result == null) {
			// Turns null into code -1 with step so the listener never gets null.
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
