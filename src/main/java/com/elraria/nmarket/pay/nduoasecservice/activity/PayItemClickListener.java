/*
 * Handles a tap on a payment option in PayActivity's list. It first works out the final price from
 * the chosen channel, the quantity and the option's discount. It then picks a payment path by the
 * option's account type and hands a request, built from PayActivity's userInfo and
 * selectedChannel, to the matching task or to PayRequestSender. It reads and writes PayActivity's
 * fields (finalPrice, reportValue, session, payPending) directly, so visibleItems, selectedChannel
 * and userInfo must be set before the list can be tapped.
 */
package com.elraria.nmarket.pay.nduoasecservice.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.elraria.nmarket.pay.nduoasecservice.payplugin.LiandongPayChannel;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.PayConfig;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay.AliPayParams;
import com.elraria.nmarket.pay.nduoasecservice.service.PayRequestSender;
import com.elraria.nmarket.pay.nduoasecservice.utils.ResourceUtil;
import com.elraria.nmarket.pay.model.PaymentOption;
import com.elraria.nmarket.pay.protocol.request.AlipayOrder;
import com.elraria.nmarket.pay.protocol.request.BankOrder;
import com.elraria.nmarket.pay.protocol.request.PriceOrder;
import com.elraria.nmarket.pay.protocol.request.TransIdRequest;

import java.util.Locale;

final class PayItemClickListener implements OnItemClickListener {
	/**
	 * The hosting activity; every task started below is given both this listener and this
	 * activity.
	 */
	final PayActivity activity;

	private PayItemClickListener(PayActivity activity) {
		super();
		this.activity = activity;
	}

