/*
 * ChargePanel builds a charge screen inside a host view. The constructor reads a '#'-separated
 * list of "type:label" pairs from the preference store. showChargeTypes then inflates a grid of
 * the supported types and five content layers, of which enableContentPanel keeps one visible.
 * Static init methods wire each layer's inputs to listener objects, which read and write this
 * panel's package-private fields (amount, amountCents, card fields, denominations), so the panel
 * and its listeners share that state. showChargeTypes must run before any layer is shown or built,
 * because the layer and title fields stay null until it does.
 */
package com.elraria.nmarket.pay.nduoasecservice;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.elraria.nmarket.pay.model.PaymentOption;
import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.activity.data.ChargeTypeItem;
import com.elraria.nmarket.pay.nduoasecservice.adapter.PayGridAdapter;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfig;
import com.elraria.nmarket.pay.nduoasecservice.ui.PayDialog;
import com.elraria.nmarket.pay.nduoasecservice.ui.ErrorDialog;
import com.elraria.nmarket.pay.nduoasecservice.ui.MyGridView;
import com.elraria.nmarket.pay.nduoasecservice.utils.NumberFormatUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.PrefsStore;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Base for the charge screens; subclasses supply prepare, setTipText and showNoChargeType. The
 * static helpers take the panel as an explicit argument so the listener classes in this package
 * can reach its package-private state.
 */
public abstract class ChargePanel {
    /**
     * Owning activity, used for resource lookups, inflation, toasts and the soft keyboard service.
     */
    PayActivity activity;
    /**
     * Preference store that supplies rates, decimal counts, units, the charge type list and the
     * game card entries.
     */
    PrefsStore config;
    /**
     * Host view; showChargeTypes removes its children before adding the inflated screen.
     */
    private ViewGroup container;
    private String tipText;
    /**
     * Every PayItem parsed by loadChargeTypes, including types the device may not support.
     */
    private List chargeTypes;
    /**
     * Only the PayItems that passed the support check in showChargeTypes, appended in the same
     * order as the grid items.
     */
    List selectedTypes;

    /**
     * Preset amount from setAmount; zero means none, otherwise initAmountView prefills the input
     * with it.
     */
    int amount;
    /**
     * Amount in cents written by validateAmount only when it succeeds, e.g. input "12.5" stores
     * 1250.
     */
    int amountCents;
    int pendingType;
    int pendingIndex;

    int cardPwdMaxLength;
    String cardNoPattern;

    /**
     * The five layers are looked up in showChargeTypes and are null before that call.
     */
    View chargeLayer1;
    View chargeLayer2;
    View chargeLayer3;
    View chargeLayer4;
    View chargeLayer5;

    /**
     * Header text; initGameCardView rewrites it when no game cards are configured.
     */
    TextView titleView;

    /**
     * denomination, cardId and cardPassword are shown by showChargeTotal; denomination must parse
     * as a whole number there.
     */
    String denomination;
    String cardId;
    String cardPassword;
    ArrayList cardValues;
    int cardIndex;
    /**
     * Price list for the fixed-amount spinner, replaced per type in initFixedAmountView.
     */
    ArrayList denominations;

    String channel;

    String cardPwdPattern;
    String cardSerial;
    String typeName;
    private MyGridView chargeGrid;

    int cardNoMinLength;
    int cardNoMaxLength;
    int cardPwdMinLength;

    public ChargePanel(PayActivity activity, ViewGroup container, String tipText) {
	    this.chargeTypes = new ArrayList();
	    this.selectedTypes = new ArrayList();
	    this.amount = 0;
	    this.amountCents = 0;
	    this.pendingType = 0;
	    this.pendingIndex = 0;

	    this.cardValues = new ArrayList();
	    this.cardIndex = 0;
	    this.denominations = new ArrayList();

	    // The lists are created first and the store below is built before loadChargeTypes, which
	    // reads config and appends to chargeTypes.
	    this.activity = activity;
	    this.container = container;
	    this.tipText = tipText;

	    config = new PrefsStore(activity);
	    loadChargeTypes();
    }

