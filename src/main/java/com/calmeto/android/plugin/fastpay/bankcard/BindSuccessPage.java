/*
 * Shows the outcome of binding a bank card and leaves through openGuide, from either the action
 * button or the back key. ensureBundle must run before onAddContent, because the views built there
 * depend on bindCardResult. Only "bindSuccess" adds the tip and the account line, which shows the
 * bundle's yeepay_account held in sessionId.
 */
package com.calmeto.android.plugin.fastpay.bankcard;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeto.android.common.drawable.DrawableHelper;
import com.calmeto.android.plugin.fastpay.template.FastPayBasePage;

/**
 * 绑定银行卡结果页
 */
public final class BindSuccessPage extends FastPayBasePage {
	private TextView titleView = null;
	private TextView tipView = null;
	private TextView accountView = null;
	private Button confirmButton = null;

	/**
	 * Fixed ids for the title, tip and account text views, applied with setId.
	 */
	private int titleId = 1;
	private int tipId = 2;
	private int accountId = 3;

	private String bindCardResult = null;

	@Override
	protected final void ensureBundle() {
		super.ensureBundle();
		// The account is kept in sessionId and shown in green after the account label on success.
		sessionId = bundle.getString("yeepay_account");
		bindCardResult = bundle.getString("bindCardResult");
	}

	@Override
	protected final void onInputConfirmed() {

	}

	@Override
	protected final void onInputCancelled() {

	}

	@Override
	protected final void onAddContent() {
		addInputField("");
		// 结果标题
		titleView = new TextView(activity);
		titleView.setId(titleId);
		if (bindCardResult.equals("bindSuccess")) {
			titleView.setText("");
		} else {
			titleView.setText("");
		}

		titleView.setTextSize(sp(20));
		titleView.setTextColor(Color.BLACK);
		ViewGroup.MarginLayoutParams layoutX = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) matchWrapParams);
		layoutX.setMargins(dp(20), dp(8), dp(20), 0);
		titleView.setLayoutParams(layoutX);
		addContentView(titleView);
		// Any value other than "bindSuccess" leaves the page with only the title.
		if (bindCardResult.equals("bindSuccess")) {
			tipView = new TextView(activity);
			tipView.setId(tipId);
			tipView.setTextSize(sp(12));
			tipView.setText("\u606d\u559c\u60a8\u6210\u529f\u7ed1\u5b9a\u94f6\u884c\u5361\uff0c\u4e0b\u6b21\u4f7f\u7528\u65f6\u53ef\u4ee5\u66f4\u52a0\u7b80\u5355\uff0c\u4fbf\u6377\u3002");
			tipView.setTextColor(Color.GRAY);
			tipView.setLineSpacing(5, 1);
			ViewGroup.MarginLayoutParams tipParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) matchWrapParams);
			tipParams.setMargins(dp(20), dp(10), dp(20), 0);
			tipView.setLayoutParams(tipParams);
			addContentView(tipView);
			accountView = new TextView(activity);
			accountView.setId(accountId);
			accountView.setTextSize(sp(12));
			DrawableHelper.getInstance();
			accountView.setText(DrawableHelper.createColoredText(new int[] { Color.rgb(0x00, 0x00, 0x00), Color.rgb(0x4d, 0xb7, 0x53) }, new String[] { "\u60a8\u7684\u6613\u5b9d\u8d26\u6237\uff1a", sessionId }));
			accountView.setTextColor(Color.GRAY);
			ViewGroup.MarginLayoutParams accountParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) matchWrapParams);
			accountParams.setMargins(dp(20), dp(10), dp(20), 0);
			accountView.setLayoutParams(accountParams);
			addContentView(accountView);
		}
	}

	@Override
	protected final void onLayoutComplete() {
		// The action button is added once layout completes, and its clicks arrive in
		// onActionButtonClicked.
		addActionButton("");
	}

	@Override
	protected final void onActionButtonClicked(View v) {
		if (v != confirmButton) {
			bindCardResult.equals("bindSuccess");
		}
		// Whichever view was clicked, the handler ends by opening the guide.
		openGuide();
	}

	@Override
	public final boolean onBackPressed() {
		// Back does the same as the action button, then returns false to the caller.
		openGuide();
		return false;
	}

	@Override
	protected final void onOtherViewClicked(View v) {

	}
}
