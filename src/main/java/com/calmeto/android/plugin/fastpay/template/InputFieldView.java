/*
 * Input bar that forwards its action click to the owning page's onInputConfirmed and its logo
 * click to onInputCancelled.
 */
package com.calmeto.android.plugin.fastpay.template;

import android.content.Context;

import com.calmeto.android.common.widget.LogoBarView;

final class InputFieldView extends LogoBarView {

	final FastPayBasePage page;

	InputFieldView(FastPayBasePage page, Context context, int actionType,
			String text) {
		super(context, actionType, text);
		this.page = page;
	}

	@Override
	public final void onActionClick() {
		page.onInputConfirmed();
	}

	@Override
	public final void onLogoClick() {
		page.onInputCancelled();
	}
}
