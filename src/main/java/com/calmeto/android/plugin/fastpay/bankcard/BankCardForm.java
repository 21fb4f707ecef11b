/*
 * Builds a fast-pay card entry page whose fields are chosen per bank, checks what the user typed,
 * and sends one of two payment requests. ensureBundle reads the order values from the bundle and
 * finds the bank named by cardNumber, first in the credit-card table and then in the debit-card
 * table. That row gives the field-flag string and the ID-type list, which onAddContent turns into
 * views. onActionButtonClicked validates the shown fields and, chosen by pageTag, calls
 * sendBankListPayRequest or sendBankPayRequest; each send records payMode so onCancelPressed can
 * repeat it. onResult receives the task outcome, copies the entered values into the bundle and
 * opens the next page, or shows an error.
 */
package com.calmeto.android.plugin.fastpay.bankcard;

import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.calmeto.android.data.remote.protocol.ResultData;
import com.calmeto.android.data.remote.protocol.BindCardResult;
import com.calmeto.android.data.remote.protocol.BankPayRequest;
import com.calmeto.android.data.remote.protocol.BankListPayRequest;
import com.calmeto.android.data.remote.protocol.CardPayResult;
import com.calmeto.android.biz.bankcard.BankPayTask;
import com.calmeto.android.biz.bankcard.BankListPayTask;
import com.calmeto.android.biz.service.ApiConstants;
import com.calmeto.android.common.activity.single.ActivityRequest;
import com.calmeto.android.common.drawable.BizCallback;
import com.calmeto.android.common.drawable.DialogUtils;
import com.calmeto.android.common.drawable.DrawableHelper;
import com.calmeto.android.plugin.fastpay.template.FastPayBasePage;
import com.calmeto.android.storage.ConfigCache;

/**
 * Acts as its own long-click listener for every edit it creates and as the BizCallback of each
 * network task it starts.
 */
final public class BankCardForm extends FastPayBasePage implements View.OnLongClickListener, BizCallback {

    /**
     * 卡号文本框
     */
    EditText cardNumberEdit;

    /**
     * 姓名文本框
     */
    private EditText nameEdit;

    /**
     * 证件号码输入框
     */
    private EditText idCardEdit;

    /**
     * 有效期输入框
     */
    EditText expiryEdit = null;

    /**
     *  输入内容示例提示组件
     */
    private TextView expiryHintView;
    /**
     * cvv2文本框
     */
    EditText cvv2Edit;

    /**
     *  手机号码输入框
     */
    EditText phoneEdit;

    /**
     * 证件类型spinner
     */
    private Spinner idTypeSpinner;

    /**
     * 银行信息总表
     */
    private String[][] bankTable = null;

    /**
     * 银行字段标记
     */
    private char[] fieldFlags = null;

    /**
     * 对应银行证件类型
     */
    private String[][] bankEntries = null;

    /**
     * 证件类型中文名
     */
    private String[] bankNames = null;

    /**
     * 证件类型英文编码
     */
    private String[] bankCodes = null;

    /**
     * 当前获得焦点的编辑框
     */
    EditText focusedEdit = null;

    /**
     * 支付请求方式
     * 0: 银行列表进入的请求, 1: 其他入口的请求
     */
    private int payMode = 0;

    /**
     * 输入框内容监听
     */
    TextWatcher cardNumberWatcher = new CardNumberWatcher(this);

