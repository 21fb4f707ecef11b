/*
 * Shows a cashier page that pays an order from the member account balance, a bound quick-pay card
 * or another bank card, and submits the chosen payment. ensureBundle reads order, account and card
 * data from the shared bundle and builds the list of payment options. onAddContent draws views
 * from those fields. The action button checks limits and the password, then starts a network task
 * whose outcome returns through onResult. buildRequest and onResult both write into the bundle
 * that later navigations carry forward, and pendingAction records the last submission so a retry
 * can repeat it.
 */
package com.calmeto.android.plugin.fastpay.bankcard;

import android.app.AlertDialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.calmeto.android.data.remote.protocol.ApiRequest;
import com.calmeto.android.data.remote.protocol.ResultData;
import com.calmeto.android.data.remote.protocol.CardPayResult;
import com.calmeto.android.data.remote.protocol.FastPayRequest;
import com.calmeto.android.data.remote.protocol.AuthRequest;
import com.calmeto.android.data.remote.protocol.PayResult;
import com.calmeto.android.data.remote.protocol.RechargeResult;
import com.calmeto.android.data.remote.protocol.RechargeVerifyRequest;
import com.calmeto.android.biz.bankcard.FastPayTask;
import com.calmeto.android.biz.payment.AccountPayTask;
import com.calmeto.android.biz.payment.RechargeVerifyTask;
import com.calmeto.android.biz.service.ApiConstants;
import com.calmeto.android.biz.service.SecureSessionManager;
import com.calmeto.android.common.activity.single.ActivityRequest;
import com.calmeto.android.common.drawable.BizCallback;
import com.calmeto.android.common.drawable.DialogUtils;
import com.calmeto.android.common.drawable.DrawableHelper;
import com.calmeto.android.common.safe.Native;
import com.calmeto.android.common.widget.GroupHeaderView;
import com.calmeto.android.plugin.fastpay.template.FastPayBasePage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Registers itself as the BizCallback of every network task it starts, so all three submit paths
 * end in onResult.
 */
public final class FastPayPage extends FastPayBasePage implements BizCallback {

    /**
     * Sent in both request types, shown in the account row, and compared in onResult with the
     * selected card's expiryDate to pick the next page.
     */
    private String yeepayAccount = null;
    private String balance = null;
    /**
     * Kept only to be handed back through the bundle when the user opens the account switcher.
     */
    private String[] yeepayAccounts = null;
    /**
     * Together with upperLimit and needPwd, decides in ensureBundle whether noPwd is set.
     */
    private String daySum = null;
    private String upperLimit = null;
    private boolean needPwd = false; // 是否需要交易密码
    /**
     * Raw bound-card text: cards are separated by "|" and each card's fields by "-", parsed once
     * in ensureBundle.
     */
    private String fastPayData = null;
    private List fastPayCards = null; // 快捷已绑银行卡列表
    /**
     * Keyed by each card's cvv field. If two cards share that value, the later one replaces the
     * earlier in the map, while the list keeps both.
     */
    private Map fastPayCardMap = null; // 快捷已绑银行卡支付Map
    /**
     * Set by buildRequest(0) and read by onResult after a card payment, so a card result must
     * follow a card request built on this page.
     */
    private CardInfo selectedCard = null; // 当前选中的银行卡

    public String uid = null;// 用户uid

    /**
     * payAmount minus balance, rounded to two decimals. It is only computed when a balance option
     * exists, and it is negative when the balance covers the whole amount.
     */
    public double remainder = 0;// 余额不足时，计算出需要其他银行卡支付的金额

    /**
     * True when no password was demanded and the new total stays under the daily ceiling. Password
     * fields then send an empty string.
     */
    boolean noPwd = false;

    /**
     * True when the only payment option is another bank card, in which case no password field is
     * built.
     */
    private boolean onlyOtherBank = false;

    /**
     * 交易密码是否已验证过
     */
    private boolean trxPwdVerified = false;

    /**
     * 产品描述列表是否展开
     */
    private boolean expanded = false;

    /**
     * 最近一次提交的支付操作，重试时根据此值判断执行的操作
     */
    private int pendingAction = 0;

    /**
     * Created only when the balance is positive but short of the amount, so it stays null
     * otherwise.
     */
    TextView shortfallText;
    private GroupHeaderView toggleView;
    private ImageView dividerView;
    private TextView productNameView;
    private TextView orderIdView;
    private TextView amountView;
    private LinearLayout accountRow;
    private TextView accountText;
    private ImageView switchArrow;
    private TextView balanceText;
    private TextView payTypeLabel;
    private LinearLayout payTypeSpinner;
    TextView payTypeText;
    /**
     * Null unless onAddContent built it (a password is needed and not yet verified). Every path
     * that reads it directly runs only in those same cases.
     */
    EditText pwdInput;
    /**
     * Created once and then reconfigured each time the chooser opens, so it always shows the
     * current option list and selection.
     */
    private AlertDialog.Builder dialogBuilder;

