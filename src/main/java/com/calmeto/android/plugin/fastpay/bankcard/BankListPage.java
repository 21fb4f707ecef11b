/*
 * Shows the order summary and a grouped bank list for a fast-pay recharge, then starts the payment
 * that matches the tapped entry. ensureBundle copies the order fields out of the bundle and builds
 * groupTitles, bankNames and bankIds. onAddContent relies on ensureBundle having run first,
 * because the list adapter is built from those arrays. A tap in onChildClick does one of three
 * things: it opens the unbound-card page, it sends a query and opens the bound-card page, or it
 * calls requestBindedCardPay, whose task reports back through onResult. pendingAction records the
 * last request kind so that onCancelPressed can resend a bound-card payment.
 */
package com.calmeto.android.plugin.fastpay.bankcard;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeto.android.biz.chained.AuthTask;
import com.calmeto.android.biz.service.ApiConstants;
import com.calmeto.android.biz.simple.SimpleQueryTask;
import com.calmeto.android.common.activity.single.ActivityRequest;
import com.calmeto.android.common.drawable.BizCallback;
import com.calmeto.android.common.drawable.DialogUtils;
import com.calmeto.android.common.drawable.DrawableHelper;
import com.calmeto.android.common.widget.CategoryListAdapter;
import com.calmeto.android.common.widget.GroupHeaderView;
import com.calmeto.android.plugin.fastpay.template.FastPayBasePage;
import com.calmeto.android.data.remote.protocol.ResultData;
import com.calmeto.android.data.remote.protocol.AuthRequest;
import com.calmeto.android.data.remote.protocol.CardListRequest;
import com.calmeto.android.data.remote.protocol.PayFailure;
import com.calmeto.android.data.remote.protocol.PayResult;
import com.calmeto.android.data.remote.protocol.QueryRequest;
import com.calmeto.android.storage.ConfigCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择银行
 */
public final class BankListPage extends FastPayBasePage implements ExpandableListView.OnChildClickListener, BizCallback {
	private String customerNumber = null;
	private String productName = null;
	private String productDesc = null;
	private String requestId = null;
	/**
	 * Order amount from the bundle key "amount". It is shown in the header and detail row, sent in
	 * the auth request, and written back as "balance" when a payment result comes back with an
	 * error.
	 */
	private String amount2 = null;
	protected String appId = null;
	protected String time = null;
	protected String hmac = null;
	private String yeepayAccount = null;// 易宝帐号
	private String balance = null;
	private String extraData = null;
	/**
	 * Read from "memberRechargeAmount" and sent as the card-list request amount, separately from
	 * amount2.
	 */
	public String rechargeAmount = null;

	private String fastPayData = null; // 已绑定的银行卡列表，各卡以"|"分隔，卡内字段以"-"分隔

	/**
	 * CardInfo objects in the same order as bankNames[0], so a child position in group 0 indexes
	 * straight into this list. It stays null when there is no bound-card data.
	 */
	private List bankItems = null;// 已绑定的银行卡
	/**
	 * Card last tapped in group 0. requestBindedCardPay reads it, including when onCancelPressed
	 * resends the payment.
	 */
	private CardInfo selectedItem = null;

	private GroupHeaderView expandHeader;
	private boolean expanded = false;
	private TextView productNameView, requestIdView, amountView, accountView, balanceView;
	private ImageView dividerView;
	private ExpandableListView bankListView = null;
	private CategoryListAdapter bankListAdapter = null;
	/**
	 * One title per shown group. Its size, not bankNames.length, sets how many groups the adapter
	 * gets and how many are expanded.
	 */
	private ArrayList groupTitles = null;
	/**
	 * Child labels indexed [group][child]. There are three rows when bound cards exist and two
	 * otherwise; the last row stays null when no debit cards are loaded.
	 */
	private String[][] bankNames = null;
	/**
	 * Bank ids parallel to bankNames. The bound-card row is never filled, because taps on bound
	 * cards read bankItems instead.
	 */
	private String[][] bankIds = null;

	private int pendingAction = 0; // 挂起的操作，用于在对话框点击确定后知道该怎么做