    /**
     * Selects the layer to view. Collapses all other layers.
     * @param layer
     *             Layer to view.
     */
    void enableContentPanel(View layer) {
	    // All five layers are hidden first, so passing one of them leaves exactly that one
	    // visible.
	    chargeLayer1.setVisibility(View.GONE);
	    chargeLayer2.setVisibility(View.GONE);
	    chargeLayer3.setVisibility(View.GONE);
	    chargeLayer4.setVisibility(View.GONE);
	    chargeLayer5.setVisibility(View.GONE);
	    layer.setVisibility(View.VISIBLE);
    }

    /**
     * Lets the listener classes switch layers through enableContentPanel.
     */
    static void showPanel(ChargePanel panel, View layer) {
        // Package-level entry point so the listener classes can switch layers.
        panel.enableContentPanel(layer);
    }

    /**
     * Sets up the layer where the amount is typed in freely.
     */
    static void initAmountView(ChargePanel panel, View view, int type, String title) {
        // Example with the defaults: rate 100 and decimals "2" format 100/100 as "1.00", whose
        // trailing zeros and decimal point are cut, so the tip shows "1" plus the unit.
        float rate = Float.parseFloat(panel.config.getOrDefault("nduobi_rate", "100"));
        // The tip shows the price for 100 divided by the stored rate, formatted to the stored
        // number of decimals; the decimal string is spliced into the format pattern, so it must be
        // a plain digit count.
        String decimals = panel.config.getOrDefault("nduobi_decimal", "2");
        String unit = panel.config.getOrDefault("nduobi_unit", "\u5e01");
        String price = String.format("%1." + decimals + "f", Float.valueOf(100.0F / rate));
        String priceText = NumberFormatUtils.trimTrailingZeros(price);
        TextView total = (TextView) view.findViewById(ResourceUtil.getId(panel.activity, "id", "total"));
        EditText amountInput = (EditText) view.findViewById(ResourceUtil.getId(panel.activity, "id", "amount"));
        ((TextView) view.findViewById(ResourceUtil.getId(panel.activity, "id", "warn_text")))
                .setText(panel.activity.getString(ResourceUtil.getId(panel.activity, "string",
                "appchina_pay_chargetip"), title, priceText + unit));
        // A zero amount leaves the field empty for the user to type.
        if (panel.amount != 0) {
            amountInput.setText(NumberFormatUtils.formatPrice(panel.amount, ""));
        }
        // The watcher receives rate, decimals, unit and the total view so it can recompute the
        // total on each edit.
        amountInput.addTextChangedListener(new AmountTextWatcher(panel, amountInput, decimals, rate, unit, total));
        // submit1 starts the charge for this type through AmountChargeListener; back1 clears the
        // input through ClearAndResetListener.
        Button submit = (Button) view.findViewById(ResourceUtil.getId(panel.activity, "id", "submit1"));
        ((Button) view.findViewById(ResourceUtil.getId(panel.activity, "id", "back1")))
                .setOnClickListener(new ClearAndResetListener(panel, amountInput));
        submit.setOnClickListener(new AmountChargeListener(panel, amountInput, type));
    }

