/*
 * Polls with a ConfirmRequest until a reply carries code 0 or the wait schedule runs out. doTask
 * picks one of two schedules and sleeps in one-second steps, so a cancel is noticed between them.
 * It returns the last reply it got. handleResult turns a null reply into a failure ResultData
 * before calling the listener.
 */
package com.calmeto.android.biz.payment;

import android.app.Activity;
import android.app.AlertDialog;

import com.calmeto.android.data.remote.protocol.ResultData;
import com.calmeto.android.data.remote.protocol.ConfirmRequest;
import com.calmeto.android.biz.service.SecureSessionManager;
import com.calmeto.android.common.drawable.BaseTask;

/**
 * 后台多次查询，直到返回成功结果或次数用完
 * 
 */
public final class PollingPaymentTask extends BaseTask {

	public PollingPaymentTask(Activity activity, AlertDialog dialog) {
		super(activity, dialog);
	}

	// 每一项为下一次查询前等待的秒数
	private static final int QUERIES[] = new int[] { 10, 5, 5, 5, 5, 5, 5, 5, 5 };
	/**
	 * Used when params[3] is true: a single query after a one-second wait.
	 */
	private static final int QUERIES_CREDIT[] = new int[] { 1 };

	@Override
	protected final Object doTask(Object... params) {
		ConfirmRequest request = (ConfirmRequest) params[0];
		String url = (String) params[1];
		String key = (String) params[2];
		// params[3] must be a non-null Boolean, since unboxing null throws here, outside the try
		// block.
		boolean isFlag = (Boolean) params[3];
		int[] queries;
		if (isFlag) {
			queries = QUERIES_CREDIT;
		} else {
			queries = QUERIES;
		}
		ResultData data = null;
		try {
			// With QUERIES, the nine queries start about 10, 15, 20 and so on up to 50 seconds
			// after the start, plus the time each request takes.
			for (int i = 0; i < queries.length; ++i) {
				for (int j = 0; j < queries[i]; ++j) {
					// Checked once per second, so a cancel ends the wait within about a second and
					// returns null.
					if (this.isCancelled()) {
						return null;// 如果由于终止导致的cancel，直接返回。
					}
					Thread.sleep(1000);
				}
				data = SecureSessionManager.getInstance().fetchResponse(url,
						request, key);
				// A null reply, or one with a non-zero code, moves on to the next wait. After the
				// last entry, that reply is returned as it is.
				if (data != null && data.code == 0) {
					break;
				}
			}
		} catch (Exception e) {
			// Any exception, including an interrupted sleep, ends polling and returns the last
			// reply obtained so far.
			e.toString();
		}
		return data;
	}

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
