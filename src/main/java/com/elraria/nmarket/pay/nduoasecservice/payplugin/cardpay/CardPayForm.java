/*
 * Builds and runs a card payment form inside a host container for one order. show() inflates the
 * input layout into the container, fills a card type spinner from the methods PayConfig offers for
 * the order amount, and attaches the spinner, submit and cancel listeners. Those listeners share
 * the package-private fields: the spinner listener writes the card type and the length and pattern
 * limits, and the submit listener reads them with the two inputs before sending the order.
 * Subclasses decide what reset, dismiss and a successful payment do.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.cardpay;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfig;
import com.elraria.nmarket.pay.nduoasecservice.utils.NumberFormatUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;
import com.elraria.nmarket.pay.protocol.request.AlipayOrder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class CardPayForm
{
  PayActivity activity;
  private ViewGroup container;
  AlipayOrder payOrder;
  private TextView warnText;
  private Spinner cardTypeSpinner;
  EditText cardNoInput;
  EditText cardPwdInput;
  private Button submitButton;
  private Button cancelButton;
  /**
   * Maps card type code to display name and is fetched once in the constructor for the order
   * amount. show() turns it into the two parallel lists below.
   */
  private Map cardTypeMap;
  private ArrayList cardTypeNames;
  /**
   * Kept in the same order as cardTypeNames, so a spinner position indexes both lists.
   * CardTypeSelectedListener relies on this to map a selection back to a code.
   */
  ArrayList cardTypeCodes;
  /**
   * Set only by CardTypeSelectedListener when a type is selected. Until then the patterns are null
   * and the length limits are 0.
   */
  String cardNoPattern;
  String cardPwdPattern;
  int cardNoMinLength;
  int cardNoMaxLength;
  int cardPwdMinLength;
  int cardPwdMaxLength;

  public CardPayForm(PayActivity activity, ViewGroup container, AlipayOrder payOrder)
  {
    this.cardTypeNames = new ArrayList();
    this.cardTypeCodes = new ArrayList();
    this.activity = activity;
    this.container = container;
    this.payOrder = payOrder;
    this.cardTypeMap = PayConfig.getInstance(this.activity).getShenzhoufuMethods(payOrder.amount);
  }

  // Shows an input error toast naming the field when the text does not match the pattern.
  boolean checkInput(String pattern, String text, String raw)
  {
    // The patterns set by CardTypeSelectedListener are anchored with ^ and $, so find() succeeds
    // only when the whole text matches; for example, "12 34" fails "^[0-9]+$".
    Pattern regex = Pattern.compile(pattern);
    Matcher matcher = regex.matcher(text);
    boolean result = matcher.find();

    if (!result) {
      // The field label passed in raw fills the error string's format argument.
      String tip = this.activity.getString(ResourceUtil.getIdentifier(this.activity, "string", "appchina_pay_card_input_error"), new Object[] { raw });

      Toast.makeText(this.activity, tip, Toast.LENGTH_SHORT).show();
    }

    return result;
  }

  public abstract void onPaySuccess();

  public abstract void reset();

  public abstract void dismiss();

  public final void show()
  {
    // reset() runs before the views are rebuilt, so a subclass can clear its state before the form
    // appears again.
    reset();
    this.container.removeAllViews();

    View view = this.activity.getLayoutInflater().inflate(ResourceUtil.getIdentifier(this.activity, "layout", "appchina_pay_szf_chargerinput"), null);

    this.warnText = ((TextView)view.findViewById(ResourceUtil.getIdentifier(this.activity, "id", "warn_text")));

    this.cardTypeSpinner = ((Spinner)view.findViewById(ResourceUtil.getIdentifier(this.activity, "id", "szf_card_type")));

    this.cardNoInput = ((EditText)view.findViewById(ResourceUtil.getIdentifier(this.activity, "id", "szf_card_no")));

    this.cardPwdInput = ((EditText)view.findViewById(ResourceUtil.getIdentifier(this.activity, "id", "szf_card_psd")));

    this.submitButton = ((Button)view.findViewById(ResourceUtil.getIdentifier(this.activity, "id", "submit")));

    this.cancelButton = ((Button)view.findViewById(ResourceUtil.getIdentifier(this.activity, "id", "cancel")));

    // Codes and names are appended in the map's iteration order, so index i of each list refers to
    // the same entry.
    Iterator iterator = this.cardTypeMap.keySet().iterator();
    while (iterator.hasNext()) {
      Integer key = (Integer)iterator.next();

      this.cardTypeCodes.add(key);
      this.cardTypeNames.add(this.cardTypeMap.get(key));
    }

    ArrayAdapter adapter = new ArrayAdapter(this.activity, ResourceUtil.getIdentifier(this.activity, "layout", "appchina_pay_pay_spinner_selected_view"), this.cardTypeNames);

    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    this.cardTypeSpinner.setAdapter(adapter);
    this.cardTypeSpinner.setOnItemSelectedListener(new CardTypeSelectedListener(this));

    // The order amount, formatted with the currency unit, is passed for both format arguments of
    // the tip string.
    this.warnText.setText(this.activity.getString(ResourceUtil.getIdentifier(this.activity, "string", "appchina_pay_paytip"), new Object[] { NumberFormatUtils.formatWithUnit(this.payOrder.amount, "元"), NumberFormatUtils.formatWithUnit(this.payOrder.amount, "元") }));

    this.submitButton.setOnClickListener(new SubmitClickListener(this));

    this.cancelButton.setOnClickListener(new CancelClickListener(this));

    // The view goes into the container only after every listener is attached.
    this.container.addView(view);
  }
}