    /**
     * Sets up the layer for prepaid card charging.
     */
    static void initCardView(ChargePanel panel, View view, String title) {
        // The tip text is computed exactly as in initAmountView, with the same defaults.
        float rate = Float.parseFloat(panel.config.getOrDefault("nduobi_rate", "100"));
        String decimals = panel.config.getOrDefault("nduobi_decimal", "2");
        String unit = panel.config.getOrDefault("nduobi_unit", "\u5e01");
        String price = String.format("%1." + decimals + "f", Float.valueOf(100.0F / rate));
        String priceText = NumberFormatUtils.trimTrailingZeros(price);
        TextView warnText = (TextView) view.findViewById(ResourceUtil.getId(panel.activity, "id", "warn_text2"));
        TextView total = (TextView) view.findViewById(ResourceUtil.getId(panel.activity, "id", "total"));
        warnText.setText(panel.activity.getString(ResourceUtil.getId(panel.activity, "string",
                "appchina_pay_chargetip"), title, priceText + unit));
        Spinner cardType = (Spinner) view.findViewById(ResourceUtil.getId(panel.activity, "id", "szf_card_type"));
        Spinner cardDeno = (Spinner) view.findViewById(ResourceUtil.getId(panel.activity, "id", "szf_card_deno"));
        EditText cardNo = (EditText) view.findViewById(ResourceUtil.getId(panel.activity, "id", "szf_card_no"));
        EditText cardPsd = (EditText) view.findViewById(ResourceUtil.getId(panel.activity, "id", "szf_card_psd"));
        Button submit = (Button) view.findViewById(ResourceUtil.getId(panel.activity, "id", "submit2"));
        view.findViewById(ResourceUtil.getId(panel.activity, "id", "cancel2"))
                .setOnClickListener(new RechargeClickListener(panel));
        // This list starts empty and is handed to CardTypeSpinnerListener together with the
        // denomination spinner.
        ArrayList denoList = new ArrayList();
        denoList.clear();
        new ArrayList().clear();
        // Card type titles come from a string array resource, so spinner positions follow the
        // resource order.
        String[] cardTitles = panel.activity.getResources()
                .getStringArray(ResourceUtil.getId(panel.activity, "array",
                "appchina_pay_shenzhoufu_charge_card_title"));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(panel.activity,
                ResourceUtil.getId(panel.activity, "layout", "appchina_pay_spinner_selected_view"), cardTitles);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cardType.setAdapter(adapter);
        cardType.setOnItemSelectedListener(new CardTypeSpinnerListener(panel, denoList, cardDeno, decimals, rate,
                unit, total));
        submit.setOnClickListener(new CardChargeListener(panel, cardPsd, cardNo));
    }

    /**
     * Checks the input against the pattern and shows an error naming the field if it does not match.
     */
    static boolean validateField(ChargePanel panel, String regex, String input, String fieldName) {
        // find() accepts a match anywhere in the input, so only a regex anchored with ^ and $
        // checks the whole field.
        boolean found = Pattern.compile(regex).matcher(input).find();
        if (!found) {
            String errMsg = panel.activity.getString(ResourceUtil.getId(panel.activity, "string",
                    "appchina_pay_card_input_error"), fieldName);
            Toast.makeText(panel.activity, errMsg, Toast.LENGTH_SHORT).show();
        }
        return found;
    }