    /**
     * 支付方式列表
     */
    ArrayList payOptions;

    /**
     * 当前选中的支付方式索引
     */
    int selectedIndex;

    /**
     * Copies order data, account data, limits and bound cards out of the bundle. It then derives
     * payOptions, remainder, onlyOtherBank, noPwd and trxPwdVerified, which every later method
     * depends on.
     */
    @Override
    protected final void ensureBundle() {
        super.ensureBundle();

        // Some fields are filled from keys that differ from their names: cardType holds
        // customerNumber, bankName the requestId. buildRequest writes them back to request fields
        // named after those keys.
        this.cardType = this.bundle.getString("customerNumber");
        this.productDesc = this.bundle.getString("productDesc");
        this.productName = this.bundle.getString("productName");
        this.bankName = this.bundle.getString("requestId");
        this.payAmount = this.bundle.getString("amount");
        this.appId = this.bundle.getString("appId");
        this.orderTime = this.bundle.getString("time");
        this.hmac = this.bundle.getString("hmac");

        // Only the key's presence matters. With debugMode on, onResult always sends a successful
        // card payment to the confirmation route.
        if (this.bundle.containsKey("cp_number")) {
            this.debugMode = true;
        }
        this.bundle.putInt("backViewId", 8);

        // The index into this list is the only record of the chosen method. Options are added in a
        // fixed order: balance first, then cards, then other bank last.
        payOptions = new ArrayList();
        selectedIndex = 0;

        this.uid = this.bundle.getString("uid");
        this.yeepayAccounts = this.bundle.getStringArray("yeepay_accounts");
        this.yeepayAccount = this.bundle.getString("yeepay_account");
        this.errorMessage = this.bundle.getString("limit");
        this.daySum = this.bundle.getString("daySum");
        this.upperLimit = this.bundle.getString("uLimit");
        this.needPwd = this.bundle.getBoolean("needPwd");
        this.fastPayData = this.bundle.getString("fastPayData");
        this.balance = this.bundle.getString("balance");
        // Reset so a re-run of ensureBundle without a balance option does not keep an old
        // shortfall.
        remainder = 0;
        // Only the exact text "0.00" hides the balance option. Any other balance string, including
        // "0", adds it, and the string must parse as a number later on.
        if (!this.balance.equals("0.00")) {
            payOptions.add("账户余额支付");
            // Formatting with Locale.US keeps "." as the decimal separator so Double.valueOf can
            // parse it back. Example: amount "100.00", balance "30.50" gives 69.5; balance
            // "150.00" gives -50.0.
            remainder = Double.valueOf(String.format(Locale.US, "%.2f", Double.valueOf(Double.parseDouble(this.payAmount) - Double.parseDouble(this.balance))));
        }
        // Each card needs at least five "-" separated fields, or the indexing below throws.
        if (!TextUtils.isEmpty(this.fastPayData)) {
            String[] items = this.fastPayData.split("\\|");
            String[] simpleCardInfos = new String[items.length];
            this.fastPayCards = new ArrayList();
            this.fastPayCardMap = new HashMap();
            for (int i = 0; i < items.length; i++) {
                // The -1 limit keeps trailing empty fields, so a card ending in "-" still yields
                // five entries and index 4 exists.
                String[] cardInfos = items[i].split("\\-", -1);
                CardInfo cardInfo_Temp = new CardInfo();
                cardInfo_Temp.cardNumber = cardInfos[0];
                cardInfo_Temp.cvv = cardInfos[1];
                cardInfo_Temp.expiryDate = cardInfos[2];
                cardInfo_Temp.holderName = cardInfos[3];
                cardInfo_Temp.cardType = cardInfos[4];
                // This array is filled but not read again in this method.
                simpleCardInfos[i] = cardInfos[4] + " " + cardInfos[1];
                this.fastPayCardMap.put(cardInfo_Temp.cvv, cardInfo_Temp);
                this.fastPayCards.add(cardInfo_Temp);
            }
            // Each card's option reads as its cardType followed by its cvv in parentheses. For
            // example, fields "A-B-C-D-E" give "快捷：E(B)", and buildRequest later pulls "B" back
            // out as the map key.
            for (int i = 0; i < this.fastPayCards.size(); i++) {
                payOptions.add("快捷：" + ((CardInfo) this.fastPayCards.get(i)).cardType + "(" + ((CardInfo) this.fastPayCards.get(i)).cvv + ")");
            }
        }
        // Always added last, so the list is never empty and payOptions.get(0) in onAddContent is
        // valid.
        payOptions.add("其他银行卡");

        onlyOtherBank = false;
        // Holds when the balance is "0.00" and there is no bound-card data.
        if (payOptions.size() == 1 && ((String) payOptions.get(0)).equals("其他银行卡")) {// 只有其他银行卡支付
            onlyOtherBank = true;
        }

        noPwd = false;
        // The comparison is strict. Example: amount 50, daySum 100, uLimit 200 gives 150 < 200, so
        // noPwd is set; with uLimit 150 it is not. A non-numeric daySum or uLimit makes
        // parseDouble throw.
        if (!needPwd && Double.parseDouble(payAmount) + Double.parseDouble(daySum) < Double.parseDouble(upperLimit)) {
            noPwd = true;
        }
        // Carries a verified password forward from an earlier page, so this page neither asks for
        // nor sends the real password again.
        if (bundle.containsKey("trxPwdVerify") && bundle.getBoolean("trxPwdVerify")) {
            trxPwdVerified = true;
        }
    }

