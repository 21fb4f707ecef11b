/*
 * Runs the SMS verification step of the fast-pay flows. ensureBundle reads the caller tag
 * ("from"), payType and the card, account and order values from the bundle. onAddContent builds
 * the hint, the code input and a resend button that is driven by a 60-tick countdown. The action
 * button checks the code length, then picks the bind, recharge, account-pay or card-pay request by
 * tag and payType. Each of those methods records requestType, so a cancel with actionType 0 can
 * re-send the same kind of request. onResult then routes to a result page, or shows the message
 * from the returned code.
 */
package com.calmeto.android.plugin.fastpay.bankcard;

import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.android.data.remote.protocol.ResultData;
import com.calmeto.android.data.remote.protocol.CardRequest;
import com.calmeto.android.data.remote.protocol.QueryRequest;
import com.calmeto.android.data.remote.protocol.CardBindRequest;
import com.calmeto.android.data.remote.protocol.CardBindResult;
import com.calmeto.android.data.remote.protocol.CardPayResult;
import com.calmeto.android.data.remote.protocol.CardRequestQ;
import com.calmeto.android.data.remote.protocol.AuthRequest;
import com.calmeto.android.data.remote.protocol.CardListRequest;
import com.calmeto.android.data.remote.protocol.PayResult;
import com.calmeto.android.biz.chained.AuthTask;
import com.calmeto.android.biz.chained.ChainedQueryTask;
import com.calmeto.android.biz.chained.SmsTask;
import com.calmeto.android.biz.bankcard.BankCardPayTask;
import com.calmeto.android.biz.service.ApiConstants;
import com.calmeto.android.biz.service.SecureSessionManager;
import com.calmeto.android.biz.simple.SimpleQueryTask;
import com.calmeto.android.common.activity.single.ActivityRequest;
import com.calmeto.android.common.drawable.BizCallback;
import com.calmeto.android.common.drawable.DialogUtils;
import com.calmeto.android.common.drawable.DrawableHelper;
import com.calmeto.android.common.drawable.TickListener;
import com.calmeto.android.common.drawable.TickTimer;
import com.calmeto.android.plugin.fastpay.template.FastPayBasePage;

