/*
 * Sends a BankPayRequest through SecureSessionManager and hands the reply to the listener.
 * handleResult turns a null reply into a ResultData with code -1 before delivery, so listeners can
 * always read code and message.
 */
package com.calmeto.android.biz.bankcard;

import android.app.Activity;
import android.app.AlertDialog;

import com.calmeto.android.data.remote.protocol.ResultData;
import com.calmeto.android.data.remote.protocol.BankPayRequest;
import com.calmeto.android.biz.service.SecureSessionManager;
import com.calmeto.android.common.drawable.BaseTask;

public final class BankPayTask extends BaseTask {
	public BankPayTask(Activity activity, AlertDialog dialog) {
		super(activity, dialog);
	}

	/**
	 * params are the request, the URL and the key, in that order. The method does no checking
	 * beyond the casts.
	 */
	@Override
	protected final Object doTask(Object... params) {
		BankPayRequest cardrequest = (BankPayRequest) params[0];
		String url = (String) params[1];
		String key = (String) params[2];

		ResultData data = SecureSessionManager.getInstance().fetchResponse(url,
				cardrequest, key);

		return data;
	}

	/**
	 * With no listener set, the result is dropped. The method returns null in every case.
	 */
	@Override
	protected final String handleResult(Object result) {
		if (result == null) {
			ResultData data = new ResultData();
			result = data;
			data.code = -1;
			data.message = "网络异常，请重试";
		}
		if (null != listener) {
			listener.onResult(result);
		}
		return null;
	}
}