    /**
     * 银行列表进入时发送支付请求
     */
    private void sendBankListPayRequest() {
        // 构造请求bean
        BankListPayRequest bankRequest = new BankListPayRequest("8004", "1.1");
        // token holds the bundle's "yeepay_account" value, or an empty string when that key is
        // absent, and bankId holds the "bankId" value through cardNumber.
        bankRequest.token = token;
        bankRequest.bankId = cardNumber;
        // Spaces that CardNumberWatcher inserted are stripped, so "1234 5678 9012 3456" is sent as
        // 16 digits; a field this bank does not show stays null and is sent as an empty string.
        bankRequest.cardNumber = cardNumberEdit == null ? "" : cardNumberEdit.getText().toString().replace(" ", "");// 去掉空格
        bankRequest.holderName = nameEdit == null ? "" : nameEdit.getText().toString();
        // The spinner position indexes bankCodes, which ensureBundle filled in the same order as
        // the names in the spinner, so the code rather than the displayed name is sent.
        bankRequest.idType = idTypeSpinner == null ? "" : bankCodes[idTypeSpinner.getSelectedItemPosition()];
        bankRequest.idNumber = idCardEdit == null ? "" : idCardEdit.getText().toString();
        // Expiry is typed as MMYY: for "0312" the month is "03" and the year is "20" plus "12",
        // giving "2012"; onActionButtonClicked requires at least four characters only while the
        // field is shown.
        bankRequest.expiryMonth = expiryEdit == null ? "" : expiryEdit.getText().toString()
                .substring(0, 2);
        bankRequest.expiryYear = expiryEdit == null ? "" : "20"
                + expiryEdit.getText().toString().substring(2, 4);
        bankRequest.cvv2 = cvv2Edit == null ? "" : cvv2Edit.getText().toString();
        bankRequest.phone = phoneEdit == null ? "" : phoneEdit.getText().toString();
        // Only this flow takes the amount from "memberRechargeAmount"; the other flow sends payAmount.
        bankRequest.amount = bundle.getString("memberRechargeAmount");

        // Any running task is cancelled before networkTask is replaced, so only the latest request
        // reports back to onResult.
        cancelNetworkTask();
        // payMode 0 marks the bank-list flow so a resend from onCancelPressed repeats this method.
        payMode = 0;
        networkTask = new BankListPayTask(context, createLoadingView());
        networkTask.setCallback(this);
        // Every send, including a resend, draws a new randomAlnum value as the third argument.
        networkTask.execute(bankRequest, ApiConstants.PAY_SERVICE, randomAlnum());
    }

    /**
     * 其他入口发送支付请求
     */
    private void sendBankPayRequest() {

        // 构造请求bean
        BankPayRequest bankRequest = new BankPayRequest("8001", "1.1");
        // Each field takes the value ensureBundle read from the bundle key of the same name, e.g.
        // amount from "amount" via payAmount.
        bankRequest.customerNumber = customerNumber;
        // Several request fields take values whose bundle keys differ from their names: uid comes
        // from cancelText ("uid"), requestId from bankName ("requestId"), bankId from cardNumber
        // ("bankId"), and time from orderTime ("time").
        bankRequest.uid = cancelText;
        bankRequest.amount = payAmount;
        bankRequest.productName = productName;
        bankRequest.productDesc = productDesc;
        bankRequest.appId = appId;
        bankRequest.bankId = cardNumber;
        bankRequest.requestId = bankName;
        // Card fields are read and defaulted exactly as in sendBankListPayRequest, so both flows
        // send the same card data.
        bankRequest.cardNumber = cardNumberEdit == null ? "" : cardNumberEdit.getText().toString().replace(" ", "");
        bankRequest.holderName = nameEdit == null ? "" : nameEdit.getText().toString();
        bankRequest.idType = idTypeSpinner == null ? "" : bankCodes[idTypeSpinner
                .getSelectedItemPosition()];
        bankRequest.idNumber = idCardEdit == null ? "" : idCardEdit.getText().toString();
        bankRequest.expiryMonth = expiryEdit == null ? "" : expiryEdit.getText().toString()
                .substring(0, 2);
        bankRequest.expiryYear = expiryEdit == null ? "" : "20"
                + expiryEdit.getText().toString().substring(2, 4);
        bankRequest.cvv2 = cvv2Edit == null ? "" : cvv2Edit.getText().toString();
        bankRequest.phone = phoneEdit == null ? "" : phoneEdit.getText().toString();
        bankRequest.time = orderTime;
        bankRequest.token = token;
        // hmac is taken from the bundle as it stands; no value is computed over the request in
        // this class.
        bankRequest.hmac = hmac;

        // Same cancel-then-replace order as the bank-list flow, with payMode 1 marking this flow
        // for a resend.
        cancelNetworkTask();
        payMode = 1;
        networkTask = new BankPayTask(context, createLoadingView());
        networkTask.setCallback(this);
        networkTask.execute(bankRequest, ApiConstants.PAY_SERVICE, randomAlnum());

    }