public final class SmsVerifyPage extends FastPayBasePage implements BizCallback,
		TickListener {
	private TextView accountLabel = null;
	private TextView hintText2 = null;
	private TextView tipView = null;
	/**
	 * This field is package-private because SmsCodeLengthWatcher reads its selection and rewrites
	 * its text.
	 */
	EditText codeInput = null;
	private Button sendButton = null;
	private String phone = null;
	private String bankCardNo = null;
	private String accountName = null;
	private String accountPassword = null;
	public String memberRechargeAmount = null;
	public boolean fastPay = false;
	private String fastPayId = null;
	private String pwd = null;

	/**
	 * Holds the remaining ticks shown on the resend button. startCountDown and onTick reset it to
	 * 60.
	 */
	private int countdown = 60;
	private TickTimer countDownTimer = null;
	private String yeepayAccount = null;
	/**
	 * 0 means SMS resend, 1 bind, 2 recharge, 3 other-bank pay, 4 bank-card pay and 5 account pay.
	 * Each request method sets it, and onCancelPressed reads it to retry.
	 */
	private int requestType = 0;
	/**
	 * The watcher is built with this at field initialisation. It only touches codeInput from
	 * afterTextChanged, which runs after onAddContent has assigned the field.
	 */
	private TextWatcher codeWatcher = new SmsCodeLengthWatcher(this);

	@Override
	protected final void onAddContent() {

		addInputField("身份验证");

		// The countdown starts as the page is built. The resend button stays enabled until the
		// first tick disables it.
		startCountDown();

		if (!TextUtils.isEmpty(yeepayAccount)) {
			accountLabel = new TextView(host);
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.BELOW, -2);
			layoutParams.setMargins(dp(20), dp(8), dp(20), 0);
			accountLabel.setLayoutParams(layoutParams);
			accountLabel.setTextColor(android.graphics.Color.BLACK);
			accountLabel.setTextSize(sp(10));
			accountLabel.setText("易宝账号：" + yeepayAccount);
			// The label is added to the content but hidden.
			accountLabel.setVisibility(View.GONE);
			addContentView(accountLabel);
		}

		hintText2 = new TextView(host);
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) matchWrapParams);
		layoutParams2.setMargins(dp(20), dp(20), dp(20), 0);
		hintText2.setLayoutParams(layoutParams2);
		hintText2.setTextColor(android.graphics.Color.GRAY);
		hintText2.setTextSize(sp(15));
		// Callers tagged "AuthActivity" get the account-verification wording. Every other tag gets
		// the plain check-your-phone hint.
		if (pageTag.equals("AuthActivity")) {
			hintText2.setText("已向" + phone + "发送短信，请在输入框中填写短信中的校验密码完成账户认证。");
		} else {
			hintText2.setText("请在手机(" + phone + ") 上查看短信。");
		}
		hintText2.setLineSpacing(5, 1);
		addContentView(hintText2);

		codeInput = new EditText(host);
		LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(
				(ViewGroup.MarginLayoutParams) matchWrapParams);
		layoutParams3.setMargins(dp(20), dp(8), dp(20), 0);
		codeInput.setPadding(dp(10), dp(10), dp(10), dp(10));
		codeInput.setLayoutParams(layoutParams3);
		codeInput.setHint("输入短信校验码");
		// TYPE_CLASS_PHONE brings up a numeric keypad for the digit code.
		codeInput.setInputType(InputType.TYPE_CLASS_PHONE);
		codeInput.setTextColor(android.graphics.Color.BLACK);
		codeInput.setBackgroundDrawable(DrawableHelper.getInstance().createBorderedStateDrawable());
		codeInput.addTextChangedListener(codeWatcher);

		addContentView(codeInput);

		sendButton = new Button(host);
		LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(
				dp(160), dp(40));
		layoutParams4.gravity = Gravity.RIGHT;
		layoutParams4.setMargins(dp(20), dp(16), dp(20), 0);
		sendButton.setLayoutParams(layoutParams4);
		sendButton.setTextSize(sp(10));
		sendButton.setBackgroundDrawable(DrawableHelper.getInstance()
				.createStateDrawableFromAssets(host, "button_body_normal.9.png",
						"button_body_pressed.9.png", "button_body_pressed.9.png",
						"button_body_unable.9.png"));
		// Clicks reach onOtherViewClicked, which resends the SMS when the view is sendButton.
		sendButton.setOnClickListener(this);
		addContentView(sendButton);

	}

	@Override
	protected final void onLayoutComplete() {
		addActionButton("下 一 步");
	}

	@Override
	protected final void onCancelPressed(View view, int actionType) {
		super.onCancelPressed(view, actionType);
		// actionType 0 re-sends the last request
		if (actionType == 0) {
			// Any value outside 0–5 falls through the switch, so nothing is re-sent.
			switch (requestType) {
			case 0:
				sendSmsCode();
				break;
			case 1:
				bindAccount();
				break;
			case 2:
				submitRecharge();
				break;
			case 3:
				payOtherBank();
				break;
			case 4: {
				payBankCard();
				break;
			}
			case 5: {
				payWithAccount();
				break;
			}

			}

		}

	}

	@Override
	protected final void onOtherViewClicked(View view) {
		if (view == sendButton) {
			sendSmsCode();
		}
	}

	@Override
	protected final void onActionButtonClicked(View view) {
		boolean checked = true;
		hideKeyboard();
		// Only the lower bound of six characters is checked here. The watcher keeps the field from
		// growing much past six. When the input is not shown, the check is skipped and the request
		// goes out as is.
		if (codeInput.isShown() && codeInput.getText().length() < 6) {
			DialogUtils.getInstance();
			DialogUtils.showMessage(host, "请检查您的短信验证码是否正确");
			codeInput.requestFocus();
			checked = false;
		}

		if (checked) {
			// With "AuthActivity" the account is bound. With the two bank pages, rechargePayType
			// recharges and otherBankPayType pays. "FasyPayActivity" pays by account or by card.
			// Any other tag, or an unmatched payType on the bank pages, sends nothing.
			if (pageTag.equals("AuthActivity")) {
				bindAccount();
			} else if (pageTag.equals("FastPayBankInfoActivity")
					|| pageTag.equals("FastPayBankListActivity")) {
				String payType = bundle.getString("payType");
				if (payType.equals("rechargePayType")) {
					submitRecharge();
				} else if (payType.equals("otherBankPayType")) {
					payOtherBank();
				}
			} else if (pageTag.equals("FasyPayActivity")) {
				String payType = bundle.getString("payType");
				if (payType.equals("accountPayType")) {
					payWithAccount();
				} else {
					payBankCard();
				}
			}
		}
	}

	@Override
	protected final void onInputConfirmed() {
	}

	@Override
	protected final void onInputCancelled() {
	}

	@Override
	public final void onResult(Object task) {

		// Every callback result is cast to ResultData. Code 0 is success, -10001 and -1 are
		// connection failures, and any other code is a server error.
		ResultData resultData = (ResultData) task;
		if (resultData.code == 0) {
			// 网络通信成功
			if (task instanceof CardBindResult) {
				// The type of the result object decides which success page opens. Bind results
				// open request 7. Both kinds of pay result open request 3, with the amount,
				// requestId, time and hmac from the response.
				bundle.putString("yeepay_account", yeepayAccount);
				// 用户绑定成功
				bundle.putString("bindCardResult", "bindSuccess");
				host.showPage(new ActivityRequest(7, bundle));
			} else if (task instanceof CardPayResult) {
				bundle.putString("payResult", "paySuccess");
				bundle.putString("yeepay_account", yeepayAccount);
				bundle.putString("amount", ((CardPayResult) task).amount);
				bundle.putString("requestId", ((CardPayResult) task).requestId);
				bundle.putString("returnCode",
						String.valueOf(resultData.code));
				bundle.putString("errMsg", resultData.message);
				bundle.putString("time", resultData.time);
				bundle.putString("hmac", ((CardPayResult) task).hmac);
				host.showPage(new ActivityRequest(3, bundle));

			} else if (task instanceof PayResult) {
				bundle.putString("payResult", "paySuccess");
				bundle.putString("yeepay_account", yeepayAccount);
				bundle.putString("amount",
						((PayResult) task).amount);
				bundle.putString("requestId",
						((PayResult) task).requestId);
				bundle.putString("returnCode",
						String.valueOf(resultData.code));
				bundle.putString("errMsg", resultData.message);
				bundle.putString("time", resultData.time);
				bundle.putString("hmac",
						((PayResult) task).hmac);
				host.showPage(new ActivityRequest(3, bundle));

			}

		} else if (resultData.code == -10001
				|| resultData.code == -1) {
			// 网络通信失败
			showNetworkError();
		} else {
			// 网络返回网络错误码
			DialogUtils.getInstance();
			// The server message is shown first for every error code. The branches below add the
			// type- or code-specific handling.
			DialogUtils.showMessage(host, resultData.message);

			// A failed PayResult takes precedence over the code checks. It returns to the page id
			// stored under "backViewId" and passes payAmount as "balance".
			if (task instanceof PayResult) {
				bundle.putString("balance", payAmount);
				host.backToPage(new ActivityRequest(bundle.getInt("backViewId"),
						bundle));
			} else if (resultData.code == 812) {
				DialogUtils.getInstance();
				DialogUtils.showMessage(host, "验证码超时，为了安全请重新输入");
				host.goBack();
			} else if (resultData.code == 517) {
				SecureSessionManager.getInstance().clearConsultData();
			} else if (resultData.code == 814) {
				if (pageTag.equals("AuthActivity")) {
					bundle.putString("bindCardResult", "bindFailed");
					host.showPage(new ActivityRequest(7, bundle));
				} else {
					bundle.putString("payResult", "payFailed");
					bundle.putString("returnCode",
							String.valueOf(resultData.code));
					bundle.putString("errMsg", resultData.message);
					bundle.putString("time", resultData.time);
					host.showPage(new ActivityRequest(3, bundle));
					SecureSessionManager.getInstance().clearConsultData();
				}
			}
		}
	}

	@Override
	protected final void ensureBundle() {
		super.ensureBundle();
		// pageTag decides which bundle keys are read below, and onActionButtonClicked and onResult
		// branch on the same value.
		pageTag = bundle.getString("from");
		if (pageTag.equals("AuthActivity")) {
			phone = bundle.getString("yeepay_account");
			accountPassword = bundle.getString("accountPassword");
		} else if (pageTag.equals("FastPayBankInfoActivity")
				|| pageTag.equals("FastPayBankListActivity")) {
			String payType = bundle.getString("payType");
			if (payType.equals("rechargePayType")) {
				accountName = bundle.getString("yeepay_account");
				// On the recharge path, bundle keys are stored in inherited fields whose names
				// differ from the keys. submitRecharge copies these same fields back into the
				// request properties that match the keys, so each pair must be changed together.
				bankName = bundle.getString("requestId");
				memberRechargeAmount = bundle.getString("memberRechargeAmount");//充值金额
				uid = bundle.getString("uid");
				appId = bundle.getString("appId");
				cardType = bundle.getString("customerNumber");
				productDesc = bundle.getString("productDesc");
				productName = bundle.getString("productName");
				orderTime = bundle.getString("time");
				payAmount = bundle.getString("amount");
				hmac = bundle.getString("hmac");
				pwd = bundle.getString("pwd");
				fastPay = bundle.getBoolean("memberRechargeIsFastPay");
				// A fast-pay recharge only needs the saved fastPayId. Otherwise the full card
				// details are carried over for the "2009" request.
				if(fastPay){
					fastPayId = bundle.getString("fastPayId");
				}else{
					expiryDate = bundle.getString("bankCardNo");// 借记卡0
					cvv = bundle.getString("bankName");// 借记卡1
					phoneNumber = bundle.getString("idCardType");// 借记卡2
					idNumber = bundle.getString("idCard");// 借记卡3
					holderName = bundle.getString("month");// 借记卡4
					amount = bundle.getString("year");// 借记卡5
					orderNo = bundle.getString("cvv2");
				}
				cardNumber = bundle.getString("bankId");
				merchantName = bundle.getString("bankPhone");// 银行预留手机号
				// On the recharge path, the number shown in the hint is the bank-reserved phone
				// ("bankPhone").
				phone = merchantName;

			} else {
				phone = bundle.getString("bankPhone");
				accountName = bundle.getString("yeepay_account");
				bankName = bundle.getString("requestId");
				bankCardNo = bundle.getString("bankCardNo");
			}
		} else if (pageTag.equals("FasyPayActivity")) {
			String payType = bundle.getString("payType");
			if (payType.equals("accountPayType")) {
				phone = bundle.getString("yeepay_account");
			} else {
				phone = bundle.getString("bankPhone");
				accountName = bundle.getString("yeepay_account");
				bankName = bundle.getString("requestId");
				// On the card-pay path of "FasyPayActivity", bankCardNo is set to an empty string
				// rather than read from the bundle.
				bankCardNo = "";
			}
		}
		// yeepayAccount is read after the branches, for every tag.
		yeepayAccount = bundle.getString("yeepay_account");
	}

	private void sendSmsCode() {
		// The countdown restarts before the request, so the button is disabled again on the next
		// tick.
		startCountDown();
		QueryRequest request = new QueryRequest("1005", "1.1", phone);
		// The running task is cancelled before networkTask is replaced, so only the newest request
		// stays active.
		cancelNetworkTask();
		requestType = 0;
		// No callback is set on this task, unlike the other request methods.
		networkTask = new SimpleQueryTask(host);
		networkTask.execute(request, ApiConstants.SERVER_URL,
				randomAlnum());
	}

	private void bindAccount() {
		String code = codeInput.getText().toString();

		// Two requests are chained: "1004" with the SMS code, then the "8003" bind with account
		// and password. execute takes one request, server URL and random string triple for each.
		CardRequest request = new CardRequest("1004", "1.1", code);
		CardBindRequest cardBindRequest = new CardBindRequest("8003", "1.1",
				yeepayAccount, accountPassword);

		cancelNetworkTask();
		requestType = 1;
		networkTask = new SmsTask(host, createLoadingView());
		networkTask.setCallback(this);
		networkTask.execute(request, ApiConstants.SERVER_URL,
				randomAlnum(), cardBindRequest, ApiConstants.SERVER_URL,
				randomAlnum());
	}

	private void payWithAccount() {

		String code = codeInput.getText().toString();
		CardRequest request = new CardRequest("1004", "1.1", code);
		// The pay request is the AuthRequest that the previous page stored under "request data".
		// It is sent after the "1004" code check.
		AuthRequest authRequest = (AuthRequest) bundle
				.getSerializable("request data");

		cancelNetworkTask();
		requestType = 5;
		networkTask = new ChainedQueryTask(host, createLoadingView());
		networkTask.setCallback(this);
		networkTask.execute(request, ApiConstants.SERVER_URL,
				randomAlnum(), authRequest, ApiConstants.SERVER_URL,
				randomAlnum());
	}

	private void payBankCard() {
		// payBankCard and payOtherBank build the same "8002" request. They differ only in the
		// requestType they record for a retry.
		CardRequestQ request = new CardRequestQ("8002", "1.1", bankCardNo,
				accountName, phone, codeInput.getText().toString());
		cancelNetworkTask();
		requestType = 4;
		networkTask = new BankCardPayTask(host, createLoadingView());
		networkTask.setCallback(this);
		networkTask.execute(request, ApiConstants.SERVER_URL,
				randomAlnum());
	}

	private void payOtherBank() {

		CardRequestQ request = new CardRequestQ("8002", "1.1", bankCardNo,
				accountName, phone, codeInput.getText().toString());
		cancelNetworkTask();
		requestType = 3;
		networkTask = new BankCardPayTask(host, createLoadingView());
		networkTask.setCallback(this);
		networkTask.execute(request, ApiConstants.SERVER_URL,
				randomAlnum());

	}

	private void startCountDown() {
		// The old timer is stopped first, so two timers never decrement countdown at the same
		// time.
		if (countDownTimer != null) {
			countDownTimer.stop();
			countDownTimer = null;
		}
		countdown = 60;
		countDownTimer = new TickTimer(SmsVerifyPage.this);
		countDownTimer.start();
	}

	private void submitRecharge(){
		
		// bankId is sent on both paths. The remaining fields come either from the fast-pay id or
		// from the card values that ensureBundle read.
		CardListRequest request = new CardListRequest("2009", "1.1");
		if(fastPay){
			request.bankId = cardNumber;
			request.fastPayId = fastPayId;
		}else{
			request.bankId = cardNumber;
			request.bankCardNo = expiryDate;// 借记卡0
			request.bankName = cvv;// 借记卡1
			request.idCardType = phoneNumber;// 借记卡2
			request.idCard = idNumber;// 借记卡3
			request.month = holderName;// 借记卡4
			request.year = amount;// 借记卡5
			request.cvv2 = orderNo;
			request.bankPhone = merchantName;
		}
		request.fastPay = fastPay;
		request.requestId = bankName;
		request.account = yeepayAccount;
		request.amount = memberRechargeAmount;// 交易金额---充值金额
		// The verification code is read from the input at send time, so a retry uses whatever is
		// in the field then.
		request.verifyCode = codeInput.getText().toString();// 获取到短信上的验证码

		// The second request of the chain carries the order data and hmac that ensureBundle read,
		// plus the recharge password pwd.
		AuthRequest authRequest = new AuthRequest("2001", "1.1");
		authRequest.customerNumber = cardType;
		authRequest.uid = uid;
		authRequest.amount = payAmount;
		authRequest.productName = productName;
		authRequest.productDesc = productDesc;
		authRequest.appId = appId;
		authRequest.requestId = bankName;// 标订单ID
		authRequest.time = orderTime;// 商户请求时间
		authRequest.yeepayAccount = yeepayAccount;// 易宝账号
		authRequest.hmac = hmac;// 请求核心的hmac
			
		authRequest.password = pwd;//充值密码
		
		cancelNetworkTask();
		requestType = 2;
		networkTask = new AuthTask(host, createLoadingView());
		networkTask.setCallback(this);
		// The recharge request (code plus card) and the order's auth request are sent as one
		// chained AuthTask.
		networkTask.execute(request, ApiConstants.SERVER_URL,
				randomAlnum(), authRequest, ApiConstants.SERVER_URL,
				randomAlnum());
		
	}
	
	@Override
	public final void onTick() {
		// After a reset to 60, the first tick shows 59 and the sixtieth shows 0. The next tick
		// takes the else branch, stops the timer, resets to 60 and re-enables the button.
		if (countdown != 0) {
			countdown--;
			// The spaces keep the number apart from the parentheses in the coloured text.
			String seconds = " " + countdown + " ";
			String[] sText = { "再次获取短信(", seconds, ")" };
			int[] sColor = { android.graphics.Color.WHITE, android.graphics.Color.WHITE,
					android.graphics.Color.WHITE };
			sendButton.setText(DrawableHelper.getInstance().createColoredText(sColor,
					sText));
			sendButton.setEnabled(false);
		} else {
			countDownTimer.stop();
			countdown = 60;
			sendButton.setText("再次获取短信");
			// The text colour is set to black here, because during the countdown the text is built
			// with white colour spans.
			sendButton.setTextColor(android.graphics.Color.BLACK);
			sendButton.setEnabled(true);
		}
	}

}