    /**
     * Builds the page top to bottom: a collapsible header with the amount, hidden order details,
     * the account and balance rows, the payment-method chooser, an optional password field and an
     * optional shortfall note.
     */
    @Override
    protected final void onAddContent() {
        // 产品描述
        this.addInputField("收银台");
        // Three colors paired by index with the three text pieces, so only the amount is drawn
        // green.
        int[] colors = {Color.rgb(0, 0, 0), Color.rgb(77, 183, 83), Color.rgb(0, 0, 0)};
        String[] texts = {"应付金额：", payAmount, " 元"};
        toggleView = new GroupHeaderView(activity, DrawableHelper.getInstance().createColoredText(colors, texts), true);

        // Width -1 and height -2 in these params are MATCH_PARENT and WRAP_CONTENT; the header
        // height is a fixed 45dp.
        int dpHeight = this.dp(45);
        LinearLayout.LayoutParams titleLp = new LinearLayout.LayoutParams(-1, dpHeight);
        toggleView.setLayoutParams(titleLp);
        toggleView.setOnClickListener(this);
        this.addContentView(toggleView);

        productNameView = new TextView(activity);
        LayoutParams llp = new LayoutParams(-1, -2);
        llp.setMargins(this.dp(20), this.dp(4), this.dp(20), this.dp(4));
        productNameView.setLayoutParams(llp);
        productNameView.setText("商品名称：" + this.productName);
        productNameView.setTextSize(this.sp(10));
        productNameView.setSingleLine();
        productNameView.setTextColor(Color.parseColor("#ff6D6E71"));
        // Hidden until the header is tapped. onOtherViewClicked toggles these four detail views
        // together.
        productNameView.setVisibility(View.GONE);
        productNameView.setFocusableInTouchMode(true);
        productNameView.setEllipsize(android.text.TextUtils.TruncateAt.MARQUEE);
        productNameView.setMarqueeRepeatLimit(99);
        productNameView.setClickable(true);
        this.addContentView(productNameView);

        orderIdView = new TextView(activity);
        llp = new LayoutParams(-2, -2);
        llp.setMargins(this.dp(20), this.dp(4), this.dp(20), this.dp(4));
        orderIdView.setLayoutParams(llp);
        orderIdView.setText("订单编号：" + this.bankName);
        orderIdView.setTextSize(this.sp(10));
        orderIdView.setSingleLine(true);
        orderIdView.setTextColor(Color.parseColor("#ff6D6E71"));
        orderIdView.setVisibility(View.GONE);
        orderIdView.setFocusableInTouchMode(true);
        orderIdView.setEllipsize(android.text.TextUtils.TruncateAt.MARQUEE);
        orderIdView.setMarqueeRepeatLimit(99);
        orderIdView.setClickable(true);
        this.addContentView(orderIdView);

        amountView = new TextView(activity);
        llp = new LayoutParams(-1, -2);
        llp.setMargins(this.dp(20), this.dp(4), this.dp(20), this.dp(4));
        amountView.setLayoutParams(llp);
        amountView.setText("应付金额：" + this.payAmount + " 元");
        amountView.setTextSize(this.sp(10));
        amountView.setSingleLine();
        amountView.setTextColor(Color.parseColor("#ff6D6E71"));
        amountView.setVisibility(View.GONE);
        this.addContentView(amountView);

        // One-pixel-high divider that is shown and hidden together with the order details.
        this.dividerView = new ImageView(activity);
        llp = new LayoutParams(-1, 1);
        dividerView.setLayoutParams(llp);
        dividerView.setVisibility(View.GONE);
        dividerView.setBackgroundDrawable(DrawableHelper.getInstance().loadBitmapDrawable(activity, "line.png"));
        this.addContentView(dividerView);

        accountRow = new LinearLayout(activity);
        llp = new LayoutParams(-1, -2);
        llp.setMargins(this.dp(20), this.dp(10), this.dp(20), this.dp(10));
        accountRow.setLayoutParams(llp);
        accountRow.setOrientation(LinearLayout.HORIZONTAL);
        accountRow.setGravity(Gravity.CENTER_VERTICAL);

        accountText = new TextView(activity);
        llp = new LayoutParams(-1, -2, 1);
        accountText.setLayoutParams(llp);
        accountText.setText("易宝账户：" + this.yeepayAccount);
        accountText.setTextColor(Color.BLACK);
        accountText.setTextSize(this.sp(12));
        accountText.setClickable(true);
        // Both the account label and the arrow route to the same account-switch navigation in
        // onOtherViewClicked.
        accountText.setOnClickListener(this);

        accountRow.addView(accountText);

        switchArrow = new ImageView(activity);
        llp = new LayoutParams(-2, -2);
        switchArrow.setLayoutParams(llp);
        switchArrow.setImageBitmap(DrawableHelper.getInstance().loadAssetBitmap(activity, "arrow_switch.png"));
        switchArrow.setOnClickListener(this);
        accountRow.addView(switchArrow);

        this.addContentView(accountRow);

        balanceText = new TextView(activity);
        llp = new LayoutParams(-1, -2);
        llp.setMargins(this.dp(20), 0, this.dp(20), this.dp(10));
        balanceText.setLayoutParams(llp);
        balanceText.setText("账户余额：" + this.balance + " 元");
        balanceText.setTextSize(this.sp(12));
        balanceText.setTextColor(Color.parseColor("#ff6D6E71"));
        this.addContentView(balanceText);

        payTypeLabel = new TextView(activity);
        llp = new LayoutParams(-1, -2);
        llp.setMargins(this.dp(20), 0, this.dp(20), this.dp(4));
        payTypeLabel.setLayoutParams(llp);
        payTypeLabel.setText("支付方式：");
        payTypeLabel.setTextSize(this.sp(12));
        payTypeLabel.setTextColor(Color.BLACK);
        this.addContentView(payTypeLabel);

        payTypeSpinner = new LinearLayout(activity);
        dpHeight = this.dp(45);
        llp = new LayoutParams(-1, dpHeight);
        llp.setMargins(this.dp(20), this.dp(4), this.dp(20), this.dp(10));
        payTypeSpinner.setLayoutParams(llp);
        payTypeSpinner.setOnClickListener(this);
        // The whole row is the click target that opens the payment-method dialog, not just the
        // text inside it.
        payTypeSpinner.setBackgroundDrawable(DrawableHelper.getInstance().createStateDrawableFromAssets(activity, "spinner_normal.png", "spinner_pressed.png", null, null));

        payTypeText = new TextView(activity);
        llp = new LayoutParams(-2, -2);
        ((LayoutParams) llp).gravity = Gravity.CENTER_VERTICAL;
        llp.setMargins(this.dp(4), 0, this.dp(55), 0);
        payTypeText.setLayoutParams(llp);
        payTypeText.setTextColor(Color.BLACK);
        payTypeText.setTextSize(this.sp(12));
        payTypeText.setSingleLine(true);
        // Shows the first option at start, which matches selectedIndex being 0.
        payTypeText.setText((CharSequence) payOptions.get(0));
        payTypeText.setPadding(this.dp(10), 0, 0, 0);
        payTypeText.setEllipsize(android.text.TextUtils.TruncateAt.MARQUEE);
        payTypeText.setMarqueeRepeatLimit(99);
        payTypeText.setFocusableInTouchMode(true);
        // Focus is needed for the MARQUEE ellipsize to scroll long option text.
        payTypeText.requestFocus();

        payTypeSpinner.addView(payTypeText);

        this.addContentView(payTypeSpinner);

        // The field exists only when a password is actually required. validatePassword and the
        // submit paths rely on this to read pwdInput without a null check.
        if (!onlyOtherBank && !noPwd && !trxPwdVerified) {
            pwdInput = new EditText(activity);
            pwdInput.setTag(Integer.valueOf(1));
            // With the safe keyboard, the text field only mirrors asterisks (see
            // showPasswordMask), and the real value comes from Native.finish().
            if (this.useSafeKeyboard) {
                this.bindSafeKeyboard(pwdInput);
            } else {
                pwdInput.setInputType(0x81);
            }
            llp = new LayoutParams(-1, -2);
            llp.setMargins(this.dp(20), this.dp(10), this.dp(20), this.dp(10));
            pwdInput.setPadding(this.dp(10), this.dp(10), this.dp(10), this.dp(10));
            pwdInput.setLayoutParams(llp);
            pwdInput.setHint("输入交易密码");
            pwdInput.setBackgroundDrawable(DrawableHelper.getInstance().createBorderedStateDrawable());
            pwdInput.setSingleLine(true);
            this.addContentView(pwdInput);
        }

        // Shown only for a partial shortfall. Example: balance 30.50 on 100.00 shows 69.5; a zero
        // balance or a full balance shows nothing.
        if (Double.parseDouble(this.balance) > 0 && remainder > 0) {
            shortfallText = new TextView(activity);
            llp = new LayoutParams(-1, -2);
            llp.setMargins(this.dp(20), this.dp(4), this.dp(20), this.dp(10));
            shortfallText.setLayoutParams(llp);
            shortfallText.setText("余额不足，剩余的 " + remainder + " 元用银行卡支付");
            shortfallText.setTextSize(this.sp(9));
            shortfallText.setTextColor(Color.GRAY);
            this.addContentView(shortfallText);
        }
    }

