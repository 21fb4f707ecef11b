package com.calmeto.android.common.drawable;

public interface BizCallback {
	void onResult(Object result);
}
