package com.elraria.nmarket.pay.transinfo;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @package com.elraria.nmarket.pay.transinfo
 * @description information for one charge transaction
 */
public final class TransInfo extends BaseTransInfo {
	public String waresId;
	public String transSeq;
	public String appUseSeq;
	
	/**
	 * Transaction begin time, format: yyyy-MM-dd HH:mm:ss
	 */
	public String begTime;
	
	/**
	 * Transaction elapsed time, in seconds
	 */
	public String transTime;
	
	public String result;
	public String cltVersion;
	public String cltType;
	
	/**
	 * local auth flag.<br>
	 * This attribute is -1 when do not need this field.
	 */
	public int localAuth = -1;
	
	/**
	 * type of the auth.<br>
	 * This attribute is -1 when do not need this field.
	 */
	public int authType = -1;
	public String transId;
	public String imsi;
	public String netType;
	public int chargePoint;
	
	/**
	 * total money of the charge.<br>
	 * This attribute is -1 when do not need this field.
	 */
	public int money = -1;
	public String channelId;
	
	/**
	 * Charge Type
	 */
	public int payType;
	
	/**
	 * Fee Provider type
	 */
	public int feeType;
	
	public final JSONObject toJson() throws JSONException {
		JSONObject object = new JSONObject();
		object.put("msgtype", msgType);
		if (!TextUtils.isEmpty(terminalId)) {
			object.put("terminalid", terminalId);
		}
		if (!TextUtils.isEmpty(waresId)) {
			object.put("waresid", waresId);
		}
		if (!TextUtils.isEmpty(transSeq)) {
			object.put("transseq", transSeq);
		}
		if (!TextUtils.isEmpty(appUseSeq)) {
			object.put("appuseseq", appUseSeq);
		}
		if (!TextUtils.isEmpty(begTime)) {
			object.put("begtime", begTime);
		}
		if (!TextUtils.isEmpty(transTime)) {
			object.put("transtime", transTime);
		}
		if (!TextUtils.isEmpty(result)) {
			object.put("result", result);
		}
		if (!TextUtils.isEmpty(cltVersion)) {
			object.put("cltversion", cltVersion);
		}
		if (!TextUtils.isEmpty(cltType)) {
			object.put("clttype", cltType);
		}
		if (authType >= 0) {
			object.put("authtype", authType);
		}
		if (!TextUtils.isEmpty(transId)) {
			object.put("transid", transId);
		}
		if (!TextUtils.isEmpty(imsi)) {
			object.put("imsi", imsi);
		}
		if (!TextUtils.isEmpty(netType)) {
			object.put("nettype", netType);
		}
		if (money >= 0) {
			object.put("money", money);
		}
		if (!TextUtils.isEmpty(channelId)) {
			object.put("channelid", channelId);
		}
		if (chargePoint > 0) {
			object.put("chargepoint", chargePoint);
		}
		if (localAuth >= 0) {
			object.put("localauth", localAuth);
		}
		if (payType > 0) {
			object.put("paytype", payType);
		}
		if (feeType > 0) {
			object.put("feetype", feeType);
		}
		return object;
	}
}