    /**
     * Handles the three clickable areas this page owns: the account switcher, the payment-method
     * chooser and the details toggle.
     */
    @Override
    protected final void onOtherViewClicked(View v) {
        if (v == switchArrow || v == accountText) {
            // Writes the current account data back into the bundle so the switcher page starts
            // from it.
            bundle.putStringArray("yeepay_accounts", yeepayAccounts);
            bundle.putString("yeepay_account", yeepayAccount);
            bundle.putString("uid", uid);
            this.activity.navigate(new ActivityRequest(10, bundle));
        } else if (v == payTypeSpinner) {
            payTypeText.requestFocus();

            if (dialogBuilder == null) {
                dialogBuilder = new AlertDialog.Builder(activity);
            }
            dialogBuilder.setTitle("选择支付方式");
            // Copies the option list into an array because the dialog API takes CharSequence[];
            // selectedIndex pre-checks the current choice.
            CharSequence[] cs = new CharSequence[payOptions.size()];
            payOptions.toArray(cs);
            dialogBuilder.setSingleChoiceItems(cs, selectedIndex, new PayTypeSelectListener(this));
            dialogBuilder.show();
        } else if (v == toggleView) {
            // Flips the expanded state and swaps the arrow image so the four detail views and the
            // arrow always agree.
            if (expanded) {
                expanded = false;
                productNameView.setVisibility(View.GONE);
                orderIdView.setVisibility(View.GONE);
                amountView.setVisibility(View.GONE);
                dividerView.setVisibility(View.GONE);
                toggleView.setArrowDrawable(DrawableHelper.getInstance().loadBitmapDrawable(activity, "arrow_green_down.png"));
            } else {
                expanded = true;
                productNameView.setVisibility(View.VISIBLE);
                orderIdView.setVisibility(View.VISIBLE);
                amountView.setVisibility(View.VISIBLE);
                dividerView.setVisibility(View.VISIBLE);
                toggleView.setArrowDrawable(DrawableHelper.getInstance().loadBitmapDrawable(activity, "arrow_green_up.png"));
            }
        }
    }

