package com.calmeto.android.plugin.fastpay.bankcard;

import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeto.android.data.remote.protocol.ResultData;
import com.calmeto.android.data.remote.protocol.QueryRequest;
import com.calmeto.android.data.remote.protocol.AccountInfoResponse;
import com.calmeto.android.data.remote.protocol.BindResult;
import com.calmeto.android.data.remote.protocol.ConfirmRequest;
import com.calmeto.android.data.remote.protocol.ConfirmResult;
import com.calmeto.android.data.remote.protocol.SmsRequest;
import com.calmeto.android.biz.chained.ConfirmTask;
import com.calmeto.android.biz.chained.DebitCardTask;
import com.calmeto.android.biz.payment.PollingPaymentTask;
import com.calmeto.android.biz.service.ApiConstants;
import com.calmeto.android.common.activity.single.ActivityRequest;
import com.calmeto.android.common.drawable.BizCallback;
import com.calmeto.android.common.drawable.CardUtils;
import com.calmeto.android.common.drawable.DialogUtils;
import com.calmeto.android.common.drawable.DrawableHelper;
import com.calmeto.android.common.drawable.ScreenUtil;
import com.calmeto.android.common.drawable.StorageUtil;
import com.calmeto.android.plugin.fastpay.template.FastPayBasePage;
import com.calmeto.android.storage.ConfigCache;
import com.calmeto.android.common.safe.Native;

public final class FastPayAccountPage extends FastPayBasePage implements BizCallback {
    private EditText accountInput;
    private EditText passwordInput;
    private Button noAccountButton;

    private TextView limitNotice = null;
    private TextView securityNotice;
    private TextView onekeyNotice;
    private CheckBox agreeCheckBox = null;

    private String mobileNumber = null;
    private String account;
    private int nextAction = 0;

