package com.calmeto.android.biz.chained;

import android.app.Activity;
import android.app.AlertDialog;

import com.calmeto.android.biz.service.SecureSessionManager;
import com.calmeto.android.common.drawable.BaseTask;
import com.calmeto.android.data.remote.protocol.ResultData;
import com.calmeto.android.data.remote.protocol.payment.AuthRequest;
import com.calmeto.android.data.remote.protocol.payment.CardListRequest;

public final class AuthTask extends BaseTask {


	public AuthTask(Activity parentActivity, AlertDialog waitCursorDialog) {
		super(parentActivity, waitCursorDialog);
	}

	@Override
	protected final Object runTask(Object... args) {
		Object result = null;

		CardListRequest cardListReq = (CardListRequest) args[0];
		String uri = (String) args[1];
		String key3des = (String) args[2];

		result = SecureSessionManager.getInstance().fetchResponse(uri,
				cardListReq, key3des);

		if (result == null) {
			return null;
		}
        else if (((ResultData) result).retCode == 0) {
			AuthRequest authRequest = (AuthRequest) args[3];

			uri = (String) args[4];
			key3des = (String) args[5];

			result = SecureSessionManager.getInstance().fetchResponse(uri,
					authRequest, key3des);
			if (result == null) {
				this.finalStateCode = 1;
				return null;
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