    /**
     * 构建快捷、会员账户支付请求对象
     *
     * @param payType 0 快捷支付，1 会员账户支付
     * @return 请求对象
     */
    private ApiRequest buildRequest(int payType) {
        // payType 0 builds a card request and 1 an account request; any other value returns null.
        // Both set the bundle's payType so later pages know the route.
        ApiRequest p = null;
        if (payType == 0) {
            // Only valid when the current option is a card entry in the "…(key)" form built in
            // ensureBundle.
            String payTypeTemp = (String) payOptions.get(this.selectedIndex);

            bundle.putString("payType", "fastPayPayType");

            // The key is the text between the first "(" and the final character. For example,
            // "快捷：E(B)" gives "B".
            int lastIndexOfTemp = payTypeTemp.indexOf("(") + 1;
            String key = payTypeTemp.substring(lastIndexOfTemp, payTypeTemp.length() - 1);

            // A key missing from the map leaves selectedCard null, and the next line that reads
            // its fields would throw.
            this.selectedCard = (CardInfo) this.fastPayCardMap.get(key);

            // Request code and version strings are passed as given; the account request below uses
            // its own code.
            FastPayRequest cardPayRequest = new FastPayRequest("8001", "1.1");
            cardPayRequest.customerNumber = this.cardType;
            cardPayRequest.uid = uid;
            cardPayRequest.hmac = hmac;
            cardPayRequest.productName = productName;
            cardPayRequest.productDesc = productDesc;
            cardPayRequest.appId = this.appId;
            cardPayRequest.cardNumber = this.selectedCard.cardNumber;
            cardPayRequest.requestId = this.bankName;
            cardPayRequest.yeepayAccount = this.yeepayAccount;
            cardPayRequest.time = this.orderTime;
            cardPayRequest.amount = payAmount;
            cardPayRequest.holderName = this.selectedCard.holderName;
            // Password priority is the same in both branches: empty when none is needed, six
            // asterisks when already verified, otherwise the safe-keyboard value or the typed
            // text.
            if (noPwd) {
                cardPayRequest.password = "";
            } else {
                if (trxPwdVerified) {
                    cardPayRequest.password = "******";
                } else {
                    if (this.useSafeKeyboard) {
                        cardPayRequest.password = Native.finish();
                    } else {
                        cardPayRequest.password = this.pwdInput.getText().toString();
                    }
                }
            }
            p = cardPayRequest;
        } else if (payType == 1) {
            bundle.putString("payType", "accountPayType");
            AuthRequest authRequest = new AuthRequest("2001", "1.1");
            authRequest.customerNumber = this.cardType;
            authRequest.uid = uid;
            authRequest.amount = payAmount;
            authRequest.productName = productName;
            authRequest.productDesc = productDesc;
            authRequest.appId = this.appId;
            authRequest.requestId = this.bankName;
            authRequest.yeepayAccount = this.yeepayAccount;
            authRequest.time = this.orderTime;
            authRequest.hmac = hmac;
            if (noPwd) {
                authRequest.password = "";
            } else {
                if (trxPwdVerified) {
                    authRequest.password = "******";
                } else {
                    if (this.useSafeKeyboard) {
                        authRequest.password = Native.finish();
                    } else {
                        authRequest.password = this.pwdInput.getText().toString();
                    }
                }
            }

            p = authRequest;
        }
        return (p);
    }