    private void buildLayout(String title) {
        addInputField(title);

        // Account input
        this.accountInput = new EditText(this.activity);
        LinearLayout.LayoutParams accountLayout = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) this.matchWrapParams);
        accountLayout.setMargins(dp(20), dp(24), dp(20), 0);
        this.accountInput.setLayoutParams(accountLayout);
        this.accountInput.setHint("");
        this.accountInput.setTextColor(Color.BLACK);
        this.accountInput.setSingleLine();
        this.accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
        this.accountInput.setPadding(dp(10), dp(10), dp(10), dp(10));
        this.accountInput.setBackgroundDrawable(DrawableHelper.getInstance().createBorderedStateDrawable());
        addContentView(this.accountInput);

        this.passwordInput = new EditText(this.activity);
        if (this.useSafeKeyboard) {
            bindSafeKeyboard(this.passwordInput);
        } else {
            this.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        LinearLayout.LayoutParams passwordLayout = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) this.matchWrapParams);
        passwordLayout.setMargins(dp(20), dp(16), dp(20), 0);
        this.passwordInput.setLayoutParams(passwordLayout);
        this.passwordInput.setHint("");
        this.passwordInput.setTextColor(Color.BLACK);
        this.passwordInput.setSingleLine();
        this.passwordInput.setPadding(dp(10), dp(10), dp(10), dp(10));
        this.passwordInput.setBackgroundDrawable(DrawableHelper.getInstance().createBorderedStateDrawable());
        addContentView(this.passwordInput);

        if (!this.pageTag.equals("RegisterAndBindCardActivity")) {
            this.noAccountButton = new Button(this.activity);
            LinearLayout.LayoutParams noAccountLayout = new LinearLayout.LayoutParams(dp(160), dp(40));
            noAccountLayout.gravity = Gravity.RIGHT;
            noAccountLayout.setMargins(dp(20), dp(16), dp(20), 0);
            this.noAccountButton.setLayoutParams(noAccountLayout);
            this.noAccountButton.setTextSize(sp(10));
            this.noAccountButton.setText("我没有易宝账户");
            this.noAccountButton.setTextColor(Color.WHITE);
            this.noAccountButton.setBackgroundDrawable(DrawableHelper.getInstance().createStateDrawableFromAssets(this.activity, "button_body_normal.9.png", "button_body_pressed.9.png", "button_body_pressed.9.png", "button_body_unable.9.png"));
            this.noAccountButton.setOnClickListener(this);
            addContentView(this.noAccountButton);
        }

        if (this.pageTag.equals("ChangeAccountActivity")) {
            this.noAccountButton.setVisibility(View.GONE);
        }

        LinearLayout.LayoutParams agreeLayout = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) this.wrapParams);
        agreeLayout.setMargins(dp(20), dp(16), dp(20), 0);
        this.agreeCheckBox = new CheckBox(this.activity);
        this.agreeCheckBox.setLayoutParams(agreeLayout);
        this.agreeCheckBox.setText("");
        this.agreeCheckBox.setTextColor(Color.GRAY);
        this.agreeCheckBox.setChecked(false);
        this.agreeCheckBox.setButtonDrawable(DrawableHelper.getInstance().createStateDrawableFromAssets(this.activity, "checkbox_normal.png", "checkbox_checked.png", "checkbox_checked.png", null));
        if (this.debugMode) {
            this.agreeCheckBox.setVisibility(View.GONE);
        }
        addContentView(this.agreeCheckBox);

        this.limitNotice = new TextView(this.activity);
        LinearLayout.LayoutParams limitLayout = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) this.matchWrapParams);
        limitLayout.setMargins(dp(20), dp(4), dp(20), 0);
        this.limitNotice.setLayoutParams(limitLayout);
        this.limitNotice.setTextSize(sp(8));
        this.limitNotice.setTextColor(Color.GRAY);
        this.limitNotice.setText("日累计消费小于100元时，免输入交易密码");
        if (this.debugMode) {
            this.limitNotice.setVisibility(View.GONE);
        }
        addContentView(this.limitNotice);
    }

    private void queryAccount() {
        String imei = ScreenUtil.getInstance().getImei(this.activity);
        String imsi = ScreenUtil.getInstance().getImsi(this.activity);
        ConfirmRequest request = new ConfirmRequest("1001", "1.1", imei, imsi);
        cancelNetworkTask();
        this.nextAction = 0;
        this.networkTask = new PollingPaymentTask(this.activity, createLoadingView());
        this.networkTask.setCallback(this);
        this.networkTask.execute(request, ApiConstants.SERVER_URL, randomAlnum(), false);
    }

    private void submitLogin() {
        this.account = this.accountInput.getText().toString();
        String password = this.useSafeKeyboard ? Native.finish() : this.passwordInput.getText().toString();
        String imei = ScreenUtil.getInstance().getImei(this.activity);
        String imsi = ScreenUtil.getInstance().getImsi(this.activity);
        if (TextUtils.isEmpty(imsi) || imsi.equals("")) {
            imsi = "UNKNOWN";
        }
        String macAddress = ScreenUtil.getInstance().getMacAddress();
        SmsRequest smsRequest = new SmsRequest("1003", "1.1", this.account, password, imei, imsi, "normal", macAddress, this.agreeCheckBox.isChecked() ? "false" : "true");
        QueryRequest queryRequest = new QueryRequest("1005", "1.1", this.account);
        cancelNetworkTask();
        this.nextAction = 2;
        this.networkTask = new DebitCardTask(this.activity, createLoadingView());
        this.networkTask.setCallback(this);
        this.networkTask.execute(smsRequest, ApiConstants.SERVER_URL, randomAlnum(), queryRequest, ApiConstants.SERVER_URL, randomAlnum());
    }

    private void submitAuthentication() {
        this.account = this.accountInput.getText().toString();
        String password;
        if (this.useSafeKeyboard) {
            password = Native.finish();
        } else {
            password = this.passwordInput.getText().toString();
        }
        if (TextUtils.isEmpty(this.account)) {
            DialogUtils.getInstance().showMessage(this.activity, "");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            DialogUtils.getInstance().showMessage(this.activity, "");
            return;
        }
        String imei = ScreenUtil.getInstance().getImei(this.activity);
        String imsi = ScreenUtil.getInstance().getImsi(this.activity);
        String macAddress = ScreenUtil.getInstance().getMacAddress();
        SmsRequest request = new SmsRequest("1003", "1.1", this.account, password, imei, imsi, "normal", macAddress, this.agreeCheckBox.isChecked() ? "false" : "true");
        cancelNetworkTask();
        this.nextAction = 1;
        this.networkTask = new ConfirmTask(this.activity, createLoadingView());
        this.networkTask.setCallback(this);
        this.networkTask.execute(request, ApiConstants.SERVER_URL, randomAlnum());
    }

    @Override
    public final void showPasswordMask(int length) {
        String mask = "";
        for (int i = 0; i < length; i++) {
            mask += "*";
        }
        this.passwordInput.setText(mask);
    }

    @Override
    protected final void onOtherViewClicked(View view) {
        if (view == this.noAccountButton) {
            this.activity.openPage(new ActivityRequest(6, this.bundle));
        }
    }

    @Override
    public final void onResult(Object object) {
        ActivityRequest nextRequest;
        ResultData resultData = (ResultData) object;
        if (resultData.code == -10001 || resultData.code == -1) {
            showNetworkError();
            return;
        }
        if (this.pageTag.equals("ChangeAccountActivity")) {
            resultData = (ResultData) object;
            if (resultData.code == 0) {
                AccountInfoResponse accountInfo = (AccountInfoResponse) object;
                this.options = accountInfo.accounts;
                this.sessionId = accountInfo.accounts[0];
                this.balance = accountInfo.balance;
                this.limit = accountInfo.limit;
                this.daySum = accountInfo.daySum;
                this.uLimit = accountInfo.uLimit;
                this.isLoading = accountInfo.enabled;
                this.fastPayData = accountInfo.fastPayData;
                this.uid = accountInfo.uid;
                this.masterPhoneNo = accountInfo.masterPhoneNo;
                this.bundle.putString("uid", this.uid);
                this.bundle.putString("yeepay_account", this.sessionId);
                this.bundle.putString("phoneNo", this.sessionId);
                this.bundle.putString("balance", this.balance);
                this.bundle.putString("limit", this.limit);
                this.bundle.putString("daySum", this.daySum);
                this.bundle.putString("uLimit", this.uLimit);
                this.bundle.putBoolean("", this.isLoading);
                this.bundle.putString("fastPayData", this.fastPayData);
                this.bundle.putString("masterPhoneNO", this.masterPhoneNo);
                this.bundle.putStringArray("yeepay_accounts", this.options);
                nextRequest = new ActivityRequest(this.bundle.getInt("backViewId"), this.bundle);
                this.activity.replacePage(nextRequest);
            } else {
                DialogUtils.getInstance().showMessage(this.activity, resultData.message);
                if (resultData instanceof BindResult && (resultData.code == 505 || resultData.code == 514)) {
                    this.passwordInput.setText("");
                }
            }
        } else if (!TextUtils.isEmpty(this.mobileNumber) && !this.pageTag.equals("RegisterAndBindCardActivity")) {
            resultData = (ResultData) object;
            if (resultData.code == 0) {
                if (resultData instanceof ConfirmResult) {
                    ConfirmResult confirmResult = (ConfirmResult) object;
                    StorageUtil.getInstance();
                    StorageUtil.putString(this.activity, "pp", confirmResult.ppData);
                    this.bundle.putBoolean("isMember", confirmResult.member);
                    this.bundle.putString("yeepay_account", confirmResult.account);
                    nextRequest = new ActivityRequest(6, this.bundle);
                    this.activity.openPage(nextRequest);
                }
            } else {
                int code = resultData.code;
                DialogUtils.getInstance().showMessage(this.activity, resultData.message);
            }
        } else {
            resultData = (ResultData) object;
            if (resultData.code == 0) {
                String account = this.accountInput.getText().toString();
                String password = this.useSafeKeyboard ? Native.finish() : this.passwordInput.getText().toString();
                this.bundle.putString("from", "AuthActivity");
                this.bundle.putString("yeepay_account", account);
                this.bundle.putString("accountPassword", password);
                nextRequest = new ActivityRequest(2, this.bundle);
                this.activity.openPage(nextRequest);
            } else {
                if (resultData.code == 505 || resultData.code == 514) {
                    this.passwordInput.setText("");
                }
                DialogUtils.getInstance().showMessage(this.activity, resultData.message);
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
    protected final void onActionButtonClicked(View view) {
        hideKeyboard();
        if (this.pageTag.equals("ChangeAccountActivity")) {
            submitAuthentication();
        } else if (!TextUtils.isEmpty(this.mobileNumber) && !this.pageTag.equals("RegisterAndBindCardActivity")) {
            // Device data handed on together with the carrier-specific number
            StringBuilder dataBuilder = new StringBuilder();
            dataBuilder.append("");
            String data = dataBuilder.append(ScreenUtil.getInstance().getImei(this.activity)).append("$").append(ScreenUtil.getInstance().getImsi(this.activity)).append("$").append(ScreenUtil.getInstance().getMacAddress()).append("$normal$").append(ScreenUtil.getInstance().getIccid(this.activity)).append("$").append(System.currentTimeMillis()).toString();
            String smsAddress = null;
            ConfigCache.getInstance().init(this.activity);
            switch (CardUtils.getInstance().getCardType(ScreenUtil.getInstance().getImsi(this.activity))) {
                case 0:
                    smsAddress = ConfigCache.getInstance().getSmsAddress(0);
                    break;
                case 1:
                    smsAddress = ConfigCache.getInstance().getSmsAddress(1);
                    break;
                case 2:
                    smsAddress = ConfigCache.getInstance().getSmsAddress(2);
                    break;
            }
            try {
                CardUtils.getInstance().saveData(smsAddress, data);
            } catch (Exception e) {
                e.toString();
                return;
            }
            String debugText = "" + smsAddress + "   " + data;
            queryAccount();
        } else {
            submitLogin();
        }
    }

    @Override
    protected final void onCancelPressed(View view, int requestCode) {
        super.onCancelPressed(view, requestCode);
        switch (requestCode) {
            case 0:
                // Repeat the last request
                switch (this.nextAction) {
                    case 0:
                        queryAccount();
                        return;
                    case 1:
                        submitAuthentication();
                        return;
                    case 2:
                        submitLogin();
                        return;
                    default:
                        return;
                }
            default:
                break;
        }
    }

    @Override
    protected final void onLayoutComplete() {
        if (this.pageTag.equals("ChangeAccountActivity")) {
            addActionButton("");
        } else {
            addActionButton("");
        }
    }

    @Override
    protected final void ensureBundle() {
        super.ensureBundle();
        this.mobileNumber = ScreenUtil.getInstance().getImsi(this.activity);
        if (this.mobileNumber.equals("") || this.mobileNumber.equals("UNKNOWN")) {
            this.mobileNumber = null;
        }
        this.pageTag = this.bundle.getString("from");
        if (this.pageTag == null) {
            this.pageTag = "";
        }
    }

    @Override
    protected final void onAddContent() {
        if (this.pageTag.equals("ChangeAccountActivity")) {
            buildLayout("");
        } else if (!TextUtils.isEmpty(this.mobileNumber) && !this.pageTag.equals("RegisterAndBindCardActivity")) {
            addInputField("");
            this.securityNotice = new TextView(this.activity);
            LinearLayout.LayoutParams noticeLayout = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) this.matchWrapParams);
            noticeLayout.setMargins(dp(20), dp(16), dp(20), 0);
            this.securityNotice.setLayoutParams(noticeLayout);
            this.securityNotice.setTextColor(Color.BLACK);
            this.securityNotice.setTextSize(sp(12));
            this.securityNotice.setTextColor(Color.GRAY);
            this.securityNotice.setText("    为保障交易安全，需要认证您的手机，您的手机将自动发出一条短信（免信息费）。");
            this.securityNotice.setLineSpacing(5.0f, 1.0f);
            addContentView(this.securityNotice);
            if (!this.debugMode) {
                this.onekeyNotice = new TextView(this.activity);
                LinearLayout.LayoutParams onekeyLayout = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) this.matchWrapParams);
                onekeyLayout.setMargins(dp(20), dp(8), dp(20), 0);
                this.onekeyNotice.setLayoutParams(onekeyLayout);
                this.onekeyNotice.setTextColor(Color.BLACK);
                this.onekeyNotice.setTextSize(sp(10));
                this.onekeyNotice.setTextColor(Color.GRAY);
                this.onekeyNotice.setText("认证后可实现“一键支付”的畅快体验！");
                addContentView(this.onekeyNotice);
            }
        } else {
            buildLayout("");
        }
    }

    @Override
    public final boolean onBackPressed() {
        if (!this.pageTag.equals("ChangeAccountActivity") && !this.pageTag.equals("RegisterAndBindCardActivity")) {
            openGuide();
            return false;
        }
        return true;
    }
}
