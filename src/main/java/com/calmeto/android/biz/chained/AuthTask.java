/*
 * Runs a card-list request and, only when its code is 0, an auth request, both through
 * SecureSessionManager, then hands the last result to the listener. doTask expects six arguments:
 * the request, URL and 3DES key for each of the two calls.
 */
package com.calmeto.android.biz.chained;

import android.app.Activity;
import android.app.AlertDialog;

import com.calmeto.android.biz.service.SecureSessionManager;
import com.calmeto.android.common.drawable.BaseTask;
import com.calmeto.android.data.remote.protocol.ResultData;
import com.calmeto.android.data.remote.protocol.AuthRequest;
import com.calmeto.android.data.remote.protocol.CardListRequest;

public final class AuthTask extends BaseTask {


	public AuthTask(Activity parentActivity, AlertDialog waitCursorDialog) {
		super(parentActivity, waitCursorDialog);
	}

	@Override
	protected final Object doTask(Object... args) {
		Object result = null;

		CardListRequest cardListReq = (CardListRequest) args[0];
		String uri = (String) args[1];
		String key3des = (String) args[2];

		result = SecureSessionManager.getInstance().fetchResponse(uri,
				cardListReq, key3des);

		// A non-zero code from the card-list call is returned as-is, and args[3] to args[5] are
		// never read.
		if (result == null) {
			return null;
		}
        else if (((ResultData) result).code == 0) {
			AuthRequest authRequest = (AuthRequest) args[3];

			uri = (String) args[4];
			key3des = (String) args[5];

			result = SecureSessionManager.getInstance().fetchResponse(uri,
					authRequest, key3des);
			if (result == null) {
				// step 1 lets the listener's error result show that the first call passed and the
				// second returned null.
				this.step = 1;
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
			// A null from doTask becomes a code -1 ResultData carrying step, so the listener never
			// receives null.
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