    /**
     * 构建并提交快捷支付
     */
    private void submitCardPay() {
        // Builds the request before cancelling any running task, then records pendingAction 2 so a
        // retry from onCancelPressed resubmits a card payment.
        ApiRequest p = buildRequest(0);

        // Cancels any earlier task so only one request's callback can reach onResult at a time.
        this.cancelNetworkTask();
        pendingAction = 2;
        networkTask = new FastPayTask(activity, createLoadingView());

        networkTask.setCallback(this);
        networkTask.execute(p, ApiConstants.ENDPOINT, randomAlnum());
    }

    /**
     * 验证交易密码不能为空并达到相应的长度
     *
     * @return boolean
     */
    private boolean validatePassword() {

        // Checks the field only when a password is actually required, which is exactly when
        // onAddContent created pwdInput.
        if (!noPwd && !trxPwdVerified) {
            if (TextUtils.isEmpty(pwdInput.getText())) {
                DialogUtils.dismissDialog();
                DialogUtils.showMessage(activity, "请输入支付密码");
                return false;
            } else if (pwdInput.getText().length() < 6) {
                DialogUtils.dismissDialog();
                DialogUtils.showMessage(activity, "请输入6-20位数字或者字母组成的密码");
                return false;
            }
        }
        return true;
    }

    /**
     * 构建并提交会员账户支付
     */
    private void submitAccountPay() {
        // pendingAction 0 marks an account payment for retry. It is also the initial value, so a
        // retry before any submit repeats an account payment.
        ApiRequest p = buildRequest(1);
        this.cancelNetworkTask();
        this.pendingAction = 0;
        networkTask = new AccountPayTask(activity, createLoadingView());

        networkTask.setCallback(this);
        networkTask.execute(p, ApiConstants.ENDPOINT, randomAlnum());
    }

    /**
     * 构建并提交会员余额不足时的补足支付
     */
    private void submitMemberPay() {
        // Sends only the account and password for verification. A successful RechargeResult in
        // onResult then moves on to the recharge page.
        RechargeVerifyRequest p = new RechargeVerifyRequest("8008", "1.1", yeepayAccount, useSafeKeyboard ? Native.finish() : pwdInput.getText().toString());
        this.cancelNetworkTask();
        // pendingAction 1 makes a retry resend this password verification rather than a payment.
        pendingAction = 1;
        networkTask = new RechargeVerifyTask(activity, createLoadingView());
        networkTask.setCallback(this);
        networkTask.execute(p, ApiConstants.ENDPOINT, randomAlnum());
    }