    @Override
    protected final void onOtherViewClicked(View view) {
        // do nothing
    }

    /**
     * 根据网络回调结果执行对应动作
     *
     * @param data
     *            处理结果
     */
    @Override
    public final void onResult(Object data) {
        // Every result is cast to ResultData, and its code selects the branch; the concrete
        // subclass then decides which bundle keys are written.
        final ResultData resultData = (ResultData) data;
        switch (resultData.code) {
            case 0:
                // With code 0, a CardPayResult takes the unbound-card path: the phone, the
                // digits-only card number and the flow markers are stored before the next page
                // opens.
                if (data instanceof CardPayResult) {
                    // 未绑卡请求成功，前往下一页面
                    bundle.putString("bankPhone", phoneEdit.getText().toString());
                    bundle.putString("bankCardNo", cardNumberEdit.getText().toString().replace(" ", ""));
                    bundle.putString("from", "FastPayBankInfoActivity");
                    bundle.putString("payMode","no bindcard pay");
                    bundle.putString("payType","otherBankPayType");

                    // Both success branches open the next page with request code 2, passing the
                    // shared bundle that now holds the entered values.
                    context.startPage(new ActivityRequest(
                            2, bundle));
                } else if (data instanceof BindCardResult) {
                    // 请求成功，前往下一页面
                    bundle.putString("from", "FastPayBankInfoActivity");
                    // A BindCardResult stores every card field for the next page, with expiry
                    // split as in the send methods, so "0312" gives month "03" and year "2012".
                    bundle.putString("bankCardNo", cardNumberEdit.getText().toString().replace(" ", ""));
                    bundle.putString("bankId", cardNumber);
                    bundle.putString("idCardType", idTypeSpinner == null ? "" : bankCodes[idTypeSpinner.getSelectedItemPosition()]);
                    bundle.putString("idCard", idCardEdit == null ? "" : idCardEdit.getText().toString());
                    bundle.putString("bankPhone", phoneEdit.getText().toString());
                    String month = expiryEdit == null ? "" : expiryEdit.getText().toString().substring(0, 2);
                    String year = expiryEdit == null ? "" : "20" + expiryEdit.getText().toString().substring(2, 4);
                    bundle.putString("year",year);
                    bundle.putString("month",month);
                    bundle.putString("cvv2", cvv2Edit == null ? "" : cvv2Edit.getText().toString());

                    context.startPage(new ActivityRequest(
                            2, bundle));

                }
                // A code-0 result of any other type reaches this break without changing the page.
                break;
            // Codes -10001 and -1 both show the network error instead of the server's message.
            case -10001:
            case -1:
                showNetworkError();
                break;
            // 其他情况提示错误
            default:
                // Any other code first closes the current dialog and then shows the message text
                // the server returned.
                DialogUtils.dismissDialog();
                DialogUtils.showMessage(context, resultData.message);
                break;
        }
    }

