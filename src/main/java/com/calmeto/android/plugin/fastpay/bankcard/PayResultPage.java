/*
 * Shows the outcome of a fast payment, read from the bundle in ensureBundle, and after a success
 * can offer to bind the card used. The bind check box, benefit text and agreement link are built
 * only for a successful payment by a non-member, or by a member paying in "no bindcard pay" mode.
 * The action button label and onActionButtonClicked follow that same condition. Tapping the
 * agreement link fetches the protocol, and a checked box leads either to a navigation with code 5
 * or, for members, to a membership query. Both replies return through onResult, and requestType
 * remembers which request to repeat when dialog 0 is cancelled.
 */
package com.calmeto.android.plugin.fastpay.bankcard;

import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.android.data.remote.protocol.ResultData;
import com.calmeto.android.data.remote.protocol.CardBindResult;
import com.calmeto.android.data.remote.protocol.CardBindRequest;
import com.calmeto.android.data.remote.protocol.ProtocolRequest;
import com.calmeto.android.data.remote.protocol.ProtocolResponse;
import com.calmeto.android.biz.bankcard.CardBindTask;
import com.calmeto.android.biz.bankcard.ProtocolTask;
import com.calmeto.android.biz.service.ApiConstants;
import com.calmeto.android.common.activity.single.ActivityRequest;
import com.calmeto.android.common.drawable.BizCallback;
import com.calmeto.android.common.drawable.DialogUtils;
import com.calmeto.android.common.drawable.DrawableHelper;
import com.calmeto.android.common.drawable.SettingsStore;
import com.calmeto.android.plugin.fastpay.template.FastPayBasePage;

/**
 * 支付结果页面
 */
