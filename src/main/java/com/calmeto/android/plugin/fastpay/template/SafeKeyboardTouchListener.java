/*
 * Opens the safe keyboard screen when a finger lifts from a bound field, using request code 0 so
 * the host activity's result handler can match it.
 */
package com.calmeto.android.plugin.fastpay.template;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.calmeto.android.common.safe.SafeKeyboardActivity;

final class SafeKeyboardTouchListener implements View.OnTouchListener {

	final FastPayBasePage page;

	SafeKeyboardTouchListener(FastPayBasePage page) {
		this.page = page;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			Intent intent = new Intent(page.activity,
					SafeKeyboardActivity.class);

			if (view.getTag() != null) {
				intent.putExtra("save", true);
			}

			page.activity.startActivityForResult(intent, 0);
		}

		// Returns false so the touch is not consumed and the view still handles it itself.
		return false;
	}
}