    @Override
    protected final void onCancelPressed(View view, int which) {
        super.onCancelPressed(view, which);

        // Only which == 0 triggers a resubmit, replaying whichever of the three submit methods ran
        // last according to pendingAction.
        if (which == 0) {
            switch (pendingAction) {
                case 0:
                    submitAccountPay();
                    break;

                case 1:
                    submitMemberPay();
                    break;

                case 2:
                    submitCardPay();
                    break;
            }
        }
    }

    @Override
    public final void showPasswordMask(int inputLength) {
        // Builds one asterisk per entered character, so an input length of 4 shows "****" while
        // the real value stays with the safe keyboard.
        String pwd = "";
        for (int i = 0; i < inputLength; i++) {
            pwd = pwd + "*";
        }
        this.pwdInput.setText(pwd);
    }

    @Override
    protected final void onLayoutComplete() {
        // Adds the single confirm button whose clicks arrive in onActionButtonClicked.
        this.addActionButton("确 定");
    }

    @Override
    protected final void onInputConfirmed() {
    }

    @Override
    protected final void onInputCancelled() {
    }

    @Override
    protected final void onActionButtonClicked(View v) {
        // Reads the limits and totals fresh from the bundle rather than from the fields, so the
        // amount checked is whatever the bundle holds now.
        this.hideKeyboard();

        String yeepayAccount = this.bundle.getString("yeepay_account");
        String masterPhoneNO = this.bundle.getString("masterPhoneNO");
        String limitA = this.bundle.getString("limitA");
        String limitB = this.bundle.getString("limitB");
        String amount = this.bundle.getString("amount");
        String daySum = this.bundle.getString("daySum");
        String checkPayType = (String) this.payOptions.get(this.selectedIndex);

        // The route depends on the option text chosen in the dialog: balance, other bank card, or
        // otherwise a bound card.
        if (checkPayType.equals("账户余额支付")) {
            // The account matching masterPhoneNO is checked against limitB and any other account
            // against limitA. Example: amount 300, daySum 800, limitB 1000 gives 1100 > 1000, so
            // the payment is refused and marked failed.
            if (yeepayAccount.equals(masterPhoneNO)) {
                if (Double.parseDouble(amount) + Double.parseDouble(daySum) > Double.parseDouble(limitB)) {
                    DialogUtils.dismissDialog();
                    DialogUtils.showMessage(this.activity, "已经超过日交易限额，无法在进行支付，请尝试用其他账户支付！");
                    this.bundle.putString("payResult", "payFailed");
                    return;
                }
            } else if (Double.parseDouble(amount) + Double.parseDouble(daySum) > Double.parseDouble(limitA)) {
                DialogUtils.dismissDialog();
                DialogUtils.showMessage(this.activity, "已经超过日交易限额，无法在进行支付，请尝试用其他账户支付！");
                this.bundle.putString("payResult", "payFailed");
                return;
            }

            if (this.validatePassword()) {
                // A full balance pays directly. Otherwise the shortfall path hands off the
                // remainder, and which way it goes depends on how the password is known.
                if (Double.parseDouble(this.balance) >= Double.parseDouble(this.payAmount)) {
                    this.submitAccountPay();
                } else {
                    // With no password or an already verified one, the page goes straight to the
                    // recharge page carrying remainder, skipping the verify request.
                    if (noPwd) {
                        this.bundle.putString("pwd", "");
                        this.bundle.putString("payType", "rechargePayType");
                        this.bundle.putString("memberRechargeAmount", String.valueOf(remainder));
                        this.activity.navigate(new ActivityRequest(9, this.bundle));
                    } else if (trxPwdVerified) {
                        this.bundle.putString("pwd", "******");
                        this.bundle.putString("payType", "rechargePayType");
                        this.bundle.putString("memberRechargeAmount", String.valueOf(remainder));
                        this.bundle.putBoolean("trxPwdVerify", true);
                        this.activity.navigate(new ActivityRequest(9, this.bundle));
                    } else {
                        // Otherwise the typed password is verified first, and onResult performs
                        // the same navigation on success.
                        this.submitMemberPay();
                    }
                }
            }
        } else if (checkPayType.equals("其他银行卡")) {
            // No password is checked or sent for another bank card; the bundle only records the
            // route before leaving.
            this.bundle.putString("payType", "otherBankPayType");
            this.bundle.putString("from", "FasyPayActivity");
            this.activity.navigate(new ActivityRequest(0, this.bundle));
        } else {
            // Any other option is a bound card, so the password check precedes the card request.
            if (this.validatePassword()) {
                this.submitCardPay();
            }
        }
    }