    /**
     * Only hides the soft keyboard for the focused view; it does nothing when no view has focus
     * and changes no panel field.
     */
    static void resetState(ChargePanel panel) {
        InputMethodManager imm = (InputMethodManager) panel.activity.getSystemService("input_method");
        View currentFocus = panel.activity.getCurrentFocus();
        if (currentFocus != null) {
            imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * Sets up the layer where the amount is picked from a fixed list.
     */
    static void initFixedAmountView(ChargePanel panel, View view, int type, String title) {
        TextView warnText = (TextView) view.findViewById(ResourceUtil.getId(panel.activity, "id", "warn_text"));
        TextView total = (TextView) view.findViewById(ResourceUtil.getId(panel.activity, "id", "total"));
        Spinner amountSpinner = (Spinner) view.findViewById(ResourceUtil.getId(panel.activity, "id",
                "charge_amount"));
        // Defaults differ from the other layers: rate 10 and one decimal.
        float rate = Float.parseFloat(panel.config.getOrDefault("nduobi_rate", "10"));
        String decimals = panel.config.getOrDefault("nduobi_decimal", "1");
        String unit = panel.config.getOrDefault("nduobi_unit", "\u5e01");
        String price = String.format("%1." + decimals + "f", Float.valueOf(100.0F / rate));
        // Zeros are trimmed only when the text ends in 0; e.g. rate 3 with one decimal gives 100/3
        // = "33.3", which is shown unchanged.
        String priceText = price.endsWith("0") ? NumberFormatUtils.trimTrailingZeros(price) : price;
        warnText.setText(panel.activity.getString(ResourceUtil.getId(panel.activity, "string",
                "appchina_pay_chargetip"), title, priceText + unit));
        // For types 3, 4 and 5 the list is then replaced by the one from PayConfig; any other type
        // leaves it cleared, so the spinner shows no entries.
        panel.denominations.clear();
        if (type == 3) {
            panel.denominations = PayConfig.getInstance(panel.activity).getLiandongPriceList();
        } else if (type == 4) {
            panel.denominations = PayConfig.getInstance(panel.activity).getHuajianPriceList(4);
        } else if (type == 5) {
            panel.denominations = PayConfig.getInstance(panel.activity).getHuajianPriceList(5);
        }
        ArrayAdapter adapter = new ArrayAdapter(panel.activity,
                ResourceUtil.getId(panel.activity, "layout", "appchina_pay_spinner_selected_view"),
                panel.denominations);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        amountSpinner.setAdapter(adapter);
        // The spinner listener gets the same rate, decimals and unit to show the total for the
        // picked denomination.
        amountSpinner.setOnItemSelectedListener(new AmountSpinnerListener(panel, decimals, rate, unit, total));
        ((Button) view.findViewById(ResourceUtil.getId(panel.activity, "id", "submit1")))
                .setOnClickListener(new PayClickListener(panel, type));
        ((Button) view.findViewById(ResourceUtil.getId(panel.activity, "id", "back1")))
                .setOnClickListener(new RechargeRetryClickListener(panel));
    }

    /**
     * Sets up the layer for game card charging.
     */
    static void initGameCardView(ChargePanel panel, View view, String title) {
        float rate = Float.parseFloat(panel.config.getOrDefault("nduobi_rate", "100"));
        String decimals = panel.config.getOrDefault("nduobi_decimal", "2");
        String unit = panel.config.getOrDefault("nduobi_unit", "\u5e01");
        String price = String.format("%1." + decimals + "f", Float.valueOf(100.0F / rate));
        String priceText = NumberFormatUtils.trimTrailingZeros(price);
        ((TextView) view.findViewById(ResourceUtil.getId(panel.activity, "id", "warn_text3")))
                .setText(panel.activity.getString(ResourceUtil.getId(panel.activity, "string",
                "appchina_pay_chargetip"), title, priceText + unit));
        ((TextView) view.findViewById(ResourceUtil.getId(panel.activity, "id", "warn_text")))
                .setText(ResourceUtil.getId(panel.activity, "string", "appchina_pay_card_tip"));
        Spinner cardSpinner = (Spinner) view.findViewById(ResourceUtil.getId(panel.activity, "id", "Spinner"));
        // dianka_num is the count of stored entries dianka_0 up to dianka_(n-1); a non-numeric
        // value makes parseInt throw.
        int cardCount = Integer.parseInt(panel.config.getOrDefault("dianka_num", "0"));
        ArrayList cardKeys = new ArrayList();
        ArrayList cardNames = new ArrayList();
        cardKeys.clear();
        cardNames.clear();
        if (cardCount > 0) {
            // Empty entries are skipped for both lists at once, so cardKeys and cardNames stay
            // paired and match the spinner positions.
            for (int index = 0; index < cardCount; index++) {
                String entry = panel.config.get("dianka_" + index);
                if (!TextUtils.isEmpty(entry)) {
                    // each entry is stored as "key#name"
                    String[] parts = entry.split("#");
                    // Each entry needs a '#' separator; parts[0] is the key passed to the listener
                    // and parts[1] is the name shown.
                    String key = parts[0];
                    String name = parts[1];
                    cardKeys.add(key);
                    cardNames.add(name);
                }
            }
            ArrayAdapter adapter = new ArrayAdapter(panel.activity,
                    ResourceUtil.getId(panel.activity, "layout", "appchina_pay_spinner_selected_view"), cardNames);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            cardSpinner.setAdapter(adapter);
            cardSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(panel, cardKeys, cardNames));
        } else {
            Toast.makeText(panel.activity, "\u6682\u4e0d\u652f\u6301\u6e38\u620f\u5361", Toast.LENGTH_SHORT).show();
            panel.enableContentPanel(panel.chargeLayer1);
            panel.titleView.setText("\u865a\u62df\u5e01\u5145\u503c");
        }
        EditText denoInput = (EditText) view.findViewById(ResourceUtil.getId(panel.activity, "id", "denomination"));
        denoInput.setHint("1~1000\u5143");
        EditText cardIdInput = (EditText) view.findViewById(ResourceUtil.getId(panel.activity, "id", "cardid"));
        cardIdInput.setHint("1~32\u6570\u5b57\u6216\u5b57\u6bcd");
        EditText cardPsdInput = (EditText) view.findViewById(ResourceUtil.getId(panel.activity, "id", "cardpsd"));
        cardPsdInput.setHint("1~32\u6570\u5b57\u6216\u5b57\u6bcd");
        ((Button) view.findViewById(ResourceUtil.getId(panel.activity, "id", "submit3")))
                .setOnClickListener(new ChargeSubmitListener(panel, cardIdInput, cardPsdInput, denoInput, decimals,
                rate, unit));
        // submit3 gets the three inputs plus rate, decimals and unit; back3 switches back through
        // VirtualCoinChargeListener.
        view.findViewById(ResourceUtil.getId(panel.activity, "id", "back3"))
                .setOnClickListener(new VirtualCoinChargeListener(panel));
    }

    /**
     * Validates quantity input.
     *
     * @param tf
     *            Input view containing the quantity to validate.
     * @return True if the value is within range and not invalid.
     */
    final boolean validateAmount(EditText tf) {
	    // Any failure path falls through to clear the field and show a toast with the chosen
	    // message.
	    String errMsg = "";

	    String numStr = tf.getText().toString();
	    try {
	        if (!TextUtils.isEmpty(numStr)) {
	            float num = Float.parseFloat(numStr);
	            // Going through Float.toString and BigDecimal keeps the decimal digits as typed,
	            // e.g. "12.34" gives 1234 cents; intValue drops smaller fractions, so "0.005"
	            // gives 0 cents and is rejected as too small.
	            int cents = new BigDecimal(Float.toString(num)).movePointRight(2).intValue();
	            // The upper bound is checked on the float, so 1000 itself is accepted and 1000.01
	            // is not.
	            if (cents > 0 && num <= 1000) {
                    amountCents = cents;
	                return true;
	            } else {
	                errMsg = activity.getString(ResourceUtil.getId(activity, "string", "appchina_pay_input_amount_small_error"));
	            }
	        } else {
	            errMsg = activity.getString(ResourceUtil.getId(activity, "string", "appchina_pay_input_amount_null_error"));
	        }
	    } catch (Exception e) {
	        // Reached for unparsable text; "NaN" also lands here because BigDecimal cannot parse
	        // it.
	        errMsg = activity.getString(ResourceUtil.getId(activity, "string", "appchina_pay_input_amount_format_error"));
	    }

	    tf.setText("");
	    Toast.makeText(activity, errMsg, Toast.LENGTH_SHORT).show();
	    return false;
    } // validateAmount

    /**
     * Validates quantity input.
     *
     * @param tf
     *            Input view containing the quantity to validate.
     * @return True if the value is within range and not invalid.
     */
    static boolean isValidQuantity(EditText tf) {
	    // Accepts whole numbers from 1 to 1000 only; decimals such as "1.5" fail parseInt and
	    // return false. Unlike validateAmount, it shows no message and leaves the field unchanged.
	    int maxnum = 1000;
	    int minNum = 1;
	    String numStr = tf.getText().toString();
	    String msg = "numStr " + numStr + "maxnum " + maxnum + "minNum " + minNum;
	    if (!TextUtils.isEmpty(numStr)) {
	        try {
	            int num = Integer.parseInt(numStr);
	            if (num > 0 && num <= maxnum) {
                    return true;
	            }

	        } catch (Exception e) {
	            return false;
	        }
	    }

	    return false;
    } // isValidQuantity

    /**
     * Expects "type:label#type:label". For example, "3:Bank#x:Card#4" adds only type 3: "x" fails
     * parseInt and is dropped by the catch, and "4" has a single part; a label containing ':' is
     * also dropped.
     */
    private void loadChargeTypes() {
	    String typeListString = config.get("charge_type_list");
	    String msg = "typeListString = " + typeListString;
	    if (!TextUtils.isEmpty(typeListString)) {
	        String types[] = typeListString.split("#");
	        for (String type : types) {
	            String[] items = type.split(":");
	            if (items.length == 2) {
	                int t;
	                String label;
	                try {
	                    t = Integer.parseInt(items[0]);
	                    label = items[1];
	                    chargeTypes.add(new PayItem(this, t, label));
	                } catch (Exception ignored) {
	                }
	            }
	        }
	    }
    } // end loadChargeTypes()

    /**
     * Builds a confirm dialog from the game card fields and the given total; submit is handled by
     * ChargeButtonListener and cancel by CloseDialogListener, both holding the dialog.
     */
    static void showChargeTotal(ChargePanel panel, String totalText) {
        PayDialog dialog = new PayDialog(panel.activity);
        View view = panel.activity.getLayoutInflater()
                .inflate(ResourceUtil.getId(panel.activity, "layout", "appchina_pay_dianka_confirm"), null);
        TextView title = (TextView) view.findViewById(ResourceUtil.getId(panel.activity, "id", "title"));
        TextView type = (TextView) view.findViewById(ResourceUtil.getId(panel.activity, "id", "type"));
        TextView deno = (TextView) view.findViewById(ResourceUtil.getId(panel.activity, "id", "deno"));
        TextView id = (TextView) view.findViewById(ResourceUtil.getId(panel.activity, "id", "id"));
        TextView pwd = (TextView) view.findViewById(ResourceUtil.getId(panel.activity, "id", "pwd"));
        TextView total = (TextView) view.findViewById(ResourceUtil.getId(panel.activity, "id", "total"));
        title.setText("\u6e38\u620f\u70b9\u5361\u5145\u503c");
        type.setText(panel.typeName);
        // Integer.parseInt needs a whole number such as "50", which is shown with the unit suffix.
        deno.setText(Integer.parseInt(panel.denomination) + " \u5143");
        id.setText(panel.cardId);
        pwd.setText(panel.cardPassword);
        total.setVisibility(View.VISIBLE);
        total.setText(totalText);
        ((Button) view.findViewById(ResourceUtil.getId(panel.activity, "id", "submit")))
                .setOnClickListener(new ChargeButtonListener(panel, dialog));
        ((Button) view.findViewById(ResourceUtil.getId(panel.activity, "id", "cancel")))
                .setOnClickListener(new CloseDialogListener(panel, dialog));
        // Not cancelable, so the back key cannot close it; only the two buttons can.
        dialog.setCancelable(false);
        dialog.setContent(view);
        dialog.show();
    }

    /**
     * Populates the buy credits dialog.
     */
    public final void showChargeTypes() {
	    // prepare runs on every call, before the type list is checked.
	    prepare();
	    // With no parsed types, the container is left untouched and the layer fields keep their
	    // previous values.
	    if ( !chargeTypes.isEmpty() ) {
	        container.removeAllViews();

	        View purchaseView = activity.getLayoutInflater().inflate(ResourceUtil.getId(activity,"layout", "appchina_pay_charge_select"), null);
	        TextView tip = (TextView) purchaseView.findViewById(ResourceUtil.getId(activity,"id", "ld_tip"));

	        if (!TextUtils.isEmpty(tipText)) {
	            tip.setText(tipText);
	        } else {
                // setText with a resource id loads that string resource.
                tip.setText(ResourceUtil.getId(activity,"string", "appchina_pay_nduobi_account"));
	        }

	        // set up the list of product options
	        chargeGrid = (MyGridView) purchaseView.findViewById(ResourceUtil.getId(activity,"id", "charge_grid"));
	        // Grid items carry the type number as their key, and they are added in the same order
	        // as selectedTypes.
	        List<ChargeTypeItem> dataArray = new ArrayList<ChargeTypeItem>();
	        String chargeTypeList = "chargeTypeList" + chargeTypes;
	        if (chargeTypes != null && !chargeTypes.isEmpty()) {
	            for (Object chargeType : chargeTypes) {
	                PayItem item = (PayItem) chargeType;

	                int type = item.type;
	                String label = item.label;
	                
	                // Types PaymentOption rejects for this activity are left out; if none pass,
	                // the grid is empty but the screen is still shown.
	                if  (PaymentOption.isPayTypeSupported(type, activity)) {
	                    selectedTypes.add(item);
	                    dataArray.add(new ChargeTypeItem(String.valueOf(type), label, ""));
	                }
	            }

	            PayGridAdapter adapter = new PayGridAdapter(activity, dataArray);
	            chargeGrid.setAdapter(adapter);
	            chargeGrid.setOnItemClickListener(new ChannelItemClickListener(this, (byte) 0));
	        }

	        Button cancel = (Button) purchaseView.findViewById(ResourceUtil.getId(activity,"id", "cancel"));

	        // add in all of the different layouts
	        chargeLayer1 = purchaseView.findViewById(ResourceUtil.getId(activity,"id", "charge_ly1"));
	        // The layer fields are assigned only here, so enableContentPanel and every init method
	        // that touches chargeLayer1 need this call to have run first.
	        chargeLayer2 = purchaseView.findViewById(ResourceUtil.getId(activity,"id", "charge_ly2"));
	        chargeLayer3 = purchaseView.findViewById(ResourceUtil.getId(activity,"id", "charge_ly3"));
	        chargeLayer4 = purchaseView.findViewById(ResourceUtil.getId(activity,"id", "charge_ly4"));
	        chargeLayer5 = purchaseView.findViewById(ResourceUtil.getId(activity,"id", "charge_ly5"));

	        titleView = (TextView) purchaseView.findViewById(ResourceUtil.getId(activity,"id", "title"));
	        titleView.setText("虚拟币充值");
	        cancel.setOnClickListener(new RechargeRefreshListener(this));

	        // Old children were removed above, so the container holds only this screen.
	        container.addView(purchaseView);
		} else {
	        // No charge options? That's an error.
	        showNoChargeType();
	        new ErrorDialog(activity, "appchina_pay_no_charge_type", null).display();
	    }
    } // end showChargeTypes()

    /**
     * The value is read only when initAmountView next builds its layer, so it must be set before
     * that.
     */
    public final void setAmount(int amount) {
        String msg = "set " + amount;
        this.amount =  amount;
    }
    

    
    public abstract void setTipText(String value);

    /**
     * Called at the start of every showChargeTypes call.
     */
    public abstract void prepare();

    /**
     * Called when no charge types were loaded, just before the error dialog is shown.
     */
    public abstract void showNoChargeType();

} // ChargePanel
