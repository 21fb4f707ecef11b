/*
 * Runs two ApiRequests of any type in sequence through SecureSessionManager, sending the second
 * only when the first returns code 0. The task has no wait dialog, and handleResult passes the
 * outcome to the listener.
 */
package com.calmeto.android.biz.chained;

import android.app.Activity;

import com.calmeto.android.biz.service.SecureSessionManager;
import com.calmeto.android.common.drawable.BaseTask;
import com.calmeto.android.data.remote.protocol.ApiRequest;
import com.calmeto.android.data.remote.protocol.ResultData;

public final class RequestTask extends BaseTask {

	public RequestTask(Activity parentActivity) {
		super(parentActivity, null);
	}

	@Override
	protected final Object doTask(Object... params) {

		ApiRequest apiRequest2 = null;
		String serviceUrl2 = "";
		ResultData result = null;

		ApiRequest apiRequest = (ApiRequest) params[0];
		String serviceUrl = (String) params[1];
		String tripled3DesKey = (String) params[2];

		result = SecureSessionManager.getInstance().fetchResponse(serviceUrl,
				apiRequest, tripled3DesKey);

		if (result == null) {
			// Unlike its sibling tasks, this one sets step to 0 explicitly, so a null from the
			// first call is always reported as step 0.
			step = 0;
			return null;
		} else if (result.code == 0) {

			// The second request, URL and key come from params[3] to params[5]; the first key
			// variable is overwritten.
			apiRequest2 = (ApiRequest) params[3];
			serviceUrl2 = (String) params[4];
			tripled3DesKey = (String) params[5];

			result = SecureSessionManager.getInstance().fetchResponse(
					serviceUrl2, apiRequest2, tripled3DesKey);

			if (result == null) {
				// step 1: the first call returned code 0 and the second returned null.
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
			// Wraps null as code -1 with the step set above.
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
