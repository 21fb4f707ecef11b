package com.calmeto.android.biz.chained;

import android.app.Activity;

import com.calmeto.android.biz.service.ApiConstants;
import com.calmeto.android.biz.service.SecureSessionManager;
import com.calmeto.android.common.drawable.BaseTask;
import com.calmeto.android.data.remote.protocol.ResultData;
import com.calmeto.android.data.remote.protocol.payment.BindAccountRequest;
import com.calmeto.android.data.remote.protocol.payment.ConfirmRequest;
import com.calmeto.android.data.remote.protocol.payment.ConfirmResult;

public final class FollowUpTask extends BaseTask {

	public FollowUpTask(Activity parentActivity) {
		super(parentActivity, null);
	}

	@Override
	protected final Object runTask(Object... args) {
		Object result = null;

		ConfirmRequest confirmReq = (ConfirmRequest) args[0];
		String serviceUrl = (String) args[1];
		String tripledesKey = (String) args[2];

		result = SecureSessionManager.getInstance().fetchResponse(serviceUrl, confirmReq,
				tripledesKey);

		if (result == null) {
			return null;
		}
        else if (((ResultData) result).retCode == 0) {
			// 需要时发起账户绑定请求
			if (((ConfirmResult) result).needBind) {
				BindAccountRequest bindAccountRequest = new BindAccountRequest(
						"2002", "1.1", ((ConfirmResult) result).bindToken, "");

				result = SecureSessionManager.getInstance().fetchResponse(
						ApiConstants.BIND_ACCOUNT_URL, bindAccountRequest, tripledesKey);
				if (result == null) {
					finalStateCode = 1;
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
	protected final String onTaskResult(Object result) {
		// 网络异常显示
		if (result == null) {
			result = new ResultData();
			((ResultData) result).retCode = -1;
			((ResultData) result).message = "网络异常，请重试";
			((ResultData) result).stateCode = this.finalStateCode;
		}
		// 正确返回前的UI处理
		if (callback != null) {
			callback.onResult(result);
		}
		return null;
	}
}
