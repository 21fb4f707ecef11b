/*
 * Builds a page where the user sets or enters a trade password for an account, then sends it with
 * a card bind request and hands the outcome to the next page. ensureBundle fills phoneNumber2,
 * isMember and account from the device and the bundle, and onAddContent reads them to choose
 * between a typed account and a shown one, and between registration with a confirm field and
 * login. The action button checks lengths and calls submitRegistration or submitBindCard. Each of
 * those queues two requests in one network task and records pendingAction so that onCancelPressed
 * can send them again. onResult, the BizCallback, switches to page 7 or shows the server message.
 */
package com.calmeto.android.plugin.fastpay.bankcard;

import android.graphics.Color;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeto.android.data.remote.protocol.ResultData;
import com.calmeto.android.data.remote.protocol.BindResult;
import com.calmeto.android.data.remote.protocol.PayCardRequest;
import com.calmeto.android.data.remote.protocol.SmsRequest;
import com.calmeto.android.data.remote.protocol.CardBindRequest;
import com.calmeto.android.data.remote.protocol.CardBindResult;
import com.calmeto.android.biz.chained.CreditCardTask;
import com.calmeto.android.biz.chained.QueryTask;
import com.calmeto.android.biz.service.ApiConstants;
import com.calmeto.android.common.activity.single.ActivityRequest;
import com.calmeto.android.common.drawable.BizCallback;
import com.calmeto.android.common.drawable.DialogUtils;
import com.calmeto.android.common.drawable.DrawableHelper;
import com.calmeto.android.common.drawable.ScreenUtil;
import com.calmeto.android.common.safe.Native;
import com.calmeto.android.plugin.fastpay.template.FastPayBasePage;

public final class BindCardPage extends FastPayBasePage implements BizCallback {
	
	private TextView accountLabel = null;
	
	private TextView passwordTipView = null;

	private TextView oneKeyTipView = null;

	private TextView existingAccountLink = null;

	private EditText accountInput = null;

	private EditText passwordInput = null;

	private EditText confirmPasswordInput = null;

	private CheckBox oneKeyCheckBox = null;
	
	/**
	 * true：标题显示“账户登录”，且不显示确认密码输入框
	 */
	private boolean isMember = false;

	/**
	 * Sent with both requests and written back to the bundle on a result; it comes from the
	 * bundle, or from accountInput at registration when there is no subscriber value.
	 */
	private String account = null;

	/**
	 * Subscriber value from ScreenUtil, or null when it is absent or a placeholder; empty means
	 * the user types the account, and non-empty means the account comes from the bundle.
	 */
	private String phoneNumber2 = null;

	/**
	 * Set to 0 by submitBindCard and 1 by submitRegistration, so onCancelPressed repeats the same
	 * submission.
	 */
	private int pendingAction = 0;

