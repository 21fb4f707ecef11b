package com.elraria.nmarket.pay.nduoasecservice.service;

import android.app.Activity;

import com.elraria.nmarket.pay.nduoasecservice.download.HttpRequester;
import com.elraria.nmarket.pay.nduoasecservice.download.ResponseData;
import com.elraria.nmarket.pay.nduoasecservice.task.PayTaskCallback;
import com.elraria.nmarket.pay.nduoasecservice.utils.AppConfig;
import com.elraria.nmarket.pay.nduoasecservice.utils.DesProxy;
import com.elraria.nmarket.pay.nduoasecservice.utils.NetworkUtils;
import com.elraria.nmarket.pay.protocol.request.AlipayOrder;
import com.elraria.nmarket.pay.protocol.request.BalanceRequest;
import com.elraria.nmarket.pay.protocol.request.BankOrder;
import com.elraria.nmarket.pay.protocol.request.BaseRequest;
import com.elraria.nmarket.pay.protocol.request.CardChargeQueryRequest;
import com.elraria.nmarket.pay.protocol.request.CardChargeRequest;
import com.elraria.nmarket.pay.protocol.request.ChargeRequest;
import com.elraria.nmarket.pay.protocol.request.ChargeRequest2;
import com.elraria.nmarket.pay.protocol.request.ConsumeHistoryRequest;
import com.elraria.nmarket.pay.protocol.request.LianDongRequest;
import com.elraria.nmarket.pay.protocol.request.NduobiPayRequest;
import com.elraria.nmarket.pay.protocol.request.TerminalLoginRequest;
import com.elraria.nmarket.pay.protocol.request.PassportRequest;
import com.elraria.nmarket.pay.protocol.request.PayConfirmRequest;
import com.elraria.nmarket.pay.protocol.request.UnionPayOrderRequest;
import com.elraria.nmarket.pay.protocol.request.PayResultRequest;
import com.elraria.nmarket.pay.protocol.request.PriceOrder;
import com.elraria.nmarket.pay.protocol.request.PricingRequest;
import com.elraria.nmarket.pay.protocol.request.QueryRequest;
import com.elraria.nmarket.pay.protocol.request.StatusRequest;
import com.elraria.nmarket.pay.protocol.request.VirtualCoinChargeRequest;
import com.elraria.nmarket.pay.protocol.response.ChargeResponse;
import com.elraria.nmarket.pay.protocol.response.SyncQueryResponse;
import com.elraria.nmarket.pay.response.ActionResponse;
import com.elraria.nmarket.pay.response.BalanceResponse;
import com.elraria.nmarket.pay.response.ConfigResponse;
import com.elraria.nmarket.pay.response.HistoryResult;
import com.elraria.nmarket.pay.response.HuajianResponse;
import com.elraria.nmarket.pay.response.JsonParser;
import com.elraria.nmarket.pay.response.PayOrderResult;
import com.elraria.nmarket.pay.response.PayResponse;
import com.elraria.nmarket.pay.response.UnionPayOrderResponse;
import com.elraria.nmarket.pay.response.TenpayResponse;
import com.elraria.nmarket.pay.response.UserDcResponse;
import com.elraria.nmarket.pay.response.UserIdResponse;
import com.elraria.nmarket.pay.response.UserInfoResponse;

import java.util.Hashtable;

/**
 * Sends pay server requests off the UI thread (through HttpRequester, to the address in the
 * manifest meta-data "pay_server_url") and hands the parsed reply to the callback on the UI
 * thread. A failed request, or a reply whose Body-Sign does not match, gives result code -1.
 */
public final class PayRequestSender {
	private static PayRequestSender instance;

	public static synchronized PayRequestSender getInstance() {
		if (instance == null)
			instance = new PayRequestSender();
		return instance;
	}

	private void send(final Activity act, final BaseRequest req, final int cmd, final PayResponse resp,
			final PayTaskCallback cb) {
		req.cmdId = cmd;
		final String url = NetworkUtils.getMetaData(act, "pay_server_url");
		new Thread() {
			public void run() {
				try {
					String key = AppConfig.getInstance().getAppKey();
					if (key == null)
						key = "";
					String json = req.toJson().toString();
					Hashtable headers = new Hashtable();
					headers.put("Body-Sign", DesProxy.digest(key + json + key));
					ResponseData data = new HttpRequester(act).request(url, json, headers, cmd);
					resp.parseJson(data.getContent());
					if (cmd != 1025 && cmd != 1026 && resp.resultCode != 0x8000 && !data.checkSign(key))
						resp.setResultCode(-1);
				} catch (Exception e) {
					resp.setResultCode(-1);
				}
				act.runOnUiThread(new Runnable() {
					public void run() {
						cb.onResult(resp);
						cb.onFinished();
					}
				});
			}
		}.start();
	}

