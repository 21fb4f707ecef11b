package com.calmeto.android.common.activity.single;

import java.util.ArrayList;

import android.app.Activity;
import android.os.Bundle;

/** An activity that shows one page at a time and keeps the requests of the pages behind it. */
public abstract class SingleActivity extends Activity {
	private ArrayList<ActivityRequest> stack = new ArrayList<ActivityRequest>();
	private BaseSinglePage page;

	protected abstract void showStartPage();

	protected abstract BaseSinglePage createPage(ActivityRequest request);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showStartPage();
	}

	public void showPage(ActivityRequest request) {
		stack.add(request);
		show(request);
	}

	private void show(ActivityRequest request) {
		page = createPage(request);
		page.activity = page.context = page.host = this;
		page.setArguments(request.extras);
		setContentView(page.onCreateView());
	}

	/** Drops the pages above the last one of the request's type and shows that one afresh. */
	public void backToPage(ActivityRequest request) {
		int i = stack.size() - 1;
		while (i >= 0 && stack.get(i).type != request.type) {
			i--;
		}
		while (stack.size() > Math.max(i, 0)) {
			stack.remove(stack.size() - 1);
		}
		showPage(request);
	}

	public void goBack() {
		stack.remove(stack.size() - 1);
		if (stack.isEmpty()) {
			finish();
		} else {
			show(stack.get(stack.size() - 1));
		}
	}

	public void navigate(ActivityRequest request) {
		showPage(request);
	}

	public void startPage(ActivityRequest request) {
		showPage(request);
	}

	public void openPage(ActivityRequest request) {
		showPage(request);
	}

	public void switchPage(ActivityRequest request) {
		showPage(request);
	}

	public void navigateBack(ActivityRequest request) {
		backToPage(request);
	}

	public void replacePage(ActivityRequest request) {
		backToPage(request);
	}

	@Override
	public void onBackPressed() {
		if (page.onBackPressed()) {
			goBack();
		}
	}
}