	@Override
	protected final void onAddContent() {
		// With no subscriber value the user types a phone-style account; otherwise the bundle's
		// account is only shown as a label.
		if (TextUtils.isEmpty(phoneNumber2)) {
			addInputField("账户注册");
			this.accountInput = new EditText(this.activity);
			this.accountInput.setId(5);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) matchWrapParams);
			lp.setMargins(dp(20), dp(16), dp(20), 0);
			this.accountInput.setLayoutParams(lp);
			this.accountInput.setTextColor(Color.BLACK);
			this.accountInput.setSingleLine();
			this.accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
			this.accountInput.setHint("易宝账户（仅支持手机）");
			EditText editText = this.accountInput;
			DrawableHelper.getInstance();
			editText.setBackgroundDrawable(DrawableHelper.createBorderedStateDrawable());
			addContentView(this.accountInput);
		} else {
			if (!this.isMember){

				addInputField("账户注册");
			} else {

				addInputField("账户登录");
			}
			this.accountLabel = new TextView(this.activity);
			this.accountLabel.setId(1);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) matchWrapParams);
			lp.setMargins(dp(20), dp(10), dp(20), 0);
			this.accountLabel.setLayoutParams(lp);
			this.accountLabel.setTextSize(sp(12));
			this.accountLabel.setLineSpacing(5.0f, 1.0f);
			this.accountLabel.setTextColor(Color.BLACK);
			this.accountLabel.setText("易宝账户："+this.account);
			addContentView(this.accountLabel);
		}

		this.passwordInput = new EditText(this.activity);
		this.passwordInput.setId(2);
		// With useSafeKeyboard, the safe keyboard fills the field and showPasswordMask writes only
		// asterisks into it. Requests then take the password from Native.finish() instead of the
		// field text.
		if (this.useSafeKeyboard) {
			bindSafeKeyboard(this.passwordInput);
		} else {
			this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) matchWrapParams);
		lp.setMargins(dp(20), dp(16), dp(20), 0);
		this.passwordInput.setLayoutParams(lp);
		this.passwordInput.setTag(Integer.valueOf(1));
		this.passwordInput.setTextColor(Color.BLACK);
		this.passwordInput.setSingleLine();
		this.passwordInput.setHint(this.isMember ? "请输入交易密码" : "交易密码");
		EditText editText = this.passwordInput;
		DrawableHelper.getInstance();
		editText.setBackgroundDrawable(DrawableHelper.createBorderedStateDrawable());
		addContentView(this.passwordInput);

		// Only registration adds the confirm field and the rule tip; for members
		// confirmPasswordInput stays null, and onActionButtonClicked relies on that to skip the
		// second length check.
		if (!this.isMember) {
			this.confirmPasswordInput = new EditText(this.activity);
			if (this.useSafeKeyboard) {
				bindSafeKeyboard(this.confirmPasswordInput);
			} else {
				this.confirmPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) matchWrapParams);
			layoutParams.setMargins(dp(20), dp(16), dp(20), 0);
			this.confirmPasswordInput.setLayoutParams(layoutParams);
			this.confirmPasswordInput.setTextColor(Color.BLACK);
			this.confirmPasswordInput.setSingleLine();
			EditText editText2 = this.confirmPasswordInput;
			DrawableHelper.getInstance();
			editText2.setBackgroundDrawable(DrawableHelper.createBorderedStateDrawable());
			this.confirmPasswordInput.setHint("确认交易密码");
			addContentView(this.confirmPasswordInput);
		
			this.passwordTipView = new TextView(this.activity);
			LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) wrapParams);
			// Gravity 5 is Gravity.RIGHT, so the tip sits at the right edge.
			layoutParams2.gravity = 5;
			layoutParams2.setMargins(dp(20), dp(10), dp(20), 0);
			this.passwordTipView.setLayoutParams(layoutParams2);
			this.passwordTipView.setTextSize(sp(8));
			this.passwordTipView.setTextColor(Color.GRAY);
			this.passwordTipView.setLineSpacing(5.0f, 1.0f);
			this.passwordTipView.setText("由6-20位字母或数字组成");
			addContentView(this.passwordTipView);
		}
		LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) wrapParams);
		layoutParams3.setMargins(dp(20), dp(4), dp(20), 0);

		this.oneKeyCheckBox = new CheckBox(this.activity);
		this.oneKeyCheckBox.setLayoutParams(layoutParams3);
		this.oneKeyCheckBox.setText("一键支付");
		this.oneKeyCheckBox.setTextColor(Color.GRAY);
		this.oneKeyCheckBox.setChecked(false);
		// In debug mode the box is hidden while unchecked, so requests always ask for a password.
		if (this.debugMode) {
			this.oneKeyCheckBox.setVisibility(View.GONE);
		}
		CheckBox checkBox = this.oneKeyCheckBox;
		DrawableHelper.getInstance();
		checkBox.setButtonDrawable(DrawableHelper.createStateDrawableFromAssets(this.activity, "checkbox_normal.png", "checkbox_checked.png", "checkbox_checked.png", null));
		addContentView(this.oneKeyCheckBox);
		
		this.oneKeyTipView = new TextView(this.activity);
		LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) matchWrapParams);
		layoutParams4.setMargins(dp(20), dp(4), dp(20), 0);
		this.oneKeyTipView.setLayoutParams(layoutParams4);
		this.oneKeyTipView.setTextSize(sp(8));
		this.oneKeyTipView.setTextColor(Color.GRAY);
		this.oneKeyTipView.setText("日累计消费小于100元时，免输入交易密码");
		if (this.debugMode) {
			this.oneKeyTipView.setVisibility(View.GONE);
		}
		addContentView(this.oneKeyTipView);

		// The link to an existing account appears only for registration with a known subscriber
		// value; this page is its listener, so clicks reach onOtherViewClicked.
		if (!this.isMember &&  this.phoneNumber2 != null) {
			this.existingAccountLink = new TextView(this.activity);
			LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) wrapParams);
			layoutParams5.setMargins(0, dp(16), dp(20), 0);
			// 85 is Gravity.BOTTOM | Gravity.RIGHT (80 + 5).
			layoutParams5.gravity = 85;
			this.existingAccountLink.setLayoutParams(layoutParams5);
			this.existingAccountLink.setText(Html.fromHtml(" <u>使用已有易宝账号>> </u>"));
			this.existingAccountLink.setTextColor(Color.GRAY);
			this.existingAccountLink.setTextSize(sp(8));
			this.existingAccountLink.setClickable(true);
			this.existingAccountLink.setOnClickListener(this);
			addContentView(this.existingAccountLink);
		}
	}

	@Override
	protected final void onOtherViewClicked(View v) {
		// Records where the switch came from and opens request 5 with the same bundle.
		if (v == this.existingAccountLink) {
			this.bundle.putString("from", "RegisterAndBindCardActivity");
			this.activity.switchPage(new ActivityRequest(5, this.bundle));
		}
	}

	@Override
	protected final void onInputConfirmed() {
	}

	@Override
	protected final void onInputCancelled() {
	}

	/**
	 * Builds length asterisks (3 gives "***") and writes them into the focused password field, or
	 * into the confirm field otherwise; the real input stays with the safe keyboard.
	 */
	@Override
	public final void showPasswordMask(int length) {
		String text = "";
		for (int i = 0; i < length; i++) {
			text = new StringBuilder( String.valueOf(text)).append("*").toString();
		}
		if (this.passwordInput.isFocused()) {
			this.passwordInput.setText(text);
		} else {
			this.confirmPasswordInput.setText(text);
		}
	}

	@Override
	protected final void ensureBundle() {
		super.ensureBundle();
		ScreenUtil.getInstance();
		this.phoneNumber2 = ScreenUtil.getSubscriberId(this.activity);
		// 无有效 SIM 信息时按未知处理
		if (this.phoneNumber2.equals("310260000000000") || this.phoneNumber2.equals("UNKNOWN")) {
			this.phoneNumber2 = null;
		}
		// A non-empty value makes the page read isMember and the account from the bundle;
		// otherwise they keep false and null, so the page registers a typed account.
		if (!TextUtils.isEmpty(this.phoneNumber2)) {
			this.isMember = this.bundle.getBoolean("isMember", false);
			this.account = this.bundle.getString("yeepay_account");
		} else {
			this.phoneNumber2 = null;
		}
	}

	@Override
	protected final void onLayoutComplete() {
		addActionButton("确 定");
	}

	@Override
	protected final void onActionButtonClicked(View v) {
		hideKeyboard();
		// Only the 6-character minimum is checked; 5 characters shows the message and returns
		// focus. With the safe keyboard the field holds one asterisk per key, so the count still
		// matches.
		if (this.passwordInput.getText().toString().length() < 6) {
			DialogUtils.getInstance();
			DialogUtils.showMessage(this.activity, "请输入6-20位数字或者字母组成的密码");
			this.passwordInput.requestFocus();
		} else if (this.confirmPasswordInput != null && this.confirmPasswordInput.getText().toString().length() < 6) {
			DialogUtils.getInstance();
			DialogUtils.showMessage(this.activity, "请输入6-20位数字或者字母组成的密码");
			this.confirmPasswordInput.requestFocus();
		} else if (this.isMember) {
			submitBindCard();
		} else {
			submitRegistration();
		}
	}

	@Override
	protected final void onCancelPressed(View v, int which) {
		super.onCancelPressed(v, which);
		// A which of 0 resends the last submission named by pendingAction; other values only run
		// the base handling.
		if (which == 0) {
			switch (pendingAction) {
			case 0:
				submitBindCard();
				break;
			case 1:
				submitRegistration();
				break;
			}
		}
	}

	@Override
	public final void onResult(Object resultSet) {
		ResultData resultData = (ResultData) resultSet;
		// On success the account and a bindSuccess flag go into the bundle before switching to
		// page 7.
		if (resultData.code == 0) {
			this.bundle.putString("yeepay_account", this.account);
			this.bundle.putString("bindCardResult", "bindSuccess");
			this.activity.switchPage(new ActivityRequest(7, this.bundle));
		} else if (resultData.code == -10001 || resultData.code == -1) {
			showNetworkError();
		} else if (resultData.code == 505 || resultData.code == 514) {
			// For 505 and 514 the password field is cleared so the user must enter it again.
			this.passwordInput.setText("");
			DialogUtils.getInstance();
			DialogUtils.showMessage(this.activity, resultData.message);
		} else {
			DialogUtils.getInstance();
			DialogUtils.showMessage(this.activity, resultData.message);
			// Other codes show the message, and only a CardBindResult that is not a
			// BindResult also moves on with bindFailed. A failure of the account step leaves
			// the user on this page.
			if (!(resultSet instanceof BindResult) && (resultSet instanceof CardBindResult)) {
				this.bundle.putString("yeepay_account", this.account);
				this.bundle.putString("bindCardResult", "bindFailed");
				this.activity.switchPage(new ActivityRequest(7, this.bundle));
			}
		}
	}

	/**
	 * Registers the account and binds the card in one task; both password entries must match
	 * first.
	 */
	private void submitRegistration() {
		if (TextUtils.isEmpty(this.phoneNumber2)) {
			// accountInput exists only when there is no subscriber value, the same branch
			// onAddContent used to create it.
			this.account = this.accountInput.getText().toString();
		}
		// The two entries are compared, through the safe keyboard when it is in use. If they
		// differ, both fields are cleared and focus returns to the first.
		if (this.useSafeKeyboard ? Native.compare() != 0
				: !this.passwordInput.getText().toString().equals(this.confirmPasswordInput.getText().toString())) {
			DialogUtils.getInstance();
			DialogUtils.showMessage(this.activity, "您设置的交易密码不相符，请重新输入");
			this.passwordInput.setText("");
			this.passwordInput.requestFocus();
			this.confirmPasswordInput.setText("");
		} else {
			// Request 1002 carries the account, password, device and network details and the
			// one-key choice.
			PayCardRequest payCardRequest = new PayCardRequest("1002", "1.1");
			payCardRequest.account = this.account;
			payCardRequest.password = this.useSafeKeyboard ? Native.finish() : this.passwordInput.getText().toString();
			ScreenUtil.getInstance();
			payCardRequest.deviceId = ScreenUtil.getDeviceId(this.activity);
			if (TextUtils.isEmpty(this.phoneNumber2)) {
				// A missing subscriber value is sent as "UNKNOWN".
				payCardRequest.subscriberId = "UNKNOWN";
			} else {
				ScreenUtil.getInstance();
				payCardRequest.subscriberId = ScreenUtil.getSubscriberId(this.activity);
			}
			payCardRequest.mode = "normal";
			ScreenUtil.getInstance();
			payCardRequest.ipAddress = ScreenUtil.getIpAddress();
			// A checked one-key box sends needPassword false.
			if (this.oneKeyCheckBox.isChecked()) {
				payCardRequest.needPassword = false;
			} else {
				payCardRequest.needPassword = true;
			}
			// The 8003 bind request reads the password again on its own rather than reusing the
			// value above.
			CardBindRequest cardBindRequest = new CardBindRequest("8003", "1.1", this.account, this.useSafeKeyboard ? Native.finish() : this.passwordInput.getText().toString());
			// The old task is cancelled before networkTask is replaced, and pendingAction is set
			// before execute, so a resend repeats registration.
			cancelNetworkTask();
			this.pendingAction = 1;
			this.networkTask = new QueryTask(this.activity, createLoadingView());
			this.networkTask.setCallback(this);
			// Arguments come in triples of request, service URL and random string, one triple per
			// request, in send order.
			this.networkTask.execute(payCardRequest, ApiConstants.SERVICE_URL, randomAlnum(), cardBindRequest, ApiConstants.SERVICE_URL, randomAlnum());
		}
	}

	/**
	 * Logs in to an existing account and binds the card, with no confirm check.
	 */
	private void submitBindCard() {
		ScreenUtil.getInstance();
		String simNum = ScreenUtil.getDeviceId(this.activity);
		String imei;
		ScreenUtil.getInstance();
		imei = ScreenUtil.getSubscriberId(this.activity);
		// An empty or placeholder subscriber value is sent as "UNKNOWN".
		if (TextUtils.isEmpty(imei) || imei.equals("310260000000000")) {
			imei = "UNKNOWN";
		}
		ScreenUtil.getInstance();
		String ipAddress = ScreenUtil.getIpAddress();
		// The last argument is "false" when one-key is checked and "true" otherwise, the string
		// form of needPassword.
		SmsRequest smsRequest = new SmsRequest(
				"1003", "1.1", 
				this.account,
				this.useSafeKeyboard ? Native.finish() : this.passwordInput.getText().toString(),
				simNum, imei, "normal", ipAddress,
				this.oneKeyCheckBox.isChecked() ? "false" : "true");
		CardBindRequest cardBindRequest = new CardBindRequest(
						"8003",
						"1.1", 
						this.account,
						this.useSafeKeyboard ? Native.finish() : this.passwordInput.getText().toString());
		cancelNetworkTask();
		this.pendingAction = 0;
		// This path uses CreditCardTask, while registration uses QueryTask.
		this.networkTask = new CreditCardTask(this.activity,
				createLoadingView());
		this.networkTask.setCallback(this);
		this.networkTask.execute(smsRequest,
				ApiConstants.SERVICE_URL, randomAlnum(), cardBindRequest,
				ApiConstants.SERVICE_URL, randomAlnum());
	}
}