    @Override
    public final void onResult(Object result) {
        // Every result is treated as ResultData. The concrete subclass tells which of the three
        // submit paths produced a success.
        ResultData response = (ResultData) result;

        if (response.code == 0) {
            if (result instanceof CardPayResult) {
                // Goes to the confirmation route unless the account equals the card's expiryDate
                // field, and debugMode forces that route. The other branch goes straight to the
                // success result.
                if (!yeepayAccount.equals(this.selectedCard.expiryDate) || debugMode) {
                    this.bundle.putString("from", "FasyPayActivity");
                    this.bundle.putString("fastPayId", this.selectedCard.holderName);
                    if (this.noPwd) {
                        this.bundle.putString("pwd", "");
                    } else if (this.trxPwdVerified) {
                        this.bundle.putString("pwd", "******");
                    } else {
                        this.bundle.putString("pwd", useSafeKeyboard ? Native.finish() : pwdInput.getText().toString());
                    }
                    this.bundle.putString("payType", "fastPayPayType");
                    this.bundle.putString("bankId", this.selectedCard.cardNumber);
                    this.bundle.putString("bankPhone", this.selectedCard.expiryDate);
                    this.bundle.putString("payMode", "binded card pay");
                    // Passes on the server's verification flag, so the next page can skip the
                    // password the same way this page does.
                    this.bundle.putBoolean("trxPwdVerify", ((CardPayResult) response).trxPwdVerified);
                    this.activity.navigate(new ActivityRequest(2, this.bundle));
                } else {
                    // Success data, including the response hmac, is written into the bundle for
                    // the result page.
                    this.bundle.putString("payResult", "paySuccess");
                    this.bundle.putString("payMode", "binded card pay");
                    this.bundle.putString("returnCode", String.valueOf(response.code));
                    this.bundle.putString("errMsg", response.message);
                    this.bundle.putString("time", response.time);
                    this.bundle.putString("hmac", ((CardPayResult) result).hmac);
                    this.activity.navigate(new ActivityRequest(3, this.bundle));
                }
            } else if (result instanceof PayResult) {
                this.bundle.putString("payResult", "paySuccess");
                this.bundle.putString("payMode", "member pay");
                this.bundle.putString("returnCode", String.valueOf(response.code));
                this.bundle.putString("errMsg", response.message);
                this.bundle.putString("time", response.time);
                this.bundle.putString("hmac", ((PayResult) result).hmac);
                this.activity.navigate(new ActivityRequest(3, this.bundle));
            } else if (result instanceof RechargeResult) {
                RechargeResult rechargeResult = (RechargeResult) result;

                // With the safe keyboard only a mask is stored, while the plain-field path stores
                // the typed text.
                if (useSafeKeyboard) {
                    this.bundle.putString("pwd", "******");
                } else {
                    this.bundle.putString("pwd", pwdInput.getText().toString());
                }

                this.bundle.putString("payType", "rechargePayType");

                this.bundle.putString("memberRechargeAmount", String.valueOf(remainder));

                this.bundle.putBoolean("trxPwdVerify", rechargeResult.trxPwdVerify);

                this.activity.navigate(new ActivityRequest(9, this.bundle));
            }

        } else if (response.code == -10001 || response.code == -1) {
            // Both codes are handled only as a network failure, with no server message shown.
            showNetworkError();
        } else if (response.code == 505 || response.code == 514) {
            // For these codes the password field is emptied so the user must retype it; pwdInput
            // is null-checked because it may never have been built.
            if (this.pwdInput != null) {
                this.pwdInput.setText("");
            }
            DialogUtils.dismissDialog();
            DialogUtils.showMessage(this.activity, response.message);
        } else if (response.code == 537) {
            DialogUtils.dismissDialog();
            DialogUtils.showMessage(this.activity, response.message);
            // This code ends the flow: the message is shown and a failed result is written before
            // moving to the result page.
            this.bundle.putString("payResult", "payFailed");
            this.bundle.putString("payMode", "binded card pay");
            this.bundle.putString("returnCode", String.valueOf(response.code));
            this.bundle.putString("errMsg", response.message);
            this.bundle.putString("time", response.time);
            this.activity.navigate(new ActivityRequest(3, this.bundle));
        } else if (response.code == 517) {
            // This code only clears the session manager's consult data and shows nothing.
            SecureSessionManager.getInstance().clearConsultData();
        } else {
            // Any other code shows the server message and leaves the page as it was, so the user
            // can try again.
            DialogUtils.dismissDialog();
            DialogUtils.showMessage(this.activity, response.message);
        }
    }

    @Override
    public final boolean onBackPressed() {
        // Back always opens the guide through the base page.
        this.openGuide();
        return false;
    }

}
