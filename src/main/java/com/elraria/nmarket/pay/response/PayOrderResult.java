package com.elraria.nmarket.pay.response;

import com.elraria.nmarket.pay.model.FeeInfo;
import com.elraria.nmarket.pay.model.PaymentOption;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to the pricing request: user, content provider, goods, fees and pay channels.
 */
public final class PayOrderResult extends PayResponse {
	public String orderId;
	public int queryFlag;
	public String chargeName;
	public String chargeNote;
	private ArrayList payItems = new ArrayList();
	private List feeList = new ArrayList();

	@Override
	public void parseJson(String json) throws JSONException {
		super.parseJson(json);
		if (resultCode != 0 || body == null)
			return;
		orderId = str("OrderID");
		queryFlag = body.optInt("QueryFlag");
		chargeName = getGoodsName();
		chargeNote = getGoodsDesc();
		JSONArray a = body.optJSONArray("FeeList");
		for (int i = 0; a != null && i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			FeeInfo f = new FeeInfo();
			f.feeId = o.optString("FeeID");
			f.feeTip = o.optString("FeeTip");
			f.feeType = o.optInt("FeeType");
			f.price = o.optInt("Price");
			f.count = o.optInt("Count");
			f.unit = o.optInt("Unit");
			feeList.add(f);
		}
		a = body.optJSONArray("PayList");
		for (int i = 0; a != null && i < a.length(); i++) {
			JSONObject o = a.getJSONObject(i);
			PaymentOption p = new PaymentOption();
			p.payAccount = o.optInt("PayAccount");
			p.payAccountDesc = o.optString("PayAccountDesc");
			p.amount = o.optInt("Amount");
			p.discount = o.optInt("Discount", 100);
			payItems.add(p);
		}
	}

	public String getUserName() { return str("UserName"); }
	public String getUserId() { return str("UserID"); }
	public String getSessionKey() { return str("SessionKey"); }
	public String getAppId() { return str("AppID"); }
	public String getGoodsName() { return str("GoodsName"); }
	public String getGoodsDesc() { return str("GoodsDesc"); }
	public String getCpName() { return str("CPName"); }
	public String getContent() { return str("Content"); }
	public String getPayName() { return str("PayName"); }
	public String getTipMessage() { return str("TipMessage"); }
	public String getAppRespKey() { return str("AppRespKey"); }
	public String getAppModKey() { return str("AppModKey"); }
	public String getPricingDate() { return str("PricingDate"); }
	public String getHubTipsText() { return str("HubTips"); }
	public String getCpPhone() { return str("CPPhone"); }
	public String getCpEmail() { return str("CPEmail"); }
	public String getCpTime() { return str("CPTime"); }
	public int getPayStatus() { return body == null ? 0 : body.optInt("PayStatus"); }
	public int getAvailableTimes() { return body == null ? 0 : body.optInt("AvailableTimes"); }

	public List getFeeList() {
		return feeList;
	}

	public ArrayList getPayItems() {
		return payItems;
	}

	public void setPayItems(ArrayList items) {
		payItems = items;
	}
}
