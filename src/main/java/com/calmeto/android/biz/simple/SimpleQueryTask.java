/*
 * Runs one QueryRequest through SecureSessionManager and passes the reply to the listener. No
 * dialog is given to the base class. A null reply is replaced by a ResultData with code -1 and a
 * retry message.
 */
package com.calmeto.android.biz.simple;

import android.app.Activity;

import com.calmeto.android.data.remote.protocol.ResultData;
import com.calmeto.android.data.remote.protocol.QueryRequest;
import com.calmeto.android.biz.service.SecureSessionManager;
import com.calmeto.android.common.drawable.BaseTask;

public final class SimpleQueryTask extends BaseTask {

	/**
	 * Passes null as the dialog argument to the base constructor.
	 */
	public SimpleQueryTask(Activity activity) {
		super(activity, null);
	}

	/**
	 * params are request, URL and key. The reply is returned without checking its code.
	 */
	@Override
	protected final Object doTask(Object... params) {
		QueryRequest request = (QueryRequest) params[0];
		String url = (String) params[1];
		String key = (String) params[2];
		ResultData data = SecureSessionManager.getInstance().fetchResponse(url, request,
				key);

		return data;
	}

	/**
	 * Returns null in every case. Delivery happens only if a listener is set.
	 */
	@Override
	protected final String handleResult(Object result) {
		if (result == null) {
			// 完全没有返回，则构建一个基本的数据结构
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