public final class PayResultPage extends FastPayBasePage implements CompoundButton.OnCheckedChangeListener,
        BizCallback {

    private TextView resultView = null;
    private TextView accountView = null;
    private TextView orderIdView = null;
    /**
     * This field and the next five stay null unless onAddContent builds the bind section, so any
     * code that touches them must sit behind the same paySuccess and account checks.
     */
    private LinearLayout bindLayout = null;
    private CheckBox bindCheckBox = null;
    private RelativeLayout benefitLayout = null;
    private TextView benefitTitleView = null;
    private TextView benefitTextView = null;
    private TextView agreementView = null;
    /**
     * Built only when the payment failed.
     */
    private TextView errorView = null;

    // 记录易宝账号
    private String yeepayAccount = null;
    // 支付结果
    private String payResult = null;
    // 订单号
    private String requestId = null;
    // 支付金额
    private String amount = null;
    // 记录支付方式
    private String payMode = null;

    // 记录请求类型
    private int requestType = 0;
    // 记录已经请求过的网络请求类型
    private static final int REQUEST_TYPE_REGISTER = 0;
    /**
     * requestType starts at 0, which equals REQUEST_TYPE_REGISTER, so a retry before any request
     * has been sent would repeat the protocol fetch.
     */
    private static final int REQUEST_TYPE_STATE = 1;

    /**
     * 处理网络请求
     */
    private void requestBindCard() {
        // Protocol fetch. Its reply arrives in onResult as a ProtocolResponse.
        ProtocolRequest cr = new ProtocolRequest("8007", "1.1");
        // cancelNetworkTask runs before networkTask is reassigned. requestType is recorded so that
        // a retry from onCancelPressed can repeat this exact call.
        cancelNetworkTask();
        requestType = REQUEST_TYPE_REGISTER;
        networkTask = new ProtocolTask(context, createLoadingView());
        networkTask.setCallback(this);
        networkTask.execute(cr, ApiConstants.serverUrl, randomAlnum());
    }

    private void queryYeepayMember() {
        // Membership query for yeepayAccount. Its reply arrives in onResult as a
        // CardBindResult.
        CardBindRequest cbr = new CardBindRequest("8003", "1.1", yeepayAccount, "isYeepayMember");
        // This follows the same sequence as requestBindCard, but tags the request as
        // REQUEST_TYPE_STATE so that a retry repeats the membership query.
        cancelNetworkTask();
        requestType = REQUEST_TYPE_STATE;
        networkTask = new CardBindTask(context, createLoadingView());
        networkTask.setCallback(this);
        networkTask.execute(cbr, ApiConstants.serverUrl, randomAlnum());
    }

    @Override
    protected void onOtherViewClicked(View view) {
        // agreementView exists only when the bind section was built, so only that link starts the
        // protocol fetch.
        if (agreementView == view) {
            requestBindCard();
        }
    }

    @Override
    public void onResult(Object result) {
        // Both reply types are read through ResultData's code and message. Code 0 is success, and
        // the concrete class then decides where to navigate.
        ResultData resultData = (ResultData) result;
        if (resultData.code == 0) {
            if (result instanceof ProtocolResponse) {
                // 显示快速绑定 协议
                ProtocolResponse pr = (ProtocolResponse) result;
                String protocol = pr.protocol;
                // This is the key AgreementPage reads in its ensureBundle, and the same bundle
                // travels with request code 4.
                bundle.putString("fastpay protocal", protocol);
                ActivityRequest request = new ActivityRequest(4,
                        bundle);
                context.navigate(request);
            } else if (result instanceof CardBindResult) {
                // 绑卡成功
                bundle.putString("bindCardResult", "bindSuccess");
                ActivityRequest request = new ActivityRequest(7,
                        bundle);
                context.navigate(request);
            }
        } else {
            // 错误码 -10001 与 -1 交给网络错误处理
            if (resultData.code == -10001
                    || resultData.code == -1) {
                showNetworkError();
            } else {
                // For any other nonzero code, the loading dialog is dismissed and the server
                // message is shown. A failed protocol fetch stops there, while a failed membership
                // query still navigates.
                DialogUtils.dismissDialog();
                DialogUtils.showMessage(context, resultData.message);
                if (result instanceof CardBindResult) {
                    // 绑卡失败
                    bundle.putString("bindCardResult", "bindFailed");
                    ActivityRequest request = new ActivityRequest(
                            7, bundle);
                    context.navigate(request);
                }
            }
        }
    }

    @Override
    protected void onActionButtonClicked(View view) {
        // There are three outcomes. A non-member whose payment succeeded with the box checked
        // navigates with code 5 after setting "from". A member paying in "no bindcard pay" mode
        // with the box checked runs queryYeepayMember. Every other case calls openGuide.
        // bindCheckBox is read only in branches where onAddContent built it.
        if (TextUtils.isEmpty(yeepayAccount)) {// 免注册会员
            if (payResult.equals("paySuccess")) {
                // 支付成功
                if (bindCheckBox.isChecked()) {
                    bundle.putString("from", "FastPayPayResultActivity");
                    ActivityRequest request = new ActivityRequest(
                            5, bundle);
                    context.navigate(request);
                } else {
                    openGuide();
                }
            } else {
                // 支付失败
                openGuide();
            }
        } else {// 易宝会员
            // Example: a member with paySuccess, payMode "no bindcard pay" and the box checked
            // reaches queryYeepayMember, and a code 0 reply then navigates with 7 and bindSuccess.
            if (payResult.equals("paySuccess") && payMode.equals("no bindcard pay")) {
                if (bindCheckBox.isChecked()) {
                    queryYeepayMember();
                } else {
                    openGuide();
                }
            } else {
                openGuide();
            }
        }

    }

    @Override
    protected void onCancelPressed(View view, int dialogId) {
        super.onCancelPressed(view, dialogId);
        // Only dialog id 0 triggers a retry, and the repeated call sets requestType to the same
        // value again.
        switch (dialogId) {
            case 0:
                // 重新发起上一次的网络请求
                switch (requestType) {
                    case REQUEST_TYPE_REGISTER:
                        requestBindCard();
                        break;
                    case REQUEST_TYPE_STATE:
                        queryYeepayMember();
                        break;
                }
                break;
        }        
    }

    @Override
    public boolean onBackPressed() {
        // Back takes the same openGuide path as the 完成 cases of the action button, whatever the
        // payment result.
        openGuide();
        return false;
    }

    @Override
    protected void onAddContent() {
        addInputField("支付结果");
        // An empty or absent yeepay_account marks a non-member, so the account line appears only
        // for members.
        if (!TextUtils.isEmpty(yeepayAccount)) {
            // 易宝会员
            accountView = new TextView(context);
            accountView.setId(13);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    (ViewGroup.MarginLayoutParams) matchWrapParams);
            params.setMargins(dp(20), dp(8), dp(20), 0);
            accountView.setLayoutParams(params);
            accountView.setTextColor(Color.BLACK);
            accountView.setTextSize(sp(10));
            accountView.setText("易宝账号：" + yeepayAccount);
            addContentView(accountView);
        }
        resultView = new TextView(context);
        resultView.setId(1);
        LinearLayout.LayoutParams resultParams = new LinearLayout.LayoutParams(
                (ViewGroup.MarginLayoutParams) matchWrapParams);
        resultParams.setMargins(dp(20), dp(8), dp(20), 0);
        resultView.setLayoutParams(resultParams);
        resultView.setTextColor(Color.BLACK);
        resultView.setTextSize(sp(16));
        // The two arrays are passed in parallel, each with three entries. For example, an amount
        // of "100.00" gives black "成功付款：", then "100.00" in rgb(77,183,83), then black " 元".
        if (payResult.equals("paySuccess")) {
            // 支付成功
            int[] colors = {
                    Color.rgb(0, 0, 0), Color.rgb(77, 183, 83), Color.rgb(0, 0, 0)
            };
            String[] strings = {
                    "成功付款：", amount, " 元"
            };
            resultView.setText(DrawableHelper.getInstance().createColoredText(colors, strings));
        } else {
            // 支付失败
            resultView.setText("付款失败！");
        }
        addContentView(resultView);

        orderIdView = new TextView(context);
        LinearLayout.LayoutParams orderIdParams = new LinearLayout.LayoutParams(
                (ViewGroup.MarginLayoutParams) matchWrapParams);
        orderIdParams.setMargins(dp(20), dp(16), dp(20), 0);
        orderIdView.setLayoutParams(orderIdParams);
        orderIdView.setTextColor(Color.BLACK);
        orderIdView.setText("订单号：" + requestId);
        addContentView(orderIdView);
        if (payResult.equals("paySuccess")) {
            // 支付成功
            if (TextUtils.isEmpty(yeepayAccount) || payMode.equals("no bindcard pay")) {
                // 免注册用户,易宝会员快捷支付的情况
                bindLayout = new LinearLayout(context);
                LinearLayout.LayoutParams bindLayoutParams = new LinearLayout.LayoutParams(
                        (ViewGroup.MarginLayoutParams) matchWrapParams);
                bindLayoutParams.setMargins(dp(20), dp(8), dp(20), 0);
                bindLayout.setLayoutParams(bindLayoutParams);
                bindLayout.setOrientation(LinearLayout.HORIZONTAL);
                bindLayout.setGravity(Gravity.CENTER_VERTICAL);
                addContentView(bindLayout);
                LinearLayout.LayoutParams bindCheckBoxParams = new LinearLayout.LayoutParams(
                        (ViewGroup.MarginLayoutParams) wrapParams);
                bindCheckBox = new CheckBox(context);
                bindCheckBox.setLayoutParams(bindCheckBoxParams);
                bindCheckBox.setId(4);
                bindCheckBox.setText("银行卡绑定到手机");
                bindCheckBox.setTextColor(Color.GRAY);
                // The box starts checked, so benefitLayout starts visible and the button label
                // starts as the binding text. After that, onCheckedChanged keeps both in step.
                bindCheckBox.setChecked(true);
                bindCheckBox.setOnCheckedChangeListener(this);
                bindCheckBox.setButtonDrawable(DrawableHelper.getInstance().createStateDrawableFromAssets(
                        context, "checkbox_normal.png", "checkbox_checked.png",
                        "checkbox_checked.png", null));
                bindLayout.addView(bindCheckBox);

                benefitLayout = new RelativeLayout(context);
                benefitLayout.setId(5);
                LinearLayout.LayoutParams benefitLayoutParams = new LinearLayout.LayoutParams(
                        (ViewGroup.MarginLayoutParams) matchWrapParams);
                benefitLayoutParams.setMargins(dp(20), dp(4), dp(20), 0);
                benefitLayout.setLayoutParams(benefitLayoutParams);
                benefitTitleView = new TextView(context);
                // Ids 6 and 7 anchor the RelativeLayout rules below. The benefit text sits right
                // of id 6 and the agreement link below id 7, so changing either id breaks that
                // placement.
                benefitTitleView.setId(6);
                RelativeLayout.LayoutParams benefitTitleParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                benefitTitleView.setLayoutParams(benefitTitleParams);
                benefitTitleView.setText("好处：");
                benefitTitleView.setTextColor(Color.BLACK);
                benefitLayout.addView(benefitTitleView);
                benefitTextView = new TextView(context);
                benefitTextView.setId(7);
                RelativeLayout.LayoutParams benefitTextParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                benefitTextParams.addRule(RelativeLayout.RIGHT_OF, 6);
                benefitTextView.setLayoutParams(benefitTextParams);
                benefitTextView.setText("1.免输繁琐的银行卡信息\n2.手机加密码，双重安全保障");
                benefitTextView.setLineSpacing(5f, 1.0f);
                benefitTextView.setTextColor(Color.BLACK);
                benefitLayout.addView(benefitTextView);
                agreementView = new TextView(context);
                agreementView.setId(8);
                RelativeLayout.LayoutParams agreementParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                agreementParams.addRule(RelativeLayout.BELOW, 7);
                agreementParams.setMargins(0, dp(10), dp(20), 0);
                agreementView.setLayoutParams(agreementParams);
                // The HTML u tag underlines the text so it reads as a link. The click listener is
                // the page itself, whose onOtherViewClicked starts the protocol fetch for this
                // view.
                agreementView.setText(Html.fromHtml("<u>同意《银行卡快捷支付协议》</u>"));
                agreementView.setTextColor(Color.BLACK);
                agreementView.setOnClickListener(this);
                benefitLayout.addView(agreementView);
                addContentView(benefitLayout);
            }
        } else {
            // errMsg may be missing from the bundle, and the fallback below covers both null and
            // empty values.
            String errStr = bundle.getString("errMsg");
            errorView = new TextView(context);
            LinearLayout.LayoutParams errorParams = new LinearLayout.LayoutParams(
                    (ViewGroup.MarginLayoutParams) matchWrapParams);
            errorParams.setMargins(dp(20), dp(10), dp(20), 0);
            errorView.setLayoutParams(errorParams);
            errorView.setTextColor(Color.BLACK);
            errorView.setTextSize(sp(10));
            if (TextUtils.isEmpty(errStr)) {
                errStr = "未知错误";
            }
            errorView.setText("失败原因：" + errStr);
            addContentView(errorView);
        }
    }


    @Override
    protected void ensureBundle() {
        super.ensureBundle();
        // These fields drive onAddContent, onLayoutComplete and onActionButtonClicked, which all
        // read them after this runs.
        yeepayAccount = bundle.getString("yeepay_account");
        payResult = bundle.getString("payResult");
        payMode = bundle.getString("payMode");
        requestId = bundle.getString("requestId");
        amount = bundle.getString("amount");
        if (payResult.equals("paySuccess")) {
            // 支付成功，记录用户使用的银行信息：bankName，bankId
            String bnkName = bundle.getString("bankName");
            String bnkId = bundle.getString("bankId");
            // The bank name and id go into the yeepay_setting store under "pay success name" and
            // "pay success id". Nothing is written when the payment failed.
            SettingsStore.open(context, "yeepay_setting");
            SettingsStore.putString("pay success name", bnkName);
            SettingsStore.open(context, "yeepay_setting");
            SettingsStore.putString("pay success id", bnkId);
        }
    }

    @Override
    protected void onInputConfirmed() {

    }

    @Override
    protected void onLayoutComplete() {
        if (payResult.equals("paySuccess")) {
            // 支付成功
            if (TextUtils.isEmpty(yeepayAccount) || payMode.equals("no bindcard pay")) {
                // The label offers binding whenever the bind box is built checked. In every other
                // case, including failure, it reads 完成.
                addActionButton("绑 定 银 行 卡");
            } else {
                addActionButton("完 成");
            }
        } else {
            // A failed payment never offers binding, matching onActionButtonClicked, which sends
            // every failure to openGuide.
            addActionButton("完 成");
        }
    }


    @Override
    protected void onInputCancelled() {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking shows the benefit section and relabels the button for binding. Unchecking hides
        // it with INVISIBLE, which keeps its space in the layout, and relabels the button 完成. This
        // matches what onActionButtonClicked does for each state.
        if (isChecked) {
            if (buttonView == bindCheckBox) {
                benefitLayout.setVisibility(View.VISIBLE);
            }
            setButtonText("绑 定 银 行 卡");
        } else {
            if (buttonView == bindCheckBox) {
                benefitLayout.setVisibility(View.INVISIBLE);
            }
            setButtonText("完 成");
        }
    }

}
