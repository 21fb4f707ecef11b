/*
 * Builds the card payment input screen inside a host container and holds the state that the
 * listeners in this package read and write. showInputPage inflates the layout, fills the price
 * texts from the order, and fills the card-type spinner from entries stored in preferences. If
 * there are no stored entries, it shows a toast and calls onCancel instead of adding the page. The
 * selection, the entered card data and the derived denomination live in package-private fields, so
 * the spinner, submit and confirm listeners share one set of values. Subclasses supply clearState
 * and onCancel, and onPageShown is an empty hook called after a successful payment.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.card;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.elraria.nmarket.pay.protocol.request.PriceOrder;
import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.utils.NumberFormatUtils;
import com.elraria.nmarket.pay.nduoasecservice.utils.PrefsStore;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

import java.util.ArrayList;

public abstract class CardPayPage {

	private TextView denominationText, tipText, denominationWarnText, warnText;
	EditText cardIdInput, cardPasswordInput;
	private Button submitButton, cancelButton;
	private Spinner cardTypeSpinner;
	
	PayActivity activity;
	PriceOrder  order;
	private ViewGroup container;
	private PrefsStore preferences;
	
	/**
	 * Set by CardSpinnerListener from the spinner position; read when the confirmation dialog is
	 * built and when the order is sent.
	 */
	String selectedCardId;
	String selectedCardType;
	
	/**
	 * Set by SubmitClickListener only after both inputs pass its empty checks; denomination holds
	 * the price divided by 100 as a decimal string, e.g. price 1000 gives "10".
	 */
	String      cardId;
	String      cardPassword;
	String      denomination;
	
	public abstract void clearState();
	public abstract void onCancel();
	public void onPageShown(){}
	
	/**
	 * Only stores references and opens the preference store; no views exist until showInputPage
	 * runs.
	 */
	public CardPayPage(PayActivity activity, ViewGroup container, PriceOrder order) {
		this.activity = activity;
		this.container = container;
		this.order = order;
		
		this.preferences = new PrefsStore(this.activity);
	}
	
	/**
	 * Each call starts with clearState and empties the container, so showing the page again
	 * replaces the earlier views instead of stacking them.
	 */
	public final void showInputPage(){
		clearState();
		
		container.removeAllViews();
		View view = activity.getLayoutInflater().inflate(
				ResourceUtil.getIdentifier(activity, "layout", "appchina_pay_dianka_chargerinput"), null);
		tipText = (TextView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "tip"));
		warnText = (TextView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "warn_text"));
		denominationWarnText = (TextView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "denowran"));

		cardTypeSpinner = (Spinner) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "Spinner"));
		
		denominationText = (TextView) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "denomination"));
		cardIdInput = (EditText) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "cardid"));
		cardPasswordInput = (EditText) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "cardpsd"));
		submitButton = (Button) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "submit"));
		cancelButton = (Button) view.findViewById(ResourceUtil.getIdentifier(activity, "id", "cancel"));

		String  orderPriceStr     = NumberFormatUtils.formatPrice( order.price, "元");
		String  tipContent        = activity.getString(ResourceUtil.getIdentifier(activity, "string", "appchina_pay_paytip2"),orderPriceStr);
		tipText.setText(tipContent);
		denominationText.setText(NumberFormatUtils.formatPrice(order.price, "元"));
		
		denominationWarnText.setText(
				ResourceUtil.getIdentifier(activity, "string", "appchina_pay_card_wrantip"));
		
		cardIdInput.setHint("1~32数字或字母");
		cardPasswordInput.setHint("1~32数字或字母"); 

		warnText.setText(ResourceUtil.getIdentifier(activity, "string", "appchina_pay_card_tip"));

		final ArrayList<String> dianKaList = new ArrayList<String>();
		final ArrayList<String> dianKaNameList = new ArrayList<String>();
		// The number of stored card types comes from the "dianka_num" preference, which defaults
		// to "0"; a non-numeric value makes parseInt throw.
		final int dianKaNums = Integer.parseInt(preferences.getString("dianka_num","0"));
		dianKaList.clear();
		dianKaNameList.clear();
		
		if (dianKaNums > 0) {
			// Each stored entry has the form "id#name".
			for (int j = 0; j < dianKaNums; j ++) {
				String effectiveDianka = preferences.getString("dianka_" + j);
				// Empty entries are skipped in both lists together, so the lists stay aligned with
				// each other but may hold fewer items than dianKaNums.
				if (!TextUtils.isEmpty(effectiveDianka)) {
					String payId = effectiveDianka.split("#")[0];
					String payName = effectiveDianka.split("#")[1];
					dianKaList.add(payId);
					dianKaNameList.add(payName);
				}
			}
			
			// The adapter shows the names while the listener maps the same position back into
			// dianKaList, so both lists must be filled in the same order.
			ArrayAdapter<String> cardTypeAdapter = new ArrayAdapter<String>(activity, 
					ResourceUtil.getIdentifier(activity, "layout", "appchina_pay_spinner_selected_view"), dianKaNameList);
			cardTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			cardTypeSpinner.setAdapter(cardTypeAdapter);
			cardTypeSpinner.setOnItemSelectedListener(new CardSpinnerListener(this, dianKaList, dianKaNameList));
		} else{
			// With no stored card types the view is never added to the container and no button
			// listeners are attached; control goes straight to onCancel.
			Toast.makeText(activity, "暂不支持游戏卡", Toast.LENGTH_SHORT).show();
			onCancel();
			return;
		}
		
		// The view is added last, after the spinner and both button listeners are set up.
		submitButton.setOnClickListener(new SubmitClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
		container.addView(view);
	}

}
