package com.calmeto.android.common.activity.single;

import android.os.Bundle;
import android.view.View;

/** One page of a SingleActivity; the pages name their activity activity, context or host. */
public abstract class BaseSinglePage {
	public SingleActivity activity, context, host;
	protected Bundle bundle;

	public void setArguments(Bundle bundle) {
		this.bundle = bundle;
	}

	public abstract View onCreateView();

	public boolean shouldShowTitle() {
		return true;
	}

	/** True lets the activity go back one page; false means the page has handled it. */
	public boolean onBackPressed() {
		return true;
	}

	public void closePage() {
		activity.goBack();
	}
}
