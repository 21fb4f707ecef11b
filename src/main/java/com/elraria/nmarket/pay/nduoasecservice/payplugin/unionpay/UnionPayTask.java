/*
 * Holds one UnionPay order's details and, through pay, sends an order request whose response is
 * handled by UnionPayCallback. The constructor records the amount on the activity straight away,
 * before any request is sent.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.unionpay;

import com.elraria.nmarket.pay.protocol.request.UnionPayOrderRequest;
import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.service.PayRequestSender;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;

public abstract class UnionPayTask {
	private String orderInfo;
	private String content;
	/**
	 * This field is package-private so UnionPayCallback can choose the request code from it; null
	 * means no suffix.
	 */
	String contentSuffix;
	private int amount;
	PayActivity activity;
	
	public UnionPayTask(final PayActivity activity, final String orderInfo, final String content, final String contentSuffix, final int amount) {
		this.activity = activity;
		this.orderInfo = orderInfo;
		this.content = content;
		this.contentSuffix = contentSuffix;
		this.amount = amount;
		this.activity.chargeAmount = amount;
	}

	public final void pay() {
		final UnionPayOrderRequest orderRequest = new UnionPayOrderRequest();
		// A null suffix sends content unchanged; otherwise the two are joined, so "abc" and "-1"
		// give "abc-1".
		if (this.contentSuffix == null) {
			orderRequest.content = this.content;
		} else {
			orderRequest.content = this.content + this.contentSuffix;
		}
		orderRequest.amount = this.amount;
		orderRequest.orderInfo = this.orderInfo;
		// The callback gets a reference back to this task and the progress message resource for
		// this request.
		PayRequestSender.getInstance().sendUnionPayOrder(this.activity, orderRequest,
				new UnionPayCallback(this, this.activity, ResourceUtil.getResourceId(this.activity, "string", "appchina_pay_yinlian_geting")));
	}
}