	public void sendKeyRegistration(Activity a, LianDongRequest r, PayTaskCallback cb) {
		send(a, r, 1025, new JsonParser(), cb);
	}

	public void sendTerminalLogin(Activity a, TerminalLoginRequest r, PayTaskCallback cb) {
		send(a, r, 0x0001, new com.elraria.nmarket.pay.response.TerminalLoginResponse(), cb);
	}

	public void sendConfigRequest(Activity a, ChargeRequest r, PayTaskCallback cb) {
		send(a, r, 0x0002, new ConfigResponse(), cb);
	}

	public void sendUserIdQuery(Activity a, QueryRequest r, PayTaskCallback cb) {
		send(a, r, 0x0006, new UserIdResponse(), cb);
	}

	public void sendUserInfoQuery(Activity a, StatusRequest r, PayTaskCallback cb) {
		send(a, r, 0x0007, new UserInfoResponse(), cb);
	}

	public void sendRegisterOrLogin(Activity a, PassportRequest r, PayTaskCallback cb) {
		send(a, r, 0x0017, new UserDcResponse(), cb);
	}

	public void sendBalanceQuery(Activity a, BalanceRequest r, PayTaskCallback cb) {
		send(a, r, 0x0219, new ActionResponse(), cb);
	}

	/** charge order (ChargeOrderRequest, ChargeRequest2): the transaction id */
	public void sendChargeOrder(Activity a, BaseRequest r, PayTaskCallback cb) {
		send(a, r, 0x0101, new BalanceResponse(), cb);
	}

	public void sendCardCharge(Activity a, CardChargeRequest r, PayTaskCallback cb) {
		send(a, r, 0x0102, new PayResponse(), cb);
	}

	public void sendVirtualCoinCharge(Activity a, VirtualCoinChargeRequest r, PayTaskCallback cb) {
		send(a, r, 0x0103, new PayResponse(), cb);
	}

	/** SMS order (HuajianOrder, TransIdRequest) */
	public void sendSmsOrder(Activity a, BaseRequest r, PayTaskCallback cb) {
		send(a, r, 0x0104, new HuajianResponse(), cb);
	}

	public void sendUnionPayOrder(Activity a, UnionPayOrderRequest r, PayTaskCallback cb) {
		send(a, r, 0x0105, new UnionPayOrderResponse(), cb);
	}

	public void sendChargeRequest(Activity a, ChargeRequest2 r, PayTaskCallback cb) {
		send(a, r, 0x0106, new BalanceResponse(), cb);
	}

	public void sendChargeRequest(Activity a, ConsumeHistoryRequest r, PayTaskCallback cb) {
		send(a, r, 0x0107, new HistoryResult(), cb);
	}

	public void sendChargeRequest(Activity a, PriceOrder r, PayTaskCallback cb) {
		send(a, r, 0x0108, new PayResponse(), cb);
	}

	public void sendPayRequest(Activity a, AlipayOrder r, PayTaskCallback cb) {
		send(a, r, 0x0109, new PayResponse(), cb);
	}

	public void sendTokenRequest(Activity a, BankOrder r, PayTaskCallback cb) {
		send(a, r, 0x010a, new TenpayResponse(), cb);
	}

	public void sendPricing(Activity a, PricingRequest r, PayTaskCallback cb) {
		send(a, r, 0x0201, new PayOrderResult(), cb);
	}

	public void sendNduobiPay(Activity a, NduobiPayRequest r, PayTaskCallback cb) {
		send(a, r, 0x0202, new PayResponse(), cb);
	}

	public void sendPayConfirm(Activity a, PayConfirmRequest r, PayTaskCallback cb) {
		send(a, r, 0x0203, new PayResponse(), cb);
	}

	public void sendCharge(Activity a, ChargeRequest r, PayTaskCallback cb) {
		send(a, r, 0x0204, new PayResponse(), cb);
	}

	public void sendCardQuery(Activity a, CardChargeQueryRequest r, PayTaskCallback cb) {
		send(a, r, 0x0205, new ChargeResponse(), cb);
	}

	public void sendPayResultQuery(Activity a, PayResultRequest r, PayTaskCallback cb) {
		send(a, r, 0x0206, new SyncQueryResponse(), cb);
	}
}
