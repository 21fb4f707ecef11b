package com.calmeto.android.common.activity.single;

import android.os.Bundle;

public class ActivityRequest {
	public int type;
	public Bundle extras;

	public ActivityRequest(int type, Bundle extras) {
		this.type = type;
		this.extras = extras;
	}
}