	@Override
	protected final void ensureBundle() {
		super.ensureBundle();
		customerNumber = bundle.getString("customerNumber");
		productDesc = bundle.getString("productDesc");
		productName = bundle.getString("productName");
		requestId = bundle.getString("requestId");
		amount2 = bundle.getString("amount");
		appId = bundle.getString("appId");
		time = bundle.getString("time");
		hmac = bundle.getString("hmac");
		// The "uid" value is kept in cancelText, which requestBindedCardPay sends as the auth uid.
		cancelText = bundle.getString("uid");
		yeepayAccount = bundle.getString("yeepay_account");
		balance = bundle.getString("balance");
		extraData = bundle.getString("");
		rechargeAmount = bundle.getString("memberRechargeAmount");
		fastPayData = bundle.getString("fastPayData");
		// 构造下面将要用到的数据源
		groupTitles = new ArrayList();
		ArrayList bankNameList = new ArrayList();
		if (!TextUtils.isEmpty(fastPayData)) { // 若已绑定的银行卡数据不为空
			bankNames = new String[3][];
			bankIds = new String[3][];
			groupTitles.add("\u5df2\u7ed1\u5b9a\u7684\u94f6\u884c\u5361");
			// Example: "A-B-C-D-E|F-G-H-I-J" gives two cards. The first gets cardNumber A, cvv B,
			// expiryDate C, holderName D, cardType E and the list label "E-B".
			String[] typeStrs = fastPayData.split("\\|");
			bankItems = new ArrayList();
			for (int i = 0; i < typeStrs.length; i++) {
				// The -1 limit keeps trailing empty fields, so "A-B-C--" still yields five
				// entries. Each entry needs at least five dash-separated fields for index 4 to
				// exist.
				String[] cardInfos = typeStrs[i].split("\\-", -1);
				CardInfo cardInfo = new CardInfo();
				cardInfo.cardNumber = cardInfos[0];
				cardInfo.cvv = cardInfos[1];
				cardInfo.expiryDate = cardInfos[2];
				cardInfo.holderName = cardInfos[3];
				cardInfo.cardType = cardInfos[4];
				bankNameList.add(cardInfo.cardType + "-" + cardInfo.cvv);
				bankItems.add(cardInfo);
			}
			bankNames[0] = (String[]) bankNameList.toArray(new String[bankNameList.size()]);
			groupTitles.add("");
			ConfigCache.getInstance();
			ConfigCache.init(activity);
			ConfigCache.getInstance();
			// Each cached row holds a bank name at [0] and its bank id at [1]; they are split into
			// the parallel arrays of group 1.
			String[][] tempBankNames = ConfigCache.loadCreditCards();
			bankNames[1] = new String[tempBankNames.length];
			bankIds[1] = new String[tempBankNames.length];
			for (int i = 0; i < tempBankNames.length; i++) {
				bankNames[1][i] = tempBankNames[i][0];
				bankIds[1][i] = tempBankNames[i][1];
			}
			ConfigCache.getInstance();
			tempBankNames = ConfigCache.loadDebitCards();
			// The debit group and its title are added only when the cache returns debit rows, so
			// groupTitles can end up shorter than bankNames.
			if (tempBankNames != null && tempBankNames.length > 0) {
				groupTitles.add("");
				ConfigCache.getInstance();
				ConfigCache.init(activity);
				bankNames[2] = new String[tempBankNames.length];
				bankIds[2] = new String[tempBankNames.length];
				for (int i = 0; i < tempBankNames.length; i++) {
					bankNames[2][i] = tempBankNames[i][0];
					bankIds[2][i] = tempBankNames[i][1];
				}
			}
		} else {
			// Without bound cards, credit banks become group 0 and debit banks, if any, group 1.
			// Every group index is therefore one lower than in the branch above.
			bankNames = new String[2][];
			bankIds = new String[2][];
			groupTitles.add("");
			ConfigCache.getInstance();
			ConfigCache.init(activity);
			ConfigCache.getInstance();
			String[][] tempBankNames = ConfigCache.loadCreditCards();
			bankNames[0] = new String[tempBankNames.length];
			bankIds[0] = new String[tempBankNames.length];
			for (int i = 0; i < tempBankNames.length; i++) {
				bankNames[0][i] = tempBankNames[i][0];
				bankIds[0][i] = tempBankNames[i][1];
			}
			ConfigCache.getInstance();
			tempBankNames = ConfigCache.loadDebitCards();
			if (tempBankNames != null && tempBankNames.length > 0) {
				groupTitles.add("");
				ConfigCache.getInstance();
				ConfigCache.init(activity);
				bankNames[1] = new String[tempBankNames.length];
				bankIds[1] = new String[tempBankNames.length];
				for (int i = 0; i < tempBankNames.length; i++) {
					bankNames[1][i] = tempBankNames[i][0];
					bankIds[1][i] = tempBankNames[i][1];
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
	protected final void onAddContent() {
		addInputField("");
		scrollEnabled = false;
		// ------------下拉框-----------------------------
		// 构造总的顶部栏
		DrawableHelper.getInstance();
		// The header shows the amount in green between two plain segments. Clicking it toggles the
		// detail rows through onOtherViewClicked.
		expandHeader = new GroupHeaderView(activity, DrawableHelper.createColoredText(new int[] { Color.rgb(0x00, 0x00, 0x00), Color.rgb(0x4d, 0xb7, 0x53),
				Color.rgb(0x00, 0x00, 0x00) }, new String[] { "", amount2, "" }), true);
		int titleHeight = dp(40);
		LinearLayout.LayoutParams titleLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, titleHeight);
		expandHeader.setLayoutParams(titleLayout);
		expandHeader.setOnClickListener(this);
		addContentView(expandHeader);
		// ---------------------------
		// 构造商品的Text
		productNameView = new TextView(activity);
		LinearLayout.LayoutParams productNameLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		productNameLp.setMargins(dp(20), dp(4), dp(20), dp(4));
		productNameView.setLayoutParams(productNameLp);
		// Appending "" turns a null productName into the text "null" instead of passing null to
		// setText.
		productNameView.setText(productName + "");
		productNameView.setTextSize(sp(10));
		productNameView.setSingleLine();
		productNameView.setTextColor(Color.parseColor("#ff6D6E71"));
		productNameView.setVisibility(View.GONE);
		productNameView.setFocusableInTouchMode(true);
		// A single-line marquee in a TextView scrolls only while the view is focused or selected,
		// which is why it is made focusable and clickable.
		productNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		productNameView.setMarqueeRepeatLimit(99);
		productNameView.setClickable(true);
		addContentView(productNameView);
		// 构造订单号的Text
		requestIdView = new TextView(activity);
		LinearLayout.LayoutParams requestIdLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		requestIdLp.setMargins(dp(20), 0, dp(20), dp(4));
		requestIdView.setLayoutParams(requestIdLp);
		requestIdView.setText(requestId + "");
		requestIdView.setTextSize(sp(10));
		requestIdView.setSingleLine();
		requestIdView.setTextColor(Color.parseColor("#ff6D6E71"));
		requestIdView.setVisibility(View.GONE);
		requestIdView.setFocusableInTouchMode(true);
		requestIdView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		requestIdView.setMarqueeRepeatLimit(99);
		requestIdView.setClickable(true);
		addContentView(requestIdView);
		// 构造商品金额的Text
		amountView = new TextView(activity);
		LinearLayout.LayoutParams amountLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		amountLp.setMargins(dp(20), 0, dp(20), dp(4));
		amountView.setLayoutParams(amountLp);
		amountView.setText(amount2 + "" + "");
		amountView.setTextSize(sp(10));
		amountView.setSingleLine();
		amountView.setTextColor(Color.parseColor("#ff6D6E71"));
		amountView.setVisibility(View.GONE);
		addContentView(amountView);
		// ---------------------------
		// 添加分割线
		dividerView = new ImageView(activity);
		LinearLayout.LayoutParams dividerLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);
		dividerView.setLayoutParams(dividerLayout);
		dividerView.setVisibility(View.GONE);
		DrawableHelper.getInstance();
		dividerView.setBackgroundDrawable(DrawableHelper.loadBitmapDrawable(activity, "line.png"));
		addContentView(dividerView);
		// 添加账户区域
		accountView = new TextView(activity);
		LinearLayout.LayoutParams lpRequestId = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lpRequestId.setMargins(dp(20), dp(10), dp(20), dp(10));
		accountView.setLayoutParams(lpRequestId);
		accountView.setText(yeepayAccount + "");
		accountView.setTextColor(Color.rgb(0x00, 0x00, 0x00));
		accountView.setTextSize(sp(12));
		addContentView(accountView);
		// 添加账户余额区域
		balanceView = new TextView(activity);
		LinearLayout.LayoutParams lpbalance = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lpbalance.setMargins(dp(20), 0, dp(20), dp(10));
		balanceView.setLayoutParams(lpbalance);
		balanceView.setText(balance + "" + "");
		balanceView.setTextSize(sp(12));
		balanceView.setTextColor(Color.parseColor("#ff6D6E71"));
		addContentView(balanceView);
		// -------------------------------------
		// 构造列表
		bankListView = new ExpandableListView(activity);
		LinearLayout.LayoutParams mlpBankListView = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) matchParams);
		// Weight 1 lets the list take the height left under the fixed rows above it.
		mlpBankListView.weight = 1;
		bankListView.setLayoutParams(mlpBankListView);
		// The adapter takes as many groups as groupTitles holds and pairs them by index with the
		// rows of bankNames.
		bankListAdapter = new CategoryListAdapter(activity, (String[]) groupTitles.toArray(new String[groupTitles.size()]), bankNames);
		bankListView.setAdapter(bankListAdapter);
		bankListView.setCacheColorHint(0);
		bankListView.setDivider(null);
		bankListView.setChildDivider(null);
		bankListView.setGroupIndicator(null);
		bankListView.setOnChildClickListener(this);
		// Every group starts expanded, so all banks are visible without tapping a title.
		for (int i = 0; i < groupTitles.size(); i++) {
			bankListView.expandGroup(i);
		}
		addContentView(bankListView);
	}

