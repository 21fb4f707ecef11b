/*
 * Runs a checkout screen. onCreate reads the order from the launching Intent (ware id, charge
 * point, quantity, price, order number, sign value, key flag and channel id) and rejects
 * incomplete orders. It then tries checkLocalCache, which can approve the purchase from a stored
 * entitlement with no network call; otherwise it starts a PayFlow with a PayResultTask.
 * initMainView builds the fee and payment-option views from userInfo, and helpers such as
 * requestPricing, confirmPay and payWithNduobi send requests through PayRequestSender. Results
 * from outside payment screens return through onActivityResult by request code, where success ends
 * in finishCharge or onPaySuccess, and finishWithResult signs the order number and result code for
 * the caller. A SharedPreferences flag set in onCreate and cleared in onDestroy makes a launch
 * that finds it already set finish cancelled, and onDestroy reports a TransInfo record.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.elraria.nmarket.pay.model.FeeInfo;
import com.elraria.nmarket.pay.model.PaymentOption;
import com.elraria.nmarket.pay.protocol.request.CardChargeQueryRequest;
import com.elraria.nmarket.pay.protocol.request.ChargeRequest;
import com.elraria.nmarket.pay.protocol.request.NduobiPayRequest;
import com.elraria.nmarket.pay.protocol.request.PayConfirmRequest;
import com.elraria.nmarket.pay.protocol.request.PayResultRequest;
import com.elraria.nmarket.pay.protocol.request.PricingRequest;
import com.elraria.nmarket.pay.response.PayOrderResult;
import com.elraria.nmarket.pay.transinfo.StatLog;
import com.elraria.nmarket.pay.transinfo.TransInfo;
import com.elraria.nmarket.pay.transinfo.TransReporter;
import com.elraria.nmarket.pay.nduoasecservice.ChargePanel;
import com.elraria.nmarket.pay.nduoasecservice.PayFlow;
import com.elraria.nmarket.pay.nduoasecservice.activity.data.ChargeTypeItem;
import com.elraria.nmarket.pay.nduoasecservice.adapter.PayGridAdapter;
import com.elraria.nmarket.pay.nduoasecservice.adapter.ScrollForeverTextView;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfig;
import com.elraria.nmarket.pay.nduoasecservice.service.PayRequestSender;
import com.elraria.nmarket.pay.nduoasecservice.task.ProgressDialogTask;
import com.elraria.nmarket.pay.nduoasecservice.ui.ErrorDialog;
import com.elraria.nmarket.pay.nduoasecservice.ui.MyGridView;
import com.elraria.nmarket.pay.nduoasecservice.ui.PayDialog;
import com.elraria.nmarket.pay.nduoasecservice.utils.AppConfig;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.elraria.nmarket.pay.nduoasecservice.utils.NetworkUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.NumberFormatUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.PrefsStore;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;
import com.unionpay.upomp.bypay.util.UPOMP;
import com.calmeto.android.common.crypto.MD5;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class PayActivity extends Activity {

    /**
     * Dialog ids passed to showDialog and built in onCreateDialog. checkLocalCache shows
     * VERIFY_FIRST_DLG when a stored entitlement lets the purchase through and the "tip"
     * preference is false.
     */
    private static final int VERIFY_FIRST_DLG = 1001;
    private static final int CARD_WAIT_DIALOG = 1004;
    private static final int CARD_FAIL_NOINFO_DIALOG = 1005;

    /**
     * SharedPreferences file and boolean key written by saveLoginState. onCreate sets the key to
     * true, onDestroy sets it to false, and a launch that finds it true finishes cancelled.
     */
    private static final String SITTING_INFO = "elraria_pay_temp_file";
    private static final String STATUS = "islogin";

    /**
     * Static, so these are shared by every instance in the process. onCreate resets all four on
     * each launch that gets past the running-flag check. loggedIn decides what showUserInfo and
     * showLeadRegDialog do, and payKey is the key requestPricing uses to encrypt the subscriber
     * id.
     */
    public static boolean loggedIn = false;
    public static String userName = "";
    public static String payKey = "";
    public static String tempToken = "";

    /**
     * How many times the cached entitlement for this ware and charge point has been reused. It is
     * read from the fourth cache field, compared against the MaxLocCheck limit, written back plus
     * one on each cache hit, and sent with the pricing request.
     */
    int localCheckCount;
    private PayDialog payDialog;
    String chargeOrderId;
    ProgressDialogTask resultCallback;
    TextView balanceView;
    TextView usernameView;
    TextView priceView;
    LinearLayout payButtonLayout;
    MyGridView payGrid;
    TextView activeButton;
    TextView chargeButton;
    TextView quickChargeButton;
    TextView quickChargeTipView;
    View userOffImage;
    View userOnImage;
    View cpInfoView;
    View cpPhoneView;
    View cpEmailView;
    View cpTimeView;
    TextView cpPhoneText;
    TextView cpEmailText;
    TextView cpTimeText;
    private String appUseSeq;
    /**
     * onDestroy reports TransInfo.result as "0" only when this is -1, and as "1" for any other
     * value, including the default 0.
     */
    private int transState;
    /**
     * Result of checkLocalCache in onCreate. When true, onDestroy reports localAuth 1 and leaves
     * out the user, fee and money fields.
     */
    private boolean localCheckPassed;
    private String transSign;
    int reportValue;
    ScrollView tab1Scroll;
    LinearLayout tab2Layout;
    ViewGroup mainLayout1;
    ViewGroup mainLayout2;
    /**
     * Top-up amount in hundredths of the displayed unit. Request code 999 sets it from the
     * returned amount times 100, and finishCharge adds it to the current cash balance.
     */
    public int chargeAmount;
    PrefsStore prefs;
    PrefsStore tmpPrefs;
    PayFlow payModule;
    ChargePanel session;
    String wareId;
    int chargePoint;
    int quantity;
    String exOrderNo;
    int price;
    int keyFlag;
    String signValue;
    /**
     * Order and user data. Its pay-item list holds the PaymentOption with payAccount 7, whose
     * amount is the cash balance that refreshBalanceText, finishCharge and applyCharge read and
     * write.
     */
    PayOrderResult userInfo;
    /**
     * Fee chosen for this order. initMainView defaults it to the first entry of the fee list.
     * feeType 0 means the price comes from finalPrice; any other type uses the fee's own price.
     */
    FeeInfo selectedChannel;
    int balance;
    /**
     * For fee type 0, set in initMainView to price × quantity; for example price 150 and quantity
     * 2 give 300. It is also reported as money in onDestroy.
     */
    int finalPrice;
    private PayFlow initTask;
    /**
     * These three come from the cache entry: payStatus selects the checkLocalCache rule and the
     * onCreateDialog message, availableTimes counts remaining uses for statuses 6 and 100, and
     * pricingDate feeds the period text.
     */
    int payStatus;
    int availableTimes;
    String pricingDate;
    String acId = "";
    boolean hasTip = false;
    boolean payPending = false;
    private boolean enabled = true;
    boolean exitEnabled = true;
    /**
     * Carries the delayed poll message (what = 3) that queryPayResult schedules, and runs the
     * adapter update posted by showGoods.
     */
    PayHandlerBase handler = new PayMessageHandler(this);
    int statusCode = 0;
    /**
     * Polls left for the pay-result query. queryPayResult resets it to 5 before each new query.
     */
    int pollRetries = 5;
    /**
     * payItems holds the options kept by filterPayItems. visibleItems holds the subset shown in
     * the grid, in grid order. regFeeTypes holds the fee types parsed by loadRegFeeTypes.
     */
    ArrayList payItems = new ArrayList();
    ArrayList visibleItems = new ArrayList();
    ArrayList regFeeTypes = new ArrayList();

    /**
     * Rebuilds regFeeTypes from the '#'-separated "reg_fee_type" preference. For example, "1#3"
     * gives ["1", "3"]. An empty or missing preference leaves the list empty.
     */
    static void loadRegFeeTypes(PayActivity activity) {
        activity.regFeeTypes.clear();
        String feeTypes = activity.prefs.getString("reg_fee_type", "");
        if (feeTypes != null && !"".equals(feeTypes)) {
            for (String feeType : feeTypes.split("#")) {
                activity.regFeeTypes.add(feeType);
            }
        }
    }

    /**
     * Converts finalPrice into the configured currency unit and shows it in a confirm dialog. With
     * rate 100, two decimals and finalPrice 250, the price text is "2.50" and the rate text is
     * "1.00", each passed through dropZeroFraction before the unit is appended.
     */
    static void showNduobiPayDialog(PayActivity activity) {
        float rate = Float.parseFloat(activity.prefs.getString("nduobi_rate", "100"));
        String decimal = activity.prefs.getString("nduobi_decimal", "2");
        String currencyType = activity.prefs.getString("nduobi_unit", "币");
        // The format pattern is built from the decimal preference, so "2" gives "%1.2f". A
        // non-numeric "nduobi_rate" makes parseFloat throw NumberFormatException.
        String sprice = String.format("%1." + decimal + "f", Float.valueOf(activity.finalPrice / rate));
        String priceStr = "mFinalPrice = " + activity.finalPrice;
        String balanceStr = "banlance = " + sprice;
        String priceText = NumberFormatUtils.dropZeroFraction(sprice);
        // 100 divided by the rate gives the number of currency units that 100 price units buy. It
        // appears in the tip next to the converted price.
        String srate = String.format("%1." + decimal + "f", Float.valueOf(100.0F / rate));
        String rateText = NumberFormatUtils.dropZeroFraction(srate);
        String tip = activity.getString(ResourceUtil.getResId(activity, "string",
                "appchina_pay_nduobi_paytip"), priceText, currencyType, rateText + currencyType);
        PayDialog dialog = new PayDialog(activity);
        View view = activity.getLayoutInflater().inflate(
                ResourceUtil.getResId(activity, "layout", "appchina_pay_nduobi_dlg"), null);
        TextView tipView = (TextView) view.findViewById(ResourceUtil.getResId(activity, "id", "dlg_tip"));
        Button sureButton = (Button) view.findViewById(ResourceUtil.getResId(activity, "id", "dlg_sure"));
        Button cancelButton = (Button) view.findViewById(ResourceUtil.getResId(activity, "id", "dlg_cancel"));
        tipView.setText(tip);
        sureButton.setOnClickListener(new DialogCloseListener(activity, dialog));
        cancelButton.setOnClickListener(new DismissDialogClickListener(activity, dialog));
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Sends a payment in the stored currency for the selected fee. userInfo and selectedChannel
     * must both be set, which initMainView does before any option can be chosen.
     */
    static void payWithNduobi(PayActivity activity) {
        NduobiPayRequest request = new NduobiPayRequest();
        request.setUserName(activity.userInfo.getUserName());
        request.setFeeId(activity.selectedChannel.getFeeId());
        request.setExOrderNo(activity.exOrderNo);
        request.setAcid(activity.acId);
        request.setPrice(activity.finalPrice);
        // buildParams runs after every setter, so the request is assembled from the values set
        // above.
        request.buildParams();
        PayRequestSender.getInstance().sendNduobiPay(activity, request,
                new PayFailureCallback(activity, activity,
                        ResourceUtil.getResId(activity, "string", "appchina_pay_paying")));
    }

    /**
     * Price of one payment option after its discount percent. For fee type 0: finalPrice ×
     * discount / 100, so 199 at 95 gives 189 with the fraction truncated. For other types: fee
     * price × quantity × discount / 100. The multiplications are int and happen before the
     * division.
     */
    private int computePrice(PaymentOption item) {
        return selectedChannel.getFeeType() == 0 ? finalPrice
                * item.getDiscount() / 100 : selectedChannel.getPrice()
                * quantity * item.getDiscount() / 100;
    }

    /**
     * Asks the server for the state of the card top-up in chargeOrderId. Without a network it
     * shows a non-cancelable alert instead, whose only button runs ShowErrorDialogClickListener.
     */
    static void queryCardCharge(PayActivity activity) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            CardChargeQueryRequest request = new CardChargeQueryRequest();
            request.setOrderId(activity.chargeOrderId);
            PayRequestSender.getInstance().sendCardQuery(activity, request, new PayResultCallback(activity));
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(ResourceUtil.getResId(activity, "string", "appchina_pay_client_title"));
            builder.setMessage(ResourceUtil.getResId(activity, "string", "appchina_pay_network_unconnent"));
            builder.setCancelable(false);
            builder.setNegativeButton(ResourceUtil.getResId(activity, "string", "appchina_pay_btn_sure"),
                    new ShowErrorDialogClickListener(activity));
            builder.create().show();
        }
    }

    /**
     * Static bridges that let helper classes holding the activity reach the private applyCharge
     * and the shared PayRequestSender.
     */
    static void updateCardBalance(PayActivity activity, int amount) {
        activity.applyCharge(amount);
    }

    static void sendChargeRequest(PayActivity activity, ChargeRequest request, ProgressDialogTask task) {
        PayRequestSender.getInstance().sendCharge(activity, request, task);
    }

    static void sendPayResultQuery(PayActivity activity, PayResultRequest request, ProgressDialogTask task) {
        PayRequestSender.getInstance().sendPayResultQuery(activity, request, task);
    }

    /**
     * commit() writes synchronously, so the running flag is on disk before onCreate goes on or the
     * activity finishes.
     */
    private void saveLoginState(boolean statusKey) {
        SharedPreferences sitting = getSharedPreferences(SITTING_INFO,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor statusEditor = sitting.edit();
        statusEditor.putBoolean(STATUS, statusKey);
        statusEditor.commit();
    }

    /**
     * Replaces (does not add to) the amount of the payAccount 7 option with the given value and
     * copies the options, in order, into a new list on userInfo. The success toast appears even
     * when userInfo or its list is empty, but in that case the balance text is not refreshed.
     */
    private void applyCharge(int amount) {
        Toast.makeText(
                PayActivity.this,
                ResourceUtil.getResId(PayActivity.this, "string",
                        "appchina_pay_card_charge_succ"), Toast.LENGTH_SHORT)
                .show();
        if (userInfo == null)
            return;
        ArrayList payItems = userInfo.getPayItems();
        ArrayList nPayItems = new ArrayList();
        if (payItems == null || payItems.isEmpty())
            return;
        for (Object element : payItems) {
            PaymentOption p = (PaymentOption) element;
            if (7 == p.getPayAccount()) {
                p.setAmount(amount);
            }
            nPayItems.add(p);
        }
        userInfo.setPayItems(nPayItems);
        refreshBalanceText();
    }

    /**
     * Switches the header to the logged-in look. With false nothing changes, so the views keep
     * their layout defaults.
     */
    private void showUserInfo(boolean isCarriedAccount) {
        if (isCarriedAccount) {
            activeButton.setVisibility(View.GONE);
            balanceView.setVisibility(View.VISIBLE);
            refreshBalanceText();
            usernameView.setText(userName);
            usernameView.setVisibility(View.VISIBLE);
            userOffImage.setVisibility(View.GONE);
            userOnImage.setVisibility(View.VISIBLE);
            chargeButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps the payment options that can serve this order. Accounts 2, 4 and 5 need a PayConfig
     * entry for their discounted price, 3 also needs a valid subscriber id, and 8 needs amount to
     * be at least 500 and a multiple of 100. Other accounts are always kept. Only account 8 uses
     * the amount argument. userInfo and its pay-item list must not be null.
     */
    final ArrayList filterPayItems(int amount) {
        ArrayList result = new ArrayList();
        ArrayList items = userInfo.getPayItems();
        Object objp;

        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            objp = iterator.next();
            PaymentOption p = (PaymentOption) objp;

            // The discounted price from computePrice, not the amount argument, decides whether
            // PayConfig offers methods for this account.
            if (2 == p.getPayAccount()) {
                int price = computePrice(p);
                if (PayConfig.getInstance(this).getShenzhoufuMethods(price) != null) {
                    result.add(p);
                }
            } else if (3 == p.getPayAccount()) {
                // Account 3 is only considered when the SIM's subscriber id is valid.
                if (NetworkUtils.isValidSubscriber(NetworkUtils
                        .getSubscriberId(this))) {
                    int price = computePrice(p);
                    if (PayConfig.getInstance(this).getLiandongPay(price) != null) {
                        result.add(p);
                    }
                }
            } else if (4 == p.getPayAccount()
                    || 5 == p.getPayAccount()) {
                int price = computePrice(p);
                if (PayConfig.getInstance(this).getChannel(price,
                        p.getPayAccount()) != null) {
                    result.add(p);
                }
            } else if (8 == p.getPayAccount()) {
                // For example, 600 keeps account 8, while 550 or 400 drops it.
                if (amount >= 500 && amount % 100 == 0) {
                    result.add(p);
                }
            } else {
                result.add(p);
            }
        }
        return result;
    }

    /**
     * Reads the current cash balance from the payAccount 7 option (0 if there is none), adds
     * chargeAmount and stores the sum through applyCharge. For example, a balance of 300 and a
     * top-up of 1000 give 1300.
     */
    private void finishCharge() {
        Toast.makeText(
                PayActivity.this,
                ResourceUtil.getResId(PayActivity.this, "string",
                        "appchina_pay_card_charge_succ"), Toast.LENGTH_SHORT)
                .show();
        int cashBalance = 0;
        if (userInfo != null) {
            ArrayList items = userInfo.getPayItems();
            if (items != null && !items.isEmpty()) {
                Iterator iter = items.iterator();
                while (iter.hasNext()) {
                    PaymentOption opt = (PaymentOption) iter.next();
                    if (7 == opt.getPayAccount()) {
                        cashBalance = opt.getAmount();
                        String str = "finalAmount = " + cashBalance;
                        break;
                    }
                }
            }
        }
        applyCharge(cashBalance + chargeAmount);
    }

    /**
     * Reads the UPOMP plugin's XML result and maps its respCode: "0000" gives 0, "0001" gives 99,
     * and anything else gives -1, including a missing code. For example,
     * "<respCode>0000</respCode>" gives 0.
     */
    private int parsePayResult() {
        String result = UPOMP.getPayResult();
        String resultStr = "result = " + result;
        String respCode = null;
        // Extraction is skipped, leaving respCode null, when the result is empty, has no opening
        // tag, or has a closing tag that is missing or starts before the opening tag ends.
        if (!(NumberFormatUtils.isEmpty(result)
                || result.indexOf("<respCode>") < 0 || result
                .indexOf("</respCode>") < result.indexOf("<respCode>") + "<respCode>".length())) {
            int startIndex = result.indexOf("<respCode>");
            int endIndex = result.indexOf("</respCode>");
            respCode = result.substring(startIndex + "<respCode>".length(),
                    endIndex);
        }
        String respStr = "respCode= " + respCode;
        if (respCode != null && respCode.equals("0000")) {
            String amountStr = "chargeAmount = " + chargeAmount;
            return 0;
        } else if (respCode != null && respCode.equals("0001")) {
            return 99;
        } else {
            return -1;
        }
    }

    /**
     * Builds grid items from payItems, keeping only account types that
     * PaymentOption.isInPayTypeList accepts. visibleItems is filled in the same order as the
     * adapter's items, so position i in the grid is visibleItems entry i.
     */
    final void showGoods() {
        int type;
        String des;
        int rebate;
        List items = new ArrayList();
        visibleItems.clear();
        Iterator iter = payItems.iterator();
        while (iter.hasNext()) {
            PaymentOption p = (PaymentOption) iter.next();
            type = p.getPayAccount();
            des = p.getPayAccountDesc();
            rebate = p.getDiscount();
            if (PaymentOption.isInPayTypeList(type)) {
                visibleItems.add(p);
                items.add(new ChargeTypeItem(String.valueOf(type), des, String
                        .valueOf(rebate)));
            }
        }
        // The new adapter is handed over through the handler's queue, so the grid changes only
        // when that runnable runs.
        handler.post(new AdapterUpdateRunnable(this, new PayGridAdapter(this,
                items)));

        payGrid.setOnItemClickListener(new PayItemClickListener(this, (byte) 0));
    }

    /**
     * Finds the cash balance the same way finishCharge does, stores it raw in balance, and shows
     * it divided by the rate. For example, 1250 at rate 100 with two decimals shows "12.50" (after
     * dropZeroFraction) plus the unit.
     */
    void refreshBalanceText() {
        int cashBalance = 0;
        if (userInfo != null) {
            ArrayList items = userInfo.getPayItems();
            if (items != null && !items.isEmpty()) {
                Iterator iter = items.iterator();
                while (iter.hasNext()) {
                    PaymentOption opt = (PaymentOption) iter.next();
                    if (7 == opt.getPayAccount()) {
                        cashBalance = opt.getAmount();
                        break;
                    }
                }
            }
        }
        balance = cashBalance;
        Float rate = Float.parseFloat(prefs.getString("nduobi_rate", "100"));
        String decimal = prefs.getString("nduobi_decimal", "2");
        String currencyType = prefs.getString("nduobi_unit", "币");
        String sbalance = String.format("%1." + decimal + "f", balance / rate);
        sbalance = NumberFormatUtils.dropZeroFraction(sbalance);
        balanceView.setText(sbalance + currencyType);
    }

    /**
     * Decides whether a stored entitlement lets this purchase through with no network call. It
     * first checks the AppConfig cache against the device and SIM, then the version flag in prefs,
     * then a five-field entry keyed "wareId|chargePoint" in the form
     * status|times|date|count|stamp. When it returns true it has already shown VERIFY_FIRST_DLG or
     * finished the activity. A field that fails to parse as a number throws NumberFormatException.
     */
    private boolean checkLocalCache() {
        // 获取缓存信息
        String dstring = "";
        try {
            // Any exception leaves dstring empty, which counts as no cache.
            dstring = AppConfig.getInstance().getCache();
        } catch (Exception e) {
        }
        // 如果缓存不存在，则直接返回
        if ("".equals(dstring)) {
            return false;
        }

        // 缓存不存在，直接返回
        if (dstring == null) {
            return false;
        }

        // 解析缓存
        String[] disos = dstring.split("\\|");
        boolean state = false;
        // A two-part cache is accepted only when the phone has no subscriber id and the first part
        // equals the device id.
        if (disos.length == 2) {
            if (!TextUtils
                    .isEmpty(NetworkUtils
                            .getSubscriberId(this))
                    || !(NetworkUtils
                            .getDeviceId(this)).equals(disos[0])) {
                state = false;
            } else {
                state = true;
            }
        } else if (disos.length == 3) {
            if (TextUtils
                    .isEmpty(NetworkUtils
                            .getSubscriberId(this))
                    || !disos[0].equals(NetworkUtils
                            .getDeviceId(this))
                    || !disos[1]
                            .equals(NetworkUtils
                                    .getSubscriberId(this))) {
                state = false;
            } else {
                state = true;
            }
        }

        // A cache that does not match is wiped and saved, but the method goes on to the entry
        // checks below.
        if (!state) {
            AppConfig.getInstance().resetCache();// 清空缓存
            AppConfig.getInstance().saveCache(this);
        }
        String LOCAL_CACHE_FLAG = "local_cache_flag";
        String lcFlagValue = prefs.getValue(LOCAL_CACHE_FLAG);
        // When the flag is missing, every preference in prefs is cleared before the flag is
        // written, so the first run after the flag appears drops all stored entries.
        if (!LOCAL_CACHE_FLAG.equals(lcFlagValue)) {
            prefs.clear();
            prefs.putString(LOCAL_CACHE_FLAG, LOCAL_CACHE_FLAG);
            return false;
        }
        // For example, wareId "w1" and chargePoint 3 give the key "w1|3".
        StringBuilder nbuidl = new StringBuilder();
        nbuidl.append(wareId);
        nbuidl.append("|");
        nbuidl.append(chargePoint);
        String key = nbuidl.toString();
        String value = prefs.getValue(key);
        if (value == null || "".equals(value)) {
            return false;
        }
        String str = "value = " + value;

        String[] disov = value.split("\\|");
        // An entry that does not have exactly five fields is removed so it is not read again.
        if (disov == null || disov.length != 5) {
            prefs.remove(key);
            return false;
        }
        payStatus = Integer.parseInt(disov[0]);
        availableTimes = Integer.parseInt(disov[1]);
        pricingDate = disov[2];
        localCheckCount = Integer.parseInt(disov[3]);
        // The fifth field must have at least 8 characters. Its first 8 are compared with today's
        // yyyyMMdd date, and the whole field is compared with NumberFormatUtils.getCurrentHour().
        String pricingDay = disov[4].substring(0, 8);
        String pricingHour = disov[4];

        String datestr = "pricingDate = " + pricingDay + ", hour = "
                + pricingHour;

        // The reuse limit comes from the "MaxLocCheck" preference and defaults to 5.
        String localMax = "5";
        try {
            localMax = prefs.getString("MaxLocCheck", "5");
        } catch (Exception e) {
        }
        // Statuses 0, 2, 7, 8 and unknown values never pass. 1, 3 and 4 pass while the count is
        // under the limit and the stored day is today. 6 and 100 pass while uses remain and the
        // count is under the limit. 101 passes within the stored hour.
        switch (payStatus) {
        case 0:
        case 2:
        case 7:
        case 8:
            return false;
        case 1:
        case 3:
        case 4: {
            String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
            if (localCheckCount < Integer.parseInt(localMax)
                    && today.equals(pricingDay)) {
                break;
            }
            return false;
        }
        // Status 5 passes every time and returns before the update below, so its count and
        // remaining uses are never changed.
        case 5:
            if (!prefs.getBoolean("tip")) {
                showDialog(VERIFY_FIRST_DLG);
            } else {
                finishWithResult(RESULT_OK);
            }
            return true;
        case 6:
        case 100:
            if (availableTimes > 0
                    && localCheckCount < Integer.parseInt(localMax)) {
                break;
            }
            return false;
        case 101: {
            String hour = NumberFormatUtils.getCurrentHour();
            if (localCheckCount < Integer.parseInt(localMax)
                    && hour.equals(pricingHour)) {
                break;
            }
            return false;
        }
        default:
            return false;
        }

        // 更新缓存
        value = payStatus + "|" + (availableTimes - 1) + "|"
                + pricingDate + "|" + (localCheckCount + 1) + "|"
                + pricingHour;
        // For example, "6|3|d|1|h" becomes "6|2|d|2|h". After three more hits the remaining uses
        // reach 0 and status 6 stops passing.
        prefs.putString(key, value);
        // 处理是否显示提示框
        if (!prefs.getBoolean("tip")) {
            showDialog(VERIFY_FIRST_DLG);
        } else {
            finishWithResult(RESULT_OK);
        }
        return true;
    }

    /**
     * Sends the order details to get pricing, reporting progress with PayResultCallback2. acId is
     * added only when non-empty. A failure to read the app's version is ignored and the version is
     * left out. The subscriber id is added only when present, encrypted with DesProxy using
     * payKey.
     */
    static void requestPricing(PayActivity activity) {
        PricingRequest request = new PricingRequest();
        request.setWaresId(activity.wareId);
        request.setChargePoint(activity.chargePoint);
        request.setQuantity(activity.quantity);
        request.setPrice(activity.price);
        request.setExOrderNo(activity.exOrderNo);
        request.setSignValue(activity.signValue);
        request.setLocalCheckCount(activity.localCheckCount);
        request.setKeyFlag(activity.keyFlag);
        if (!TextUtils.isEmpty(activity.acId)) {
            request.setAcid(activity.acId);
        }
        try {
            String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
            if (!TextUtils.isEmpty(versionName)) {
                request.setVersionName(versionName);
            }
        } catch (Exception e) {
            e.toString();
        }
        if (!TextUtils.isEmpty(NetworkUtils.getSubscriberId(activity))) {
            request.setSubscriberId(DesProxy.encrypt(NetworkUtils.getSubscriberId(activity), payKey));
        }
        PayRequestSender.getInstance().sendPricing(activity, request,
                new PayResultCallback2(activity, activity,
                        ResourceUtil.getResId(activity, "string", "appchina_pay_pricing")));
    }

    static void showLoggedInUser(PayActivity activity) {
        activity.showUserInfo(true);
    }

    /**
     * Confirm-or-cancel warning with the client title; the two buttons run
     * ConfirmDialogClickListener and CancelDialogClickListener.
     */
    static void showNduobiWarn(PayActivity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(ResourceUtil.getResId(activity, "string", "appchina_pay_client_title"))
                .setMessage(ResourceUtil.getResId(activity, "string", "appchina_pay_nduobi_warn"))
                .setPositiveButton(ResourceUtil.getResId(activity, "string", "appchina_pay_btn_sure"),
                        new ConfirmDialogClickListener(activity))
                .setNegativeButton(ResourceUtil.getResId(activity, "string", "appchina_pay_btn_cancel"),
                        new CancelDialogClickListener(activity)).show();
    }

    /**
     * Confirms the selected fee for the current user, showing progress through PayStatusTask.
     * buildParams runs before buildSign. Offline it shows a non-cancelable alert whose button runs
     * ExitClickListener.
     */
    static void confirmPay(PayActivity activity) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            PayConfirmRequest request = new PayConfirmRequest();
            request.setFeeId(activity.selectedChannel.getFeeId());
            request.setUserName(activity.userInfo.getUserName());
            request.buildParams();
            request.buildSign();
            PayRequestSender.getInstance().sendPayConfirm(activity, request,
                    new PayStatusTask(activity, activity,
                            ResourceUtil.getResId(activity, "string", "appchina_pay_paying_confirm")));
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(ResourceUtil.getResId(activity, "string", "appchina_pay_client_title"));
            builder.setMessage(ResourceUtil.getResId(activity, "string", "appchina_pay_network_unconnent"));
            builder.setCancelable(false);
            builder.setNegativeButton(ResourceUtil.getResId(activity, "string", "appchina_pay_btn_sure"),
                    new ExitClickListener(activity));
            builder.create().show();
        }
    }

    /**
     * Inflates the main layout, binds views into the activity's fields and attaches listeners. It
     * then fills the fee area from userInfo: several shown fees use a spinner, exactly one sets
     * the price and payment options right away, and none shows the item as free. Views are found
     * by name through ResourceUtil, so the layout must contain every id looked up here.
     */
    static void initMainView(PayActivity activity) {
        View view = activity.getLayoutInflater().inflate(
                ResourceUtil.getResId(activity, "layout", "appchina_pay_main"), null);
        activity.setContentView(view);
        activity.mainLayout1 = (ViewGroup) view.findViewById(ResourceUtil.getResId(activity, "id", "main_1"));
        activity.mainLayout2 = (ViewGroup) view.findViewById(ResourceUtil.getResId(activity, "id", "main_2"));
        activity.tab1Scroll = (ScrollView) view.findViewById(ResourceUtil.getResId(activity, "id", "tab1_ly"));
        activity.tab2Layout = (LinearLayout) view.findViewById(ResourceUtil.getResId(activity, "id", "tab2_ly"));
        activity.payButtonLayout = (LinearLayout) view.findViewById(ResourceUtil.getResId(activity, "id",
                "pay_btn_ly"));
        activity.payGrid = (MyGridView) view.findViewById(ResourceUtil.getResId(activity, "id", "pay_grid"));
        activity.activeButton = (TextView) view.findViewById(ResourceUtil.getResId(activity, "id",
                "pay_user_active_btn"));
        activity.balanceView = (TextView) view.findViewById(ResourceUtil.getResId(activity, "id", "tv_balance"));
        activity.usernameView = (TextView) view.findViewById(ResourceUtil.getResId(activity, "id", "tv_username"));
        activity.priceView = (TextView) view.findViewById(ResourceUtil.getResId(activity, "id", "tv_price"));
        activity.userOffImage = view.findViewById(ResourceUtil.getResId(activity, "id", "main_user_off_img"));
        activity.userOnImage = view.findViewById(ResourceUtil.getResId(activity, "id", "main_user_img"));
        activity.chargeButton = (TextView) view.findViewById(ResourceUtil.getResId(activity, "id",
                "pay_user_charge"));
        activity.quickChargeButton = (TextView) view.findViewById(ResourceUtil.getResId(activity, "id",
                "quick_charge"));
        activity.quickChargeTipView = (TextView) view.findViewById(ResourceUtil.getResId(activity, "id",
                "quick_charge_tip"));
        TextView contentView = (TextView) view.findViewById(ResourceUtil.getResId(activity, "id", "tv_content"));
        TextView payNameView = (TextView) view.findViewById(ResourceUtil.getResId(activity, "id", "tv_pay_name"));
        TextView cpNameView = (TextView) view.findViewById(ResourceUtil.getResId(activity, "id", "tv_cpname"));
        Spinner feeSpinner = (Spinner) view.findViewById(ResourceUtil.getResId(activity, "id", "sp_fee"));
        ScrollForeverTextView feeView = (ScrollForeverTextView) view.findViewById(ResourceUtil.getResId(activity,
                "id", "tv_fee"));
        ImageView arrowDown = (ImageView) view.findViewById(ResourceUtil.getResId(activity, "id",
                "main_arrow_down"));
        View arrowView = view.findViewById(ResourceUtil.getResId(activity, "id", "main_arrow"));
        View chargePointLayout = view.findViewById(ResourceUtil.getResId(activity, "id", "main_chargepoint_ly"));
        View cpLayout = view.findViewById(ResourceUtil.getResId(activity, "id", "main_cp_ly"));
        view.findViewById(ResourceUtil.getResId(activity, "id", "main_title"))
                .setOnLongClickListener(new VersionLongClickListener(activity));
        ToggleDetailsClickListener arrowListener = new ToggleDetailsClickListener(activity, chargePointLayout, cpLayout, arrowDown);
        arrowDown.setOnClickListener(arrowListener);
        arrowView.setOnClickListener(arrowListener);
        activity.activeButton.setOnClickListener(new ChooseSelectorClickListener(activity));
        activity.chargeButton.setOnClickListener(new OpenPickerClickListener(activity));
        activity.quickChargeButton.setOnClickListener(new OpenPickerOrLoginClickListener(activity));
        // The quick-charge tip replaces the layout text only when the "quick_charge_tip"
        // preference is non-empty.
        String quickChargeTip = activity.prefs.getValue("quick_charge_tip");
        String tipStr = "quickChargeTipStr = " + quickChargeTip;
        if (!TextUtils.isEmpty(quickChargeTip)) {
            activity.quickChargeTipView.setText(quickChargeTip);
        }
        activity.showUserInfo(loggedIn);
        ArrayList feeNames = new ArrayList();
        if (activity.userInfo != null) {
            cpNameView.setText(activity.userInfo.getCpName());
            contentView.setText(activity.userInfo.getContent());
            payNameView.setText(activity.userInfo.getPayName());
            List fees = activity.userInfo.getFeeList();
            if (fees != null && fees.size() > 0) {
                // The first fee is selected by default.
                activity.selectedChannel = (FeeInfo) fees.get(0);
                for (Object element : fees) {
                    FeeInfo fee = (FeeInfo) element;
                    switch (fee.getFeeType()) {
                    case 0:
                        // For fee type 0, finalPrice is price × quantity, but the spinner text
                        // shows the unit price.
                        activity.finalPrice = activity.price * activity.quantity;
                        feeNames.add(NumberFormatUtils.formatPrice(activity.price, "元"));
                        break;
                    case 1:
                        // Fee type 1 ends the payment as successful at once, while the screen is
                        // still being built.
                        activity.onPaySuccess();
                        break;
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                    case 100:
                    case 101:
                        feeNames.add(fee.getFeeTip());
                        break;
                    default:
                        break;
                    }
                }
            }
        }
        // Only fee types 0 and 2–9, 100 and 101 add a name. A list holding only other types, or no
        // userInfo, falls through to the free-item branch below.
        if (feeNames.size() > 0) {
            if (feeNames.size() > 1) {
                ArrayAdapter adapter = new ArrayAdapter(activity,
                        ResourceUtil.getResId(activity, "layout", "appchina_pay_spinner_selected_view"),
                        android.R.id.text1, feeNames);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                feeSpinner.setAdapter(adapter);
                feeSpinner.setOnItemSelectedListener(new FeeSelectedListener(activity));
            } else {
                feeSpinner.setVisibility(View.GONE);
                feeView.setVisibility(View.VISIBLE);
                feeView.setText((CharSequence) feeNames.get(0));
                activity.selectedChannel = (FeeInfo) activity.userInfo.getFeeList().get(0);
                // Fee types 1, 100 and 101 cost nothing and take the else branch. For the others,
                // the shown price also becomes the amount filterPayItems uses for the account 8
                // threshold.
                if (1 != activity.selectedChannel.getFeeType() && 100 != activity.selectedChannel.getFeeType()
                        && 101 != activity.selectedChannel.getFeeType()) {
                    int payPrice;
                    if (activity.selectedChannel.getFeeType() == 0) {
                        activity.priceView.setText(NumberFormatUtils.formatPrice(activity.finalPrice, "元"));
                        payPrice = activity.finalPrice;
                    } else {
                        activity.priceView.setText(NumberFormatUtils.formatPrice(
                                activity.selectedChannel.getPrice(), "元"));
                        payPrice = activity.selectedChannel.getPrice();
                    }
                    activity.payItems = activity.filterPayItems(payPrice);
                    activity.showGoods();
                } else {
                    // 免费计费点：隐藏支付方式，只显示确定按钮
                    view.findViewById(ResourceUtil.getResId(activity, "id", "paytype")).setVisibility(View.GONE);
                    // The free branch replaces the payment grid with a single button that runs
                    // RefreshClickListener.
                    activity.priceView.setText("0  元");
                    if (activity.payButtonLayout != null) {
                        activity.payButtonLayout.setVisibility(View.VISIBLE);
                        activity.payButtonLayout.removeAllViews();
                        View buttonView = activity.getLayoutInflater().inflate(
                                ResourceUtil.getResId(activity, "layout", "appchina_pay_btn_no_img_ly_item"), null);
                        ((TextView) buttonView.findViewById(ResourceUtil.getResId(activity, "id",
                                "pay_btn_text"))).setText("确定");
                        buttonView.setOnClickListener(new RefreshClickListener(activity));
                        activity.payButtonLayout.addView(buttonView);
                        // Inflating with a null parent leaves the layout params unset. addView
                        // gives the view the LinearLayout's default params, so they are read back
                        // only after addView, which the cast relies on. The margin is in pixels.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) buttonView
                                .getLayoutParams();
                        layoutParams.topMargin = 6;
                        buttonView.setLayoutParams(layoutParams);
                    }
                }
            }
        } else {
            feeSpinner.setVisibility(View.GONE);
            feeView.setVisibility(View.VISIBLE);
            feeView.setText("本商品暂时免费");
            // The free branch still sets a FeeInfo, so later reads of selectedChannel find an
            // object.
            activity.selectedChannel = new FeeInfo((byte) 0);
        }
        // Contact details and menu entries. Each menu view gets its own listener, and tapping the
        // contact area runs HideTipClickListener.
        activity.cpInfoView = view.findViewById(ResourceUtil.getResId(activity, "id", "main_cpinfo"));
        View menu1 = view.findViewById(ResourceUtil.getResId(activity, "id", "main_menu1"));
        View menu2 = view.findViewById(ResourceUtil.getResId(activity, "id", "main_menu2"));
        View menu3 = view.findViewById(ResourceUtil.getResId(activity, "id", "main_menu3"));
        View menu5 = view.findViewById(ResourceUtil.getResId(activity, "id", "main_menu5"));
        activity.cpPhoneView = view.findViewById(ResourceUtil.getResId(activity, "id", "main_cp_phone"));
        activity.cpEmailView = view.findViewById(ResourceUtil.getResId(activity, "id", "main_cp_email"));
        activity.cpTimeView = view.findViewById(ResourceUtil.getResId(activity, "id", "main_cp_time"));
        activity.cpPhoneText = (TextView) view.findViewById(ResourceUtil.getResId(activity, "id",
                "main_cp_phone_text"));
        activity.cpEmailText = (TextView) view.findViewById(ResourceUtil.getResId(activity, "id",
                "main_cp_email_text"));
        activity.cpTimeText = (TextView) view.findViewById(ResourceUtil.getResId(activity, "id",
                "main_cp_time_text"));
        activity.cpInfoView.setOnClickListener(new HideTipClickListener(activity));
        menu1.setOnClickListener(new ShowPanelClickListener(activity));
        menu2.setOnClickListener(new ShowHubTipsClickListener(activity));
        menu3.setOnClickListener(new ToggleTipsClickListener(activity));
        menu5.setOnClickListener(new ClearClickListener(activity));
    }

    /**
     * Offers registration at most once per calendar day to a user who is not logged in. The date
     * is stored before the dialog opens, so another call the same day skips it. In every other
     * case it ends the payment as successful.
     */
    static void showLeadRegDialog(PayActivity activity) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        String lastTime = activity.prefs.getString("lead_reg_time", "");
        if (!loggedIn && !today.equals(lastTime)) {
            activity.prefs.putString("lead_reg_time", today);
            String tip = activity.prefs.getString("lead_reg_tip", "是否需要引导注册?");
            // The second setMessage replaces the first, so the dialog shows the "lead_reg_tip"
            // text.
            new AlertDialog.Builder(activity)
                    .setTitle(ResourceUtil.getResId(activity, "string", "appchina_pay_client_title"))
                    .setMessage(ResourceUtil.getResId(activity, "string", "appchina_pay_nduobi_warn"))
                    .setMessage(tip)
                    .setPositiveButton(ResourceUtil.getResId(activity, "string", "appchina_pay_btn_sure"),
                            new ConfirmLogoutClickListener(activity))
                    .setNegativeButton(ResourceUtil.getResId(activity, "string", "appchina_pay_btn_cancel"),
                            new CancelAndHideListener(activity)).show();
        } else {
            activity.onPaySuccess();
        }
    }

    /**
     * When the order's queryFlag is 1, it stores the request and a SyncQueryTask on the handler
     * and sends message 3 after 3000 ms, starting a poll with 5 retries. Otherwise it reports the
     * submission and returns RESULT_OK. userInfo must be set.
     */
    public final void queryPayResult() {
        boolean needQuery = (userInfo.queryFlag == 1);
        if (needQuery) {
            PayResultRequest request = new PayResultRequest();
            request.orderId = userInfo.orderId;
            pollRetries = 5;
            SyncQueryTask queryTask = new SyncQueryTask(this, this, ResourceUtil
                    .getResId(PayActivity.this, "string",
                            "appchina_pay_querying_payresult"));
            handler.setCallback(request);
            handler.setTask(queryTask);
            handler.sendEmptyMessageDelayed(3, 3000L);
        } else {
            Toast.makeText(this, "支付请求已提交", Toast.LENGTH_SHORT).show();
            finishWithResult(RESULT_OK);
        }
    }

    /**
     * Returns code to the caller with a "signvalue" extra made by DesProxy.sign over
     * "exOrderNo&code", using the "AppRespKey" and "AppModKey" keys from the temporary prefs. For
     * example, exOrderNo "A1" with RESULT_OK (-1) signs "A1&-1". If either key is empty, the
     * caller gets RESULT_CANCELED with no data, whatever code was passed.
     */
    public final void finishWithResult(int code) {
        Intent intent = new Intent();
        String privateKey = "";
        String moduleKey = "";
        try {
            privateKey = tmpPrefs.getString("AppRespKey", "");
            moduleKey = tmpPrefs.getString("AppModKey", "");
        } catch (Exception e) {
            // Only privateKey is reset, but an empty privateKey alone is enough to take the cancel
            // branch.
            privateKey = "";
        }
        if (!TextUtils.isEmpty(privateKey) && !TextUtils.isEmpty(moduleKey)) {
            StringBuilder strBuilder = new StringBuilder();
            strBuilder.append(exOrderNo);
            strBuilder.append('&');
            strBuilder.append(code);
            String srcStr = strBuilder.toString();
            intent.putExtra("signvalue",
                    DesProxy.sign(srcStr, privateKey, moduleKey));
            intent.putExtra("resultinfo", "");

            setResult(code, intent);
            finish();
        } else { // 缺少密钥，直接返回取消
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Success and failure both show a toast and finish through finishWithResult, so both depend on
     * the signing keys being present.
     */
    public final void onPaySuccess() {
        Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
        finishWithResult(RESULT_OK);
    }

    public final void onPayFail() {
        Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        finishWithResult(RESULT_CANCELED);
    }

    public final PayOrderResult getUserInfo() {
        return userInfo;
    }

    /**
     * Request code 599 is a UPOMP top-up, 699 a UPOMP payment, and 899 and 999 a payment and a
     * top-up whose extras are checked against an HMAC. Codes 599 and 699 with result 99 return
     * early without calling super.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int result;

        switch (requestCode) {
        // A successful top-up shows the first main layout again, hides the second, re-enables exit
        // and adds chargeAmount to the balance. Result 99 stays silent, and any other result shows
        // the failure toast.
        case 599:
            result = parsePayResult();
            if (result == 0) {
                exitEnabled = true;
                mainLayout1.setVisibility(View.VISIBLE);
                mainLayout2.setVisibility(View.GONE);

                finishCharge();
                break;
            } else if (result != 99) {
                Toast.makeText(
                        PayActivity.this,
                        ResourceUtil.getResId(PayActivity.this, "string",
                                "appchina_pay_card_charge_fail"),
                        Toast.LENGTH_SHORT).show();
            }
            return;

        case 699:
            result = parsePayResult();
            if (result == 0) {
                onPaySuccess();
            } else if (result == 99) {
                finishWithResult(RESULT_CANCELED);
                return;
            } else {
                onPayFail();
            }

            break;
        case 899: {
            String resultStr = "resultCode = " + resultCode;
            // Result code 1 is ignored. Any other code counts as a failure unless the extras
            // verify below.
            if (resultCode != 1) {
                boolean success = false;
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {

                        String key = PayConfig.getInstance(this)
                                .getYeepayCustomerKey();

                        String returnCode = bundle.getString("returnCode");

                        String customerNumber = bundle
                                .getString("customerNumber");

                        String requestId = bundle.getString("requestId");

                        String amount = bundle.getString("amount");

                        String appId = bundle.getString("appId");

                        String errMsg = bundle.getString("errMsg");

                        String time = bundle.getString("time");

                        String hmac = bundle.getString("hmac");

                        String str = "customerKey = " + key;
                        str = "returnCode = " + returnCode;
                        str = "customerNumber = " + customerNumber;
                        str = "requestId = " + requestId;
                        str = "amount = " + amount;
                        str = "appId = " + appId;
                        str = "errMsg = " + errMsg;
                        str = "time = " + time;
                        str = "hmac = " + hmac;

                        // The HMAC input joins the seven extras with '$' in a fixed order:
                        // returnCode$customerNumber$requestId$amount$appId$errMsg$time, signed
                        // with the customer key from PayConfig. A null extra is appended as
                        // "null".
                        StringBuilder strbuilder = new StringBuilder();
                        strbuilder.append(returnCode);
                        strbuilder.append("$");
                        strbuilder.append(customerNumber);
                        strbuilder.append("$");
                        strbuilder.append(requestId);
                        strbuilder.append("$");
                        strbuilder.append(amount);
                        strbuilder.append("$");
                        strbuilder.append(appId);
                        strbuilder.append("$");
                        strbuilder.append(errMsg);
                        strbuilder.append("$");
                        strbuilder.append(time);
                        String localhmac = MD5.getInstance().hmacSign(strbuilder.toString(),
                                key);

                        str = "local hmac = " + localhmac;

                        // A payment succeeds only when the received hmac matches the local one and
                        // returnCode is "0". A bundle without hmac or returnCode throws
                        // NullPointerException here.
                        if (hmac.equals(localhmac)) {
                            if (returnCode.equals("0")) {
                                success = true;
                                onPaySuccess();
                            } else {
                                str = "returnCode = "
                                        + bundle.getString("returnCode");
                            }
                        }

                    }
                }

                if (!success) {
                    onPayFail();
                }
            }
            break;
        }
        case 999: {
            String resultStr = "resultCode = " + resultCode;
            if (resultCode != 1) {
                boolean fail = true;
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {

                        String key = PayConfig.getInstance(this)
                                .getYeepayCustomerKey();

                        String returnCode = bundle.getString("returnCode");

                        String customerNumber = bundle
                                .getString("customerNumber");

                        String requestId = bundle.getString("requestId");

                        String amount = bundle.getString("amount");

                        String appId = bundle.getString("appId");

                        String errMsg = bundle.getString("errMsg");

                        String time = bundle.getString("time");

                        String hmac = bundle.getString("hmac");

                        StringBuilder strbuilder = new StringBuilder();
                        strbuilder.append(returnCode);
                        strbuilder.append("$");
                        strbuilder.append(customerNumber);
                        strbuilder.append("$");
                        strbuilder.append(requestId);
                        strbuilder.append("$");
                        strbuilder.append(amount);
                        strbuilder.append("$");
                        strbuilder.append(appId);
                        strbuilder.append("$");
                        strbuilder.append(errMsg);
                        strbuilder.append("$");
                        strbuilder.append(time);
                        String localhmac = MD5.getInstance().hmacSign(strbuilder.toString(),
                                key);

                        // Same check as the payment case, but a verified top-up changes the
                        // balance instead of ending the screen.
                        if (hmac.equals(localhmac)) {
                            if (returnCode.equals("0")) {
                                fail = false;
                                // The returned amount is in whole units with decimals. For
                                // example, "12.34" × 100 rounds to 1234 hundredths. A non-numeric
                                // amount throws NumberFormatException.
                                chargeAmount = (int) Math.round(Double.parseDouble(amount) * 100);
                                finishCharge();
                            } else {
                                String str = "returnCode = "
                                        + bundle.getString("returnCode");
                            }
                        }

                    }
                }

                if (fail) {
                    Toast.makeText(
                            PayActivity.this,
                            ResourceUtil.getResId(PayActivity.this, "string",
                                    "appchina_pay_card_charge_fail"),
                            Toast.LENGTH_SHORT).show();
                }
            }
            break;
        }
        default:
            break;
        }

        // Reached only after a break, so the early returns skip the superclass call.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Entry point. It stamps the start time, checks the running flag, reads and validates the
     * order extras, and then either approves from the local cache or starts the network flow.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onCreate(savedInstanceState);

        // 设置交易标记
        try {
            String transFlagStr = NumberFormatUtils.getTimestamp();
            // getDir creates the directory when it is absent. The start timestamp is then stored
            // by NetworkUtils.writeFlag under "trans_flag", and onDestroy reads it back as
            // begTime.
            File fileFlag = getDir("trans_flag", Context.MODE_PRIVATE);
            if (fileFlag.exists()) {
                fileFlag.delete();
            }
            NetworkUtils.writeFlag(transFlagStr,
                    "trans_flag", this);
        } catch (Exception e) {
            StatLog.log(e.toString());
        }

        boolean state = getSharedPreferences(SITTING_INFO, Context.MODE_PRIVATE)
                .getBoolean(STATUS, false);

        String stateStr = "isLogin = " + state;
        // A set flag finishes this launch as cancelled and clears the flag, so the next launch
        // goes through normally.
        if (state) {
            saveLoginState(false);
            finishWithResult(RESULT_CANCELED);
        } else {
            saveLoginState(true);
            loggedIn = false;
            userName = "";
            payKey = "";
            tempToken = "";
            AppConfig.getInstance().init(PayActivity.this);
            Intent intent = this.getIntent();
            prefs = new PrefsStore(this);
            tmpPrefs = new PrefsStore(this, "elraria_pay_tmpkeyfile");

            Log.e("ElrariaService", "Log close!!!!!!!!!!!!!!!!!!!");

            if (intent == null) {
                onPayFail();
            } else {
                wareId = intent.getStringExtra("waresid");
                String str = "waresId:" + wareId;
                // A missing or non-numeric extra makes parseInt throw NumberFormatException,
                // because getStringExtra returns null for absent keys.
                chargePoint = Integer.parseInt(intent.getStringExtra(
                        "chargepoint"));
                str = "chargepoint:" + chargePoint;
                quantity = Integer.parseInt(intent.getStringExtra("quantity"));
                str = "quantity:" + quantity;
                exOrderNo = intent.getStringExtra("exorderno");
                str = "exorderno:" + exOrderNo;
                price = Integer.parseInt(intent.getStringExtra("price"));
                str = "price:" + price;
                signValue = intent.getStringExtra("signvalue");
                str = "signValue:" + signValue;
                keyFlag = Integer.parseInt(intent.getStringExtra("keyflag"));
                str = "keyFlag:" + keyFlag;
                acId = intent.getStringExtra("acid");
                str = "acid:" + acId;

                appUseSeq = intent.getStringExtra("appuseseq");

                // Price is not checked here. Charge point 0, quantity 0 or below, or an empty ware
                // id, order number or sign value fail the order.
                if (TextUtils.isEmpty(wareId) || chargePoint == 0
                        || quantity <= 0 || TextUtils.isEmpty(exOrderNo)
                        || TextUtils.isEmpty(signValue)) {
                    onPayFail();
                    return;
                }
            }

            // On a cache hit, checkLocalCache has already shown the dialog or finished, so no
            // network work starts.
            localCheckPassed = checkLocalCache();
            if (!localCheckPassed) {
                // Offline with no cached entitlement, the error dialog's PayCancelListener handles
                // the exit.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    new ErrorDialog(this,
                            "appchina_pay_network_unconnent",
                            new PayCancelListener(this)).display();
                    return;
                }

                initTask = new PayFlow(this);
                initTask.startLianDong(new PayResultTask(this, this,
                        ResourceUtil.getResId(PayActivity.this,
                                "string", "appchina_pay_networking")));
            }
        }

    }

    /**
     * Clears the running flag so the next launch proceeds. It calls queryBalance on the flow if
     * one was started, then reports the transaction through TransReporter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        saveLoginState(false);
        if (initTask != null) {
            initTask.queryBalance();
        }

        // 在此处发送交易信息
        int result = transState;
        TransInfo transInfo = new TransInfo();
        transInfo.begTime = NetworkUtils
                .readFlag(this, "trans_flag");
        transInfo.appUseSeq = appUseSeq;
        transInfo.waresId = wareId;
        transInfo.chargePoint = chargePoint;
        transInfo.channelId = acId;

        // transSeq hashes chargePoint, appUseSeq and begTime joined with no separator. For
        // example, 3, "s9" and "t" give "3s9t" before hashing. A null appUseSeq is appended as
        // "null".
        StringBuilder builder = new StringBuilder();
        builder.append(transInfo.chargePoint);
        builder.append(transInfo.appUseSeq);
        builder.append(transInfo.begTime);
        transInfo.transSeq = DesProxy.hash(builder.toString());

        transSign = transInfo.transSeq;
        if (result == -1) {
            transInfo.result = "0";
        } else {
            transInfo.result = "1";
        }

        // Locally approved orders report localAuth 1 and nothing else. Otherwise authType is 1,
        // with fee type, finalPrice and reportValue, only when userInfo has a non-empty user name.
        if (localCheckPassed) {
            transInfo.localAuth = 1;
        } else {
            transInfo.localAuth = 0;
            String tmpUserName = null;
            if (userInfo != null) {
                tmpUserName = userInfo.getUserName();
            }
            if (!TextUtils.isEmpty(tmpUserName)) {
                transInfo.transId = tmpUserName;
                transInfo.authType = 1;
                transInfo.feeType = selectedChannel != null ? selectedChannel.feeType : 0;
                transInfo.money = finalPrice;
                transInfo.payType = reportValue;
            } else {
                transInfo.authType = 0;
            }
        }

        TransReporter.sendTransInfo(this, transInfo);
    }

    /**
     * A new PayDialog is created on every call, even for the progress and alert ids. Case labels
     * match regardless of their order, so default handles only unlisted ids, plus
     * VERIFY_FIRST_DLG, which has no break and continues into it to get the back-key listener and
     * be returned.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        payDialog = new PayDialog(this);
        Dialog dialog;
        switch (id) {
        case VERIFY_FIRST_DLG: {
            View view = getLayoutInflater().inflate(ResourceUtil.getResId(this, "layout",
                    "appchina_pay_no_pay"), null);
            TextView tv_msg = (TextView) view.findViewById(ResourceUtil.getResId(
                    this, "id", "tv_msg"));
            String msg = "";
            String period = NetworkUtils.formatStartDate(pricingDate) + "  "
                    + NetworkUtils.formatEndDate(pricingDate);
            // Status 1, like any status without a message, leaves msg empty, which finishes the
            // activity with RESULT_OK while the dialog is still being built.
            switch (payStatus) {
            case 3:
                msg = "您已经订购了包时长业务，本次消费无需再支付。\n\n您可以使用到" + period;
                break;
            case 4:
                msg = "您已经订购了包帐期业务，本次消费无需再支付。";
                break;
            case 5:
                msg = "您已经买断该业务，本次消费无需再支付！";
                break;
            case 6:
                msg = "您已经订购了包次数业务，本次消费无需再支付。\n\n您还可以使用" + availableTimes + "次。";
                break;
            case 8:
                msg = "您已经订购了包时长业务，本次消费无需再支付！";
                break;
            case 100:
                msg = "您正在使用免费试用业务，本次消费无需支付。\n\n您还可以免费试用" + availableTimes + "次。";
                break;
            case 101:
                msg = "您正在使用免费试用业务，本次消费无需支付。\n\n您可以免费试用到" + period;
                break;
            default:
                break;
            }

            if ("".equals(msg)) {
                finishWithResult(RESULT_OK);
            }

            tv_msg.setText(msg);
            payDialog.setContent(view);

            Button btn_ok = (Button) view.findViewById(ResourceUtil.getResId(
                    this, "id", "btn_sure"));
            CheckBox cb_tip = (CheckBox) view.findViewById(ResourceUtil
                    .getResId(this, "id", "rb_tip"));
            // TipCheckListener gets the checkbox so the OK button can act on whether the tip
            // should be shown again.
            btn_ok.setOnClickListener(new TipCheckListener(this, cb_tip));
        }
        default:
            if (payDialog != null) {
                payDialog.setOnKeyListener(new BackKeyListener(this));
            }
            dialog = payDialog;
            break;
        // Non-cancelable progress dialog shown while a card top-up runs.
        case CARD_WAIT_DIALOG: {
            ProgressDialog _proDialog = new ProgressDialog(this);
            dialog = _proDialog;
            _proDialog.setCancelable(false);
            _proDialog.setMessage(getString(ResourceUtil.getResId(this, "string",
                    "appchina_pay_card_charging")));
        }
            break;
        // Alert for a top-up whose state is unknown. The positive button retries through
        // RetryQueryListener, and the negative one runs EmptyClickListener.
        case CARD_FAIL_NOINFO_DIALOG: {
            AlertDialog.Builder errorBuilder = new AlertDialog.Builder(this);
            String title = getString(ResourceUtil.getResId(this, "string",
                    "appchina_pay_client_title"));
            String content = getString(ResourceUtil.getResId(this, "string",
                    "appchina_pay_card_charge_no_status"));
            errorBuilder.setTitle(title).setCancelable(false).setMessage(
                    content).setPositiveButton(
                    ResourceUtil.getResId(this, "string", "appchina_pay_btn_now"),
                    new RetryQueryListener(this)).setNegativeButton(
                    ResourceUtil.getResId(this, "string", "appchina_pay_wait_query"),
                    new EmptyClickListener(this));
            dialog = errorBuilder.create();
        }
            break;
        }
        return dialog;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Only the first back press (repeat count 0) while exitEnabled is true opens the exit
        // confirmation and consumes the key. Every other key, or back while exit is disabled,
        // returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            if (exitEnabled) {
                new AlertDialog.Builder(this)
                        .setTitle(
                                ResourceUtil.getResId(this, "string",
                                        "appchina_pay_client_title"))
                        .setMessage(
                                ResourceUtil.getResId(this, "string",
                                        "appchina_pay_is_exit"))
                        .setPositiveButton(
                                ResourceUtil.getResId(this, "string",
                                        "appchina_pay_btn_sure"),
                                new ResetClickListener(this))
                        .setNegativeButton(
                                ResourceUtil.getResId(this, "string",
                                        "appchina_pay_btn_cancel"),
                                new CancelClickListener(this)).show();
                result = true;
            }
        }
        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