    /**
     * 处理确认按钮点击事件
     *
     * @param view
     *            确认按钮
     */
    @Override
    protected final void onActionButtonClicked(View view) {
        // Checks run in a fixed order and only the first failing check is reported; the null and
        // isShown tests skip fields this bank does not display.
        boolean canPay = true;
        hideKeyboard();

        // 如果卡号填写不正确，提示用户
        if (cardNumberEdit != null && cardNumberEdit.isShown() && cardNumberEdit.getText().length() < 15) {
            // The length counts the spaces CardNumberWatcher inserts, so 12 digits shown as "1234
            // 5678 9012" (14 characters) fail, while 13 digits shown as 16 characters pass.
            DialogUtils.dismissDialog();
            DialogUtils.showMessage(context, "\u8bf7\u68c0\u67e5\u60a8\u7684\u94f6\u884c\u5361\u5361\u53f7\u662f\u5426\u586b\u5199\u6b63\u786e");
            cardNumberEdit.requestFocus();
            canPay = false;
        }
        // 如果姓名填写不正确，提示用户
        else if (nameEdit != null && nameEdit.isShown() && TextUtils.isEmpty(nameEdit.getText().toString())) {
            DialogUtils.dismissDialog();
            DialogUtils.showMessage(context, "\u8bf7\u8f93\u5165\u6301\u5361\u4eba\u59d3\u540d");
            nameEdit.requestFocus();
            canPay = false;
        }
        // 如果证件号填写不正确，提示用户
        else if (idTypeSpinner != null && idTypeSpinner.isShown() && idTypeSpinner.getSelectedItemPosition() == 0
                && idCardEdit.getText().length() != 15 && idCardEdit.getText().length() != 18) {
            // The 15-or-18 length rule applies only when the spinner's first ID type is selected;
            // any other type passes with any length.
            DialogUtils.dismissDialog();
            DialogUtils.showMessage(context, "\u8bf7\u68c0\u67e5\u60a8\u7684\u8eab\u4efd\u8bc1\u53f7\u7801\u662f\u5426\u586b\u5199\u6b63\u786e");
            idCardEdit.requestFocus();
            canPay = false;
        } else if (expiryEdit != null && expiryEdit.isShown() && expiryEdit.getText().length() < 4) {
            // The at-least-four rule protects the substring(0, 2) and substring(2, 4) calls that
            // the send methods and onResult make on this text.
            DialogUtils.dismissDialog();
            DialogUtils.showMessage(context, "\u8bf7\u68c0\u67e5\u94f6\u884c\u5361\u6709\u6548\u671f\u662f\u5426\u6b63\u786e");
            expiryEdit.requestFocus();
            canPay = false;
        } else if(phoneEdit != null && phoneEdit.isShown() && !TextUtils.isEmpty(phoneEdit.getText().toString())) {

            // matches() needs the whole text to fit: a 1, one or more digits from 3 to 8, then
            // nine digits; "13800000000" passes as 1, 3 and nine further digits.
            String phoneStr = phoneEdit.getText().toString();
            if(!phoneStr.matches("^[1][3-8]+\\d{9}")) {
                DialogUtils.dismissDialog();
                DialogUtils.showMessage(context, "\u8bf7\u68c0\u67e5\u4e0e\u94f6\u884c\u5361\u5173\u8054\u7684\u624b\u673a\u53f7\u7801\u662f\u5426\u586b\u5199\u6b63\u786e");
                canPay = false;
            }
            // 如果cvv2填写不正确，提示用户
            else if (cvv2Edit != null && cvv2Edit.isShown() && cvv2Edit.getText().length() < 3) {
                // CVV2 is checked only inside the non-empty-phone branch, after the phone number
                // has passed its pattern.
                DialogUtils.dismissDialog();
                DialogUtils.showMessage(context, "\u8bf7\u68c0\u67e5CVV2\u662f\u5426\u586b\u5199\u6b63\u786e");
                cvv2Edit.requestFocus();
                canPay = false;
            }
        } else if (phoneEdit != null && phoneEdit.isShown()) {
            // A shown phone field that is empty is rejected; a hidden or absent phone field skips
            // both the phone and the CVV2 checks.
            DialogUtils.dismissDialog();
            DialogUtils.showMessage(context, "\u8bf7\u68c0\u67e5\u4e0e\u94f6\u884c\u5361\u5173\u8054\u7684\u624b\u673a\u53f7\u7801\u662f\u5426\u586b\u5199\u6b63\u786e");
            phoneEdit.requestFocus();
            canPay = false;
        }

        //检查通过，支付发请求
        if (canPay) {
            // 判断是否从银行列表进入,走不同流程
            if (pageTag.equals("FastPayBankListActivity")) {
                // pageTag holds the bundle's "from" value; "FastPayBankListActivity" selects the
                // bank-list request, and any other value selects the general one.
                sendBankListPayRequest();
            } else {
                sendBankPayRequest();
            }
        }
    }

    /**
     * 按钮序号为0时重新发送上次的请求
     */
    @Override
    protected final void onCancelPressed(View view, int index) {
        // The base handling runs first; then button index 0 repeats the last flow chosen by
        // payMode, rebuilding the request from the current field values rather than from a stored
        // request.
        super.onCancelPressed(view,index);
        if (index == 0) {
            switch (payMode) {
                case 0:
                    sendBankListPayRequest();
                    break;
                case 1:
                    sendBankPayRequest();
                    break;
                default:
                    break;
            }
        }

    }