	@Override
	protected final void onActionButtonClicked(View v) {
	}

	@Override
	protected final void onCancelPressed(View v, int errCode) {
		super.onCancelPressed(v, errCode);
		// Only errCode 0 with a pending bound-card payment resends it. Other codes, and
		// pendingAction 0, get just the base handling.
		if (errCode == 0) {
			switch (pendingAction) {
			case 1:// 已绑定银行卡，重新发起支付请求
				requestBindedCardPay();
				break;
			default:
			}
		}
	}

	/**
	 * Opens request 1 to pay with a card that is not bound, passing the tapped bank's name and id.
	 * groupPosition and childPosition index bankNames and bankIds directly, so they must point to
	 * a credit or debit row, not the bound-card row.
	 */
	private void openNoBindCardPay(int groupPosition, int childPosition) {
		bundle.putBoolean("memberRechargeIsFastPay", false);
		bundle.putString("from", "FastPayBankListActivity");
		bundle.putString("bankName", bankNames[groupPosition][childPosition]);
		bundle.putString("bankId", bankIds[groupPosition][childPosition]);
		bundle.putString("payType", "rechargePayType");
		bundle.putString("payMode", "no bindcard pay");
		activity.navigate(new ActivityRequest(1, bundle));
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		if (!TextUtils.isEmpty(fastPayData)) { // 有已绑定的银行卡时走不同的流程
			if (groupPosition == 0) { // 第一组是已绑定的银行卡
				selectedItem = (CardInfo) bankItems.get(childPosition);
				// Outside debug mode, a card whose expiryDate field equals the account goes
				// straight to payment. debugMode forces the other branch.
				if (yeepayAccount.equals(selectedItem.expiryDate) && !debugMode) {// 已绑定银行卡
					requestBindedCardPay();
				} else { // 未绑定银行卡
					// Query 1005 is sent for the card's expiryDate value, and pendingAction 0
					// stops a later cancel from resending a payment. The bundle then carries
					// holderName as fastPayId, cardNumber as bankId and expiryDate as bankPhone
					// into request 2.
					QueryRequest request = new QueryRequest("1005", "1.1", selectedItem.expiryDate);
					cancelNetworkTask();
					pendingAction = 0;
					networkTask = new SimpleQueryTask(activity);
					networkTask.execute(request, ApiConstants.BASE_URL, randomAlnum());
					bundle.putBoolean("memberRechargeIsFastPay", true);
					bundle.putString("from", "FastPayBankListActivity");
					bundle.putString("payType", "rechargePayType");
					bundle.putString("payMode", "binded card pay");
					bundle.putString("fastPayId", selectedItem.holderName);
					bundle.putString("bankId", selectedItem.cardNumber);
					bundle.putString("bankPhone", selectedItem.expiryDate);
					activity.navigate(new ActivityRequest(2, bundle));
				}
			} else {
				openNoBindCardPay(groupPosition, childPosition);
			}
		} else {
			openNoBindCardPay(groupPosition, childPosition);
		}
		// Returning true marks the click as handled for every branch.
		return true;
	}

