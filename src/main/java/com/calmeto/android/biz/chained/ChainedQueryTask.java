/*
 * Runs two requests in sequence: first a CardRequest, then, only if that reply has code 0, an
 * AuthRequest to a second URL with a second key. doTask returns whichever reply ended the chain.
 * handleResult turns a null into a failure ResultData that carries the step field.
 */
package com.calmeto.android.biz.chained;

import android.app.Activity;
import android.app.AlertDialog;

import com.calmeto.android.data.remote.protocol.ResultData;
import com.calmeto.android.data.remote.protocol.CardRequest;
import com.calmeto.android.data.remote.protocol.AuthRequest;
import com.calmeto.android.biz.service.SecureSessionManager;
import com.calmeto.android.common.drawable.BaseTask;

/**
 * 先提交第一个请求，成功后再提交第二个请求
 * 
 */
public final class ChainedQueryTask extends BaseTask {

	public ChainedQueryTask(Activity activity, AlertDialog dialog) {
		super(activity, dialog);
	}

	/**
	 * params holds six entries: request, URL and key for the first call, then the same three for
	 * the second. Entries 3 to 5 are read only after the first call succeeds.
	 */
	@Override
	protected final Object doTask(Object... params) {
		CardRequest request = (CardRequest) params[0];
		String url = (String) params[1];
		String key = (String) params[2];
		ResultData data = SecureSessionManager.getInstance().fetchResponse(url, request,
				key);

		// A null first reply returns at once and leaves step unchanged.
		if (null == data) {
			return null;
		} else {
			// A non-zero code skips the second call, and the first reply is returned as the
			// result.
			if (data.code == 0) {// 请求成功，跳下一个请求
				AuthRequest authRequest = (AuthRequest) params[3];
				String url2 = (String) params[4];
				String key2 = (String) params[5];
				data = SecureSessionManager.getInstance().fetchResponse(url2,
						authRequest, key2);

				if (data == null) {
					step = 1;// 第二步请求失败
					return null;
				}
			}
		}
		return data;
	}

	@Override
	protected final String handleResult(Object result) {
		if (result == null) {
			// 完全没有返回，则构建一个基本的数据结构
			ResultData data = new ResultData();
			result = data;
			data.code = -1;
			data.message = "网络异常，请重试";
			// Copies step, which doTask sets to 1 only when the second call returns null.
			data.step = step;
		}
		if (null != listener) {
			listener.onResult(result);
		}
		return null;
	}
}
