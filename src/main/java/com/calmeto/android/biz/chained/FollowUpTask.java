package com.calmeto.android.biz.chained;

import android.app.Activity;

import com.calmeto.android.biz.service.ApiConstants;
import com.calmeto.android.biz.service.SecureSessionManager;
import com.calmeto.android.common.drawable.BaseTask;
import com.calmeto.android.data.remote.protocol.ResultData;
import com.calmeto.android.data.remote.protocol.BindAccountRequest;
import com.calmeto.android.data.remote.protocol.ConfirmRequest;
import com.calmeto.android.data.remote.protocol.ConfirmResult;

public final class FollowUpTask extends BaseTask {

	/**
	 * Passes null as the dialog, so no wait dialog is tied to this task.
	 */
	public FollowUpTask(Activity parentActivity) {
		super(parentActivity, null);
	}

	@Override
	protected final Object doTask(Object... args) {
		Object result = null;

		ConfirmRequest confirmReq = (ConfirmRequest) args[0];
		String serviceUrl = (String) args[1];
		String tripledesKey = (String) args[2];

		result = SecureSessionManager.getInstance().fetchResponse(serviceUrl, confirmReq,
				tripledesKey);

		if (result == null) {
			return null;
		}
        else if (((ResultData) result).code == 0) {
			// 需要时发起账户绑定请求
			if (((ConfirmResult) result).needBind) {
				// Reached only for code 0 with needBind true; otherwise the confirm result itself
				// is returned.
				BindAccountRequest bindAccountRequest = new BindAccountRequest(
						"2002", "1.1", ((ConfirmResult) result).bindToken, "");

				// The binding request always goes to ApiConstants.BIND_ACCOUNT_URL, and args[1]
				// serves only the confirm call, while the confirm call's key is reused.
				result = SecureSessionManager.getInstance().fetchResponse(
						ApiConstants.BIND_ACCOUNT_URL, bindAccountRequest, tripledesKey);
				if (result == null) {
					// step 1 means the confirm succeeded but the binding call returned null.
					step = 1;
					return null;
				}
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
			// Null becomes code -1 with step, so the listener gets a ResultData either way.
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