	@Override
	protected final void onOtherViewClicked(View v) {
		// Only the header reacts. Each click flips expanded, shows or hides the four detail views
		// together and swaps the arrow image to match.
		if (v == expandHeader) {
			if (expanded) {
				expanded = false;
				productNameView.setVisibility(View.GONE);
				requestIdView.setVisibility(View.GONE);
				amountView.setVisibility(View.GONE);
				dividerView.setVisibility(View.GONE);
				DrawableHelper.getInstance();
				expandHeader.setArrowDrawable(DrawableHelper.loadBitmapDrawable(activity, "arrow_green_down.png"));
			} else {
				expanded = true;
				productNameView.setVisibility(View.VISIBLE);
				requestIdView.setVisibility(View.VISIBLE);
				amountView.setVisibility(View.VISIBLE);
				dividerView.setVisibility(View.VISIBLE);
				DrawableHelper.getInstance();
				expandHeader.setArrowDrawable(DrawableHelper.loadBitmapDrawable(activity, "arrow_green_up.png"));
			}
		}
	}

	@Override
	public final void onResult(Object result) {
		ResultData resultData = (ResultData) result;
		// Code 0 leads anywhere only for a PayResult, which carries its amount, requestId and hmac
		// into the result page opened as request 3.
		if (resultData.code == 0) { // 获取支付结果
			if (result instanceof PayResult) { // 支付成功，进入支付结果页面
				bundle.putString("payResult", "paySuccess");
				bundle.putString("yeepay_account", yeepayAccount);
				bundle.putString("amount", ((PayResult) result).amount);
				bundle.putString("requestId", ((PayResult) result).requestId);
				bundle.putString("payMode", "binded card pay");
				bundle.putString("returnCode", String.valueOf(resultData.code));
				bundle.putString("errMsg", resultData.message);
				bundle.putString("time", resultData.time);
				bundle.putString("hmac", ((PayResult) result).hmac);
				activity.navigate(new ActivityRequest(3, bundle));
			}
		} else {
			int errCode = resultData.code;
			// Codes -10001 and -1 show the network error instead of the server message.
			if (errCode == -10001 || errCode == -1) {
				showNetworkError();
			} else {
				DialogUtils.dismissDialog();
				DialogUtils.showMessage(activity, resultData.message);
				// A PayResult that is not a PayFailure returns to the page stored under
				// backViewId, with the order amount written as balance. Other result types stay on
				// this page after the message.
				if (!(result instanceof PayFailure)) {
					if (result instanceof PayResult) {
						bundle.putString("balance", amount2);
						activity.navigateBack(new ActivityRequest(bundle.getInt("backViewId"), bundle));
					}
				}
			}
		}
	}

