/*
 * Prepares a signed payment request and launches an external payment activity for it. The
 * constructor derives every request field: the request id with an optional tag appended, the
 * amount as a two-decimal string from cents, a millisecond timestamp, and the package name as the
 * app id. It also computes an HMAC over a dollar-separated payload, keyed by a customer key from
 * PayConfig. startPayment passes those fields as intent extras to GuiderActivity and picks the
 * request code by whether a tag is set.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.yeepay;

import android.content.Intent;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfig;
import com.calmeto.android.common.crypto.MD5;
import com.calmeto.android.biz.plugin.activity.GuiderActivity;
import com.calmeto.android.plugin.fastpay.template.FastPaySingleActivity;

import java.util.Locale;

public abstract class PaymentLauncher {

	private String             extraTag        = null;
	private PayActivity        activity        = null;
	
	private String             requestId       = null;
	private String             amount          = null;
	private String             productName     = null;
	private String             time            = null;
	private String             productDesc     = null;
	private String             appId           = null;
	private String             customerKey     = null;
	private String             hmac            = null;
	private String             customerNumber  = null;
	
	public PaymentLauncher(PayActivity activity, String merchantId, String requestId, String extraTag, String productName, int cent) {
		this.activity = activity;
		this.customerNumber = merchantId;
		this.extraTag = extraTag;
		
		// A null tag keeps the request id as given; otherwise the tag is appended directly, e.g.
		// id "A1" with tag "x" becomes "A1x".
		if(this.extraTag == null){
			this.requestId = requestId;
		} else {
			this.requestId = requestId + this.extraTag;
		}
		// Locale.US fixes the decimal point regardless of device locale: 1999 cents gives "19.99",
		// and 5 gives "0.05".
		this.amount = String.format(Locale.US, "%.2f", cent / 100.0);
		this.productName = productName;
		// The timestamp is taken once here, so the signed payload and the time extra carry the
		// same value.
		this.time = "" + System.currentTimeMillis();
		
		this.productDesc = productName;
		this.appId = activity.getPackageName();
		this.customerKey  = PayConfig.getInstance(activity).getYeepayCustomerKey();
		
		// Signed payload: customerNumber$requestId$amount$productName$time
		StringBuilder builder = new StringBuilder();
		builder.append(this.customerNumber).append("$");
		builder.append(this.requestId).append("$");
		builder.append(this.amount).append("$");
		builder.append(this.productName).append("$");
		builder.append(this.time);
		String hmac = builder.toString();
		
		// The signature covers only these five fields; productDesc and appId are sent alongside it
		// without being signed.
		this.hmac = MD5.getInstance().hmacSign(hmac, this.customerKey);
		String customerNumberInfo = ("customerNumber = " + this.customerNumber);
		String requestIdInfo = ("requestId = " + this.requestId);
		String amountInfo = ("amount = " + this.amount);
		String productNameInfo = ("productName = " + this.productName);
		String timeInfo = ("time = " + this.time);
		String productDescInfo = ("productDesc = " + this.productDesc);
		String appIdInfo = ("appId = " + this.appId);
		String customerKeyInfo = ("customerKey = " + this.customerKey);
		String hmacInfo = ("hmac = " + this.hmac);
	}
	public final void startPayment() {
		Intent intent = new Intent(activity, GuiderActivity.class);
		intent.putExtra("customerNumber", customerNumber);
		intent.putExtra("requestId", requestId);
		
		intent.putExtra("amount", amount);
		intent.putExtra("productName", productName);
		intent.putExtra("time", time);
		intent.putExtra("productDesc", productDesc);
		intent.putExtra("appId", appId);

		intent.putExtra("bizType", " bankCardPaymentPlugin");
		intent.putExtra("start activitiy", FastPaySingleActivity.class);
		intent.putExtra("hmac", hmac);
		
		// A tagged request id is reported back under its own request code.
		if(this.extraTag == null){
			// The result reaches the host activity's onActivityResult with request code 999 here
			// or 899 in the branch below.
			activity.startActivityForResult(intent,999);
		}else{
			activity.startActivityForResult(intent, 899);
		}
		
	}

}