    @Override
    protected final void onAddContent() {
        // This method reads fieldFlags and bankNames, so ensureBundle must have run first; cvv,
        // which holds the bundle's "bankName" value, goes to addInputField before any card field.
        addInputField(cvv);

        // 添加信用卡号码输入框
        if (fieldFlags[0] == '1') {
            // Flag characters 0 to 5 control, in this order, card number, name, ID type with ID
            // number, phone, expiry and CVV2; only '1' adds a field, and the flag string needs at
            // least six characters.
            cardNumberEdit = new EditText(context);
            LinearLayout.LayoutParams multiParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) matchWrapParams);
            multiParams.setMargins(dp(20), dp(15), dp(20), 0);
            cardNumberEdit.setPadding(dp(10), dp(10), dp(10), dp(10));
            cardNumberEdit.setLayoutParams(multiParams);
            // The hint depends on whether cardNumber, which holds the bank id, contains "debit" in
            // any letter case.
            if(cardNumber.toLowerCase().contains("debit")){
                cardNumberEdit.setHint("\u50a8\u84c4\u5361\u5361\u53f7");
            } else {
                cardNumberEdit.setHint("\u4fe1\u7528\u5361\u5361\u53f7");
            }
            cardNumberEdit.setTextColor(Color.BLACK);
            cardNumberEdit.setSingleLine();
            cardNumberEdit.setInputType(InputType.TYPE_CLASS_PHONE);
            cardNumberEdit.setBackgroundDrawable(DrawableHelper.getInstance().createBorderedStateDrawable());
            // The same watcher instance is also attached to phone, expiry and CVV2, but not to
            // name or ID number.
            cardNumberEdit.addTextChangedListener(cardNumberWatcher);
            cardNumberEdit.setOnLongClickListener(this);
            // focusedEdit starts at the card field; CardNumberWatcher reassigns it to whichever
            // watched field has focus when text changes.
            focusedEdit = cardNumberEdit;
            // 添加信用卡号输入框
            addContentView(cardNumberEdit);
        }
        if (fieldFlags[1] == '1') {
            nameEdit = new EditText(context);
            LinearLayout.LayoutParams multiParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) matchWrapParams);
            multiParams.setMargins(dp(20), dp(15), dp(20), 0);
            nameEdit.setPadding(dp(10), dp(10), dp(10), dp(10));
            nameEdit.setLayoutParams(multiParams);
            nameEdit.setHint("\u59d3\u540d");
            nameEdit.setTextColor(Color.BLACK);
            nameEdit.setSingleLine();
            nameEdit.setOnLongClickListener(this);
            nameEdit.setBackgroundDrawable(DrawableHelper.getInstance().createBorderedStateDrawable());
            // 添加持卡人姓名
            addContentView(nameEdit);
        }
        if (fieldFlags[2] == '1') {
            idTypeSpinner = new Spinner(context);
            idTypeSpinner.setPadding(dp(10), 0, 0, 0);
            LinearLayout.LayoutParams spinnerParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) matchWrapParams);
            spinnerParams.setMargins(dp(20), dp(15), dp(20), 0);
            idTypeSpinner.setLayoutParams(spinnerParams);
            // The spinner lists bankNames in order, so its selected position also indexes
            // bankCodes in the send methods and in onResult.
            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(context,android.R.layout.simple_spinner_item, bankNames);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            idTypeSpinner.setPadding(dp(10), dp(10), dp(10), dp(10));
            idTypeSpinner.setAdapter(spinnerAdapter);
            idTypeSpinner.setBackgroundDrawable(DrawableHelper
                    .getInstance().createStateDrawableFromAssets(
                            context, "spinner_normal.png",
                            "spinner_pressed.png", null, null));
            // 添加证件类型下拉列表
            addContentView(idTypeSpinner);

            // 添加证件号输入框
            idCardEdit = new EditText(context);
            LinearLayout.LayoutParams multiParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) matchWrapParams);
            multiParams.setMargins(dp(20), dp(15), dp(20), 0);
            idCardEdit.setLayoutParams(multiParams);
            idCardEdit.setHint("\u8bc1\u4ef6\u53f7\u7801");
            idCardEdit.setTextColor(Color.BLACK);
            idCardEdit.setSingleLine();
            idCardEdit.setOnLongClickListener(this);
            idCardEdit.setPadding(dp(10), dp(10), dp(10), dp(10));
            idCardEdit.setBackgroundDrawable(DrawableHelper.getInstance().createBorderedStateDrawable());
            addContentView(idCardEdit);
        }
        if (fieldFlags[3] == '1') {
            phoneEdit = new EditText(context);
            LinearLayout.LayoutParams multiParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) matchWrapParams);
            multiParams.setMargins(dp(20), dp(15), dp(20), 0);
            phoneEdit.setPadding(dp(10), dp(10), dp(10), dp(10));
            phoneEdit.setLayoutParams(multiParams);
            phoneEdit.setHint("\u94f6\u884c\u6ce8\u518c\u624b\u673a\u53f7");
            phoneEdit.setTextColor(Color.BLACK);
            phoneEdit.setSingleLine();
            phoneEdit.setOnLongClickListener(this);
            // Phone, expiry and CVV2 use the shared watcher only for its length caps; the
            // four-digit spacing applies to the card field alone.
            phoneEdit.addTextChangedListener(cardNumberWatcher);
            phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
            phoneEdit.setBackgroundDrawable(DrawableHelper.getInstance().createBorderedStateDrawable());
            // 添加手机号输入框
            addContentView(phoneEdit);
        }
        if (fieldFlags[4] == '1') {
            expiryEdit = new EditText(context);
            LinearLayout.LayoutParams multiParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) matchWrapParams);
            multiParams.setMargins(dp(20), dp(15), dp(20), 0);
            expiryEdit.setLayoutParams(multiParams);
            expiryEdit.setHint("\u6709\u6548\u671f");
            expiryEdit.setTextColor(Color.BLACK);
            expiryEdit.setSingleLine();
            expiryEdit.setPadding(dp(10), dp(10), dp(10), dp(10));
            expiryEdit.setInputType(InputType.TYPE_CLASS_PHONE);
            expiryEdit.addTextChangedListener(cardNumberWatcher);
            expiryEdit.setOnLongClickListener(this);
            expiryEdit.setBackgroundDrawable(DrawableHelper.getInstance().createBorderedStateDrawable());
            // 添加有效期输入框
            addContentView(expiryEdit);

            // A small gray text view is placed directly under the expiry field, with no top
            // margin, to show the expected input format.
            expiryHintView = new TextView(context);
            LinearLayout.LayoutParams hintParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) wrapParams);
            hintParams.setMargins(dp(20), 0, dp(20), 0);
            expiryHintView.setLayoutParams(hintParams);
            expiryHintView.setText("\u4f8b\u5982\uff1a2012\u5e743\u6708\uff0c\u5219\u5199\u62100312");
            expiryHintView.setTextColor(Color.GRAY);
            expiryHintView.setTextSize(sp(10));
            // 添加有效期说明
            addContentView(expiryHintView);
        }
        if (fieldFlags[5] == '1') {
            cvv2Edit = new EditText(context);
            LinearLayout.LayoutParams multiParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) matchWrapParams);
            multiParams.setMargins(dp(20), dp(15), dp(20), 0);
            cvv2Edit.setLayoutParams(multiParams);
            cvv2Edit.setHint("\u5361\u80cc\u9762\u540e\u4e09\u4f4d\u6570(CVV2)");
            cvv2Edit.setInputType(InputType.TYPE_CLASS_PHONE);
            cvv2Edit.setTextColor(Color.BLACK);
            cvv2Edit.setSingleLine();
            cvv2Edit.setOnLongClickListener(this);
            cvv2Edit.addTextChangedListener(cardNumberWatcher);
            cvv2Edit.setPadding(dp(10), dp(10), dp(10), dp(10));
            cvv2Edit.setBackgroundDrawable(DrawableHelper.getInstance().createBorderedStateDrawable());
            // 添加CVV2输入框
            addContentView(cvv2Edit);
        }

        // When isCancelable is true, each field that was created is pre-filled with a fixed sample
        // value, and the null checks skip fields this bank does not show.
        if (isCancelable) {
            // 填充测试数据
            if (cardNumberEdit != null) {
                cardNumberEdit.setText("5257461234568888");
            }
            if (nameEdit != null) {
                nameEdit.setText("\u674e\u660e");
            }
            if (idCardEdit != null) {
                idCardEdit.setText("110101199001011234");
            }
            if (cvv2Edit != null) {
                cvv2Edit.setText("123");
            }
            if (phoneEdit != null) {
                phoneEdit.setText("13800000000");
            }
        }
    }


    @Override
    protected final void ensureBundle() {
        // The base ensureBundle runs before any key is read here.
        super.ensureBundle();
        // 从bundle读取请求数据
        bankName = bundle.getString("requestId");
        cvv = bundle.getString("bankName");
        cardNumber = bundle.getString("bankId");
        customerNumber = bundle.getString("customerNumber");
        payAmount = bundle.getString("amount");
        productName = bundle.getString("productName");
        productDesc = bundle.getString("productDesc");
        appId = bundle.getString("appId");
        orderTime = bundle.getString("time");
        hmac = bundle.getString("hmac");
        token = bundle.getString("yeepay_account");
        // Only token and cancelText fall back to an empty string; the other values stay null when
        // their key is missing.
        token = token == null ? "" : token;
        cancelText = bundle.getString("uid");
        cancelText = cancelText == null ? "" : cancelText;
        pageTag = bundle.getString("from");
        // 查找当前银行的字段配置，先查信用卡表

        ConfigCache bankCache = ConfigCache.getInstance();
        // Rows match when column 1 equals cardNumber; column 2 is the field-flag string, and the
        // length of column 3 is passed to loadBankItems to get the ID-type rows.
        bankTable = bankCache.loadCreditCards();

        // isAbc records a credit-table match so the debit table is searched only when there was
        // none; in either table the first matching row wins.
        boolean isAbc = false;
        for (int i = 0; i < bankTable.length; i++) {
            // 保存匹配银行的数据，供界面填充控件
            if (bankTable[i][1].equals(cardNumber)) {
                isAbc = true;
                fieldFlags = bankTable[i][2].toCharArray();
                ConfigCache configCache = ConfigCache.getInstance();
                bankEntries = configCache.loadBankItems(bankTable[i][3].length());
                break;
            }
        }

        if (!isAbc){
            // 信用卡表中未找到时查储蓄卡表
            ConfigCache configCache = ConfigCache.getInstance();
            // bankTable is replaced by the debit-card table, so afterwards it holds whichever
            // table was searched last.
            bankTable = configCache.loadDebitCards();

            for (int i = 0; i < bankTable.length; i++) {
                // 保存匹配银行的数据，供界面填充控件
                if (bankTable[i][1].equals(cardNumber)) {
                    fieldFlags = bankTable[i][2].toCharArray();
                    ConfigCache bankCache2 = ConfigCache.getInstance();
                    bankEntries = bankCache2.loadBankItems(bankTable[i][3].length());
                    break;
                }
            }
        }

        // Reading bankEntries.length requires that one of the two lookups matched; each entry row
        // gives a display name at index 0 and a code at index 1, kept at the same index in both
        // arrays.
        bankNames = new String[bankEntries.length];
        bankCodes = new String[bankEntries.length];
        for (int i = 0; i < bankEntries.length; i++) {
            // 读取证件类型中英文
            bankNames[i] = bankEntries[i][0];
            bankCodes[i] = bankEntries[i][1];
        }
    }

    /**
     * Adds the submit button once the content views are in place.
     */
    @Override
    protected final void onLayoutComplete() {
        // 创建确认按钮
        addActionButton("\u63d0 \u4ea4");
    }

    @Override
    protected final void onInputConfirmed() {
        // doNothing
    }

    @Override
    protected final void onInputCancelled() {
        // doNothing
    }

    /**
     * 消费长按事件
     */
    @Override
    public final boolean onLongClick(View view) {
        // Returning true consumes the long click on every edit that registered this listener, so
        // the platform's default long-press handling does not run.
        return true;
    }

}