	/**
	 * Builds card-list request 2009 for the selected card and auth request 2001 from the order
	 * fields. Both then run through one AuthTask, each with the base URL and its own random
	 * string. selectedItem must be set before this is called.
	 */
	private void requestBindedCardPay() {
		CardListRequest request = new CardListRequest("2009", "1.1");
		request.fastPayId = selectedItem.holderName;
		request.bankId = selectedItem.cardNumber;
		request.fastPay = true;

		request.requestId = requestId;
		request.account = yeepayAccount;
		request.amount = rechargeAmount;

		AuthRequest auth = new AuthRequest("2001", "1.1");
		auth.customerNumber = customerNumber;
		auth.uid = cancelText;
		auth.amount = amount2;
		auth.productName = productName;
		auth.productDesc = productDesc;
		auth.appId = appId;
		auth.requestId = requestId;
		auth.time = time;
		auth.yeepayAccount = yeepayAccount;
		auth.hmac = hmac;
		auth.extraData = extraData;

		// Any running task is cancelled first so that only this task's callback reaches onResult.
		// pendingAction 1 lets onCancelPressed resend this payment.
		cancelNetworkTask();
		pendingAction = 1;
		networkTask = new AuthTask(activity, createLoadingView());
		networkTask.setCallback(this);
		networkTask.execute(request, ApiConstants.BASE_URL, randomAlnum(), auth, ApiConstants.BASE_URL, randomAlnum());
	}
}