	@SuppressWarnings("unused")
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position is used directly as an index into visibleItems, so the list must
		// show those items in the same order.
		PaymentOption option = (PaymentOption) activity.visibleItems.get(position);
		activity.refreshBalanceText();
		// regFeeTypes holds strings, so the fee type is turned into its decimal text before the
		// lookup.
		String feeCode = "" + activity.selectedChannel.getFeeType();
		boolean isRegFee = activity.regFeeTypes.contains(feeCode);
		// A guest who taps an option whose fee type is in regFeeTypes gets a confirm/cancel dialog
		// instead of a payment, and nothing below runs for that tap.
		if (!PayActivity.loggedIn && isRegFee) {
			new AlertDialog.Builder(activity).setTitle(
					ResourceUtil.getResId(activity, "string", "appchina_pay_client_title")).setMessage(
					ResourceUtil.getResId(activity, "string", "appchina_pay_nduobi_warn")).setPositiveButton(
					ResourceUtil.getResId(activity, "string", "appchina_pay_btn_sure"), new ConfirmClickListener(
							this)).setNegativeButton(
					ResourceUtil.getResId(activity, "string", "appchina_pay_btn_cancel"), new CancelDialogListener(
							this)).show();
			return;
		}
		int payType = option.getPayAccount();
		// Fee type 0 discounts whatever finalPrice already holds. Other fee types recompute from
		// the channel's unit price times quantity: price 500, quantity 2 and discount 80 give
		// 500*2*80/100 = 800.
		if (activity.selectedChannel.getFeeType() == 0) {
			activity.finalPrice = activity.finalPrice * option.getDiscount() / 100;
		} else {
			if (option != null) activity.finalPrice = activity.selectedChannel.getPrice() * activity.quantity * option.getDiscount()
					/ 100;
		}
		String logTxt = "a finalPrice = " + activity.finalPrice;
		// A result of zero or less is raised to 1, so every request below carries a positive
		// price.
		if (activity.finalPrice <= 0) activity.finalPrice = 1;
		// The account type is stored in reportValue and also selects the branch; a type with no
		// case below starts nothing.
		activity.reportValue = payType;
		switch (payType) {
		case 9: {
			BankOrder request = new BankOrder();
			// The order name is the goods name and description joined by a space, and
			// ChargeTask.fetchToken starts the flow.
			request.price = activity.finalPrice;
			request.name = activity.userInfo.getGoodsName() + " " + activity.userInfo.getGoodsDesc();
			String logTxt1 = "price: " + activity.finalPrice;
			request.chargeId = activity.selectedChannel.getFeeId();
			request.appId = activity.userInfo.getAppId();
			new ChargeTask(this, activity, request).fetchToken();
			break;
		}
		case 1: {
			AliPayParams params = new AliPayParams();
			params.subject = activity.userInfo.getGoodsName();
			params.body = activity.userInfo.getGoodsDesc();
			// finalPrice is in hundredths of the shown unit, and Locale.US forces a dot separator,
			// so 1234 becomes "12.34".
			params.price = String.format(Locale.US, "%2.2f", activity.finalPrice / 100.0);
			// extNo is appId and fee id joined with no separator.
			params.extNo = activity.userInfo.getAppId() + activity.selectedChannel.getFeeId();
			String logTxt1 = "ext " + params.extNo;
			new AlipayCallbackTask(this, activity, params).startPay();
			break;
		}
		case 8: {
			PriceOrder request = new PriceOrder();
			request.price = activity.finalPrice;
			String logTxt1 = "price: " + activity.finalPrice;
			request.chargeId = activity.selectedChannel.getFeeId();
			request.appId = activity.userInfo.getAppId();
			// This path opens an input page inside mainLayout2 instead of sending a request at
			// once.
			new PaymentUiTask(this, activity, activity.mainLayout2, request).showInputPage();
			break;
		}
		case 2: {
			AlipayOrder request = new AlipayOrder();
			// price and amount both carry the same discounted finalPrice.
			request.price = activity.finalPrice;
			request.amount = activity.finalPrice;
			request.chargeId = activity.selectedChannel.getFeeId();
			request.appId = activity.userInfo.getAppId();
			new PayGroupTask(this, activity, activity.mainLayout2, request).show();
			break;
		}
		case 4:
		case 5: {
			// Account types 4 and 5 share one path: the order goes out through
			// PayRequestSender.sendSmsOrder, and PayOrderTask gets the reply together with the
			// tapped option.
			TransIdRequest request = new TransIdRequest();
			request.chargeId = activity.selectedChannel.getFeeId();
			request.appId = activity.userInfo.getAppId();
			request.payType = option.getPayAccount();
			request.price = activity.finalPrice;
			PayRequestSender.getInstance(
					).sendSmsOrder(activity, request, new PayOrderTask(this, activity, ResourceUtil.getResId(
							activity, "string", "appchina_pay_huajian_getting_trans_id"), option));
			break;
		}
		case 3: {
			String mhtOrderNo;
			LiandongPayChannel channel;
			// The channel is chosen by price; if none comes back, the branch is skipped and the
			// tap starts no payment.
			channel = PayConfig.getInstance(activity).getLiandongPay(activity.finalPrice);
			if (channel != null) {
				// The order number is the channel name, '#', then appId followed by chargeId.
				mhtOrderNo = channel.name + "#" + activity.userInfo.getAppId() + activity.selectedChannel.getFeeId();
				new LiandongPayTask(this, activity, channel, mhtOrderNo).showSendTip();
			}
			break;
		}
		case 11: {
			// The customer number comes from PayConfig, and the goods name and description joined
			// by a space go along with appId, fee id and price.
			String customerNumber =  PayConfig.getInstance(activity).getYeepayCustomerNumber();
			String customerName = activity.userInfo.getGoodsName() + " " + activity.userInfo.getGoodsDesc();
			new ChargePluginTask(this, activity, customerNumber, activity.userInfo.getAppId(), activity.selectedChannel.getFeeId(),
					customerName, activity.finalPrice).startPayment();
			break;
		}

		case 12: {
			String username = activity.userInfo.getGoodsName() + " " + activity.userInfo.getGoodsDesc();
			new AlternatePayTask(this, activity, username, activity.userInfo.getAppId(), activity.selectedChannel.getFeeId(),
					activity.finalPrice).pay();
			break;
		}
		case 7:
			// Only a logged-in user whose balance is zero or less, or below finalPrice, is sent to
			// top-up.
			if (PayActivity.loggedIn && (activity.balance <= 0 || activity.finalPrice > activity.balance)) {
				Toast.makeText(activity, ResourceUtil.getResId(activity, "string", "appchina_pay_pay_not_enough"), 0)
						.show();
				// Shortfall in shown units: finalPrice 1500 and balance 1000 give 5.0. The tip
				// text says this payment still needs that many yuan and asks for a top-up method.
				double needRMB = (activity.finalPrice - activity.balance) / 100.0;
				String tipMsg = "本次支付还需要" + needRMB + "元，请选择充值方式:";
				// The task is kept in activity.session, and payPending is set before the charge
				// types appear; the amount is the raw shortfall (500 in the example).
				activity.session = new CardInputTask(this, activity, activity.mainLayout2, tipMsg);

				activity.payPending = true;
				activity.session.setAmount(activity.finalPrice - activity.balance);
				activity.session.showChargeTypes();
			} else if (!PayActivity.loggedIn) {
				PayActivity.showNduobiWarn(activity);
			} else {
				PayActivity.showNduobiPayDialog(activity);
			}
			break;
		}
	}

	/**
	 * The byte argument is ignored; this package-private constructor lets other classes reach the
	 * private one.
	 */
	PayItemClickListener(PayActivity a, byte b) {
		this(a);
	}
}
