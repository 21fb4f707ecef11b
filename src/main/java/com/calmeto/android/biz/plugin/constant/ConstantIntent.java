/*
 * String constants used as keys and flag values when passing data between screens through Intent
 * extras, plus two file names at the end. The class holds no logic and no state; each member is a
 * public static final String, so callers read it as a compile-time constant. A sender and receiver
 * match only if they use the exact same string, so changing a value here means both sides must
 * move together. As shown, no two constants share a value.
 */
package com.calmeto.android.biz.plugin.constant;

/**
 * 
 * 用于Intent传值时的key常量类
 * 
 */
public class ConstantIntent {

	/**
	 * The value is matched character for character, including its spaces and spelling, so it must
	 * stay exactly as written for existing readers of this key.
	 */
	public static final String INTENT_START_ACTIVITY = "start activitiy";
	public static final String INTENT_NOBIND_CARD_PAY = "no bindcard pay";
	public static final String INTENT_BINDED_CARD_PAY = "binded card pay";
	// 普通支付
	public static final String INTENT_MEMBER_PAY = "member pay";
	public static final String INTENT_REQUEST_DATA = "request data";
	public static final String INTENT_FASTPAY_DATA = "fastPayData";
	// 普通充值
	public static final String INTENT_MEMBER_RECHARGE_PAY_TYPE = "rechargePayType";
	public static final String INTENT_MEMBER_RECHARGE_AMOUNT = "memberRechargeAmount";
	public static final String INTENT_MEMBER_RECHARGE_IS_FASTPAY = "memberRechargeIsFastPay";
	// 给SDK的接口
	public static final String INTENT_CUSTOMER_NUMBER = "customerNumber";
	/**
	 * The keys from here down to the time key are grouped under the SDK-interface comment above
	 * and use mixed styles, camelCase and snake_case, each of which must be kept as is.
	 */
	public static final String INTENT_PRODUCT_NAME = "productName";
	public static final String INTENT_PRODUCT_DESC = "productDesc";
	public static final String INTENT_CHANNEL = "channel";
	public static final String INTENT_CP_NUMBER = "cp_number";
	public static final String INTENT_YEEPAY_ACCOUNTS = "yeepay_accounts";
	/**
	 * The two password keys have different values ("needPwd" and "isNeedPwd"), so they name
	 * separate extras and are not interchangeable.
	 */
	public static final String INTENT_NEED_PWD = "needPwd";
	public static final String INTENT_IS_NEED_PWD = "isNeedPwd";
	public static final String INTENT_YEEPAY_ACCOUNT = "yeepay_account";
	public static final String INTENT_TIME = "time";
	
	public static final String INTENT_APP_ID = "appId";
	public static final String INTENT_AMOUNT = "amount";
	
	public static final String INTENT_DAY_SUM = "daySum";

	/**
	 * These two strings read like flag values rather than key names, and the second one contains
	 * an apostrophe.
	 */
	public static final String INTENT_CAN_GET_IMSI = "can get";
	public static final String INTENT_CANNOT_GET_IMSI = "can't get";

	// 跳转界面的页面
	public static final String INTENT_FROM_GUIDER = "GuiderActivity";
	/**
	 * Like the other INTENT_FROM_* constants, this holds a screen-style name as a value, not a key
	 * name.
	 */
	public static final String INTENT_FROM_NONBANKCARDPAY = "NonBankCardPayActivity";
	public static final String INTENT_FROM_AUTH = "AuthActivity";
	
	// 绑卡结果
	public static final String INTENT_BINDCARD_RESULT = "bindCardResult";
	/**
	 * The result key is separate from its two outcome values just below, so one extra can carry
	 * either outcome.
	 */
	public static final String INTENT_BINDCARD_SUCCESS = "bindSuccess";
	public static final String INTENT_BINDCARD_FAILED = "bindFailed";

	// 补充字段
	public static final String INTENT_LIMIT = "limit";
	/**
	 * "limit", "limitA", "limitB" and the later "uLimit" are distinct keys, so each carries its
	 * own value.
	 */
	public static final String INTENT_LIMIT_A = "limitA";
	public static final String INTENT_LIMIT_B = "limitB";
	public static final String INTENT_BALANCE = "balance";

	/**
	 * The key here is the plain word "from", while the INTENT_FROM_* constants hold screen-style
	 * names.
	 */
	public static final String INTENT_FROM = "from";
	public static final String INTENT_FROM_SDK_NO_ACCOUNT = "NoAccountView";

	/**
	 * The value is spelled "FasyPayActivity", and that exact string is what any comparison against
	 * it will match.
	 */
	public static final String INTENT_FROM_FASTPAY = "FasyPayActivity";
	public static final String INTENT_FASTPAY_ID = "fastPayId";
	public static final String INTENT_FASTPAY_PAY_TYPE = "fastPayPayType";
	public static final String INTENT_FROM_SMS_VERIFICATION = "SMSVerificationActivity";

	public static final String INTENT_NONBANK_CARD_NAME = "nonbankCardName";
	public static final String INTENT_NONBANK_CARD_FRPID = "nonbankCardFrpid";
	public static final String INTENT_NONBANK_CARD_DENS = "nonbankCardDens";
	// 网银支付传过来的标志
	public static final String INTENT_OTHER_BANK_PAY_TYPE = "otherBankPayType";

	public static final String INTENT_FROM_CHANGE_ACCOUNT = "ChangeAccountActivity";

	public static final String INTENT_UID = "uid";
	public static final String INTENT_RETURN_CODE = "returnCode";
	public static final String INTENT_IMSI = "imsi";
	public static final String INTENT_ERR_MSG = "errMsg";

	// 一键支付 网银支付结果相关
	public static final String INTENT_ONE_KEY_PAY = "oneKeyPay";
	public static final String INTENT_NONBANK_RESULT2 = "nonbankResult2";
	public static final String INTENT_NONBANK_RECHARGE_SUCCEED = "nonbankRechargeSucceed";
	public static final String INTENT_NONBANK_BUSY = "nonbankBusy";

	public static final String INTENT_IS_CHECKED = "isChecked";

	/**
	 * Request id, hmac, mode and pay outcome are separate keys. The SP_-prefixed constants below
	 * use spaced values, unlike the camelCase keys around them.
	 */
	public static final String INTENT_REQUEST_ID = "requestId";
	public static final String INTENT_HMAC = "hmac";
	public static final String INTENT_PAY_MODE = "payMode";
	public static final String INTENT_PAY_SUCCESS = "paySuccess";
	public static final String INTENT_PAY_FAILED = "payFailed";
	public static final String INTENT_PAY_RESULT = "payResult";
	public static final String SP_PAY_SUCCESS_ID = "pay success id";
	public static final String SP_PAY_SUCCESS_DENS = "pay success dens";
	public static final String SP_PAY_SUCCESS_NAME = "pay success name";

	// 绑卡所需参数

	public static final String INTENT_BANK_CARD_NO = "bankCardNo";
	/**
	 * The card fields from bank id to bank phone have short, generic values such as "year",
	 * "month" and "idCard", so they can only be told apart by the key constant used.
	 */
	public static final String INTENT_BANK_ID = "bankId";
	public static final String INTENT_BANK_NAME = "bankName";
	public static final String INTENT_BANK_YEAR = "year";
	public static final String INTENT_BANK_MONTH = "month";
	public static final String INTENT_BANK_CVV2 = "cvv2";
	public static final String INTENT_BANK_ID_CARD_TYPE = "idCardType";
	public static final String INTENT_BANK_ID_CARD = "idCard";
	public static final String INTENT_BANK_PHONE = "bankPhone";
	/**
	 * This constant and the four after it hold more screen-style names used as values.
	 */
	public static final String INTENT_FROM_FASTPAY_BANK_LIST = "FastPayBankListActivity";
	public static final String INTENT_FROM_FASTPAY_BANK_INFO = "FastPayBankInfoActivity";
	public static final String INTENT_FROM_FASTPAY_NO_ACCOUNT = "FastPayNoAccountActivity";
	public static final String INTENT_FROM_FASTPAY_RESULT = "FastPayPayResultActivity";
	public static final String INTENT_FROM_NONBANK_PAY_RESULT = "NonbankPayResult";

	/**
	 * The value "fastpay protocal" contains a space and is matched exactly as written.
	 */
	public static final String INTENT_FASTPAY_PROTOCAL = "fastpay protocal";
	public static final String INTENT_FASTPAY_TYPE = "fastpay_type";

	public static final String INTENT_TRX_PWD_VERIFY = "trxPwdVerify";
	public static final String INTENT_FROM_REGISTER_BINDCARD = "RegisterAndBindCardActivity";

	public static final String INTENT_IS_MEMBER = "isMember";

	public static final String INTENT_ACCOUNT_PASSWORD = "accountPassword";
	/**
	 * The value is the short string "pwd", which is different from the "accountPassword" key just
	 * above.
	 */
	public static final String INTENT_PAY_PWD = "pwd";
	
	public static final String INTENT_FASTPAY_MOBILE_RECHARGE = "fastpay_mobileRecharge";
	public static final String INTENT_FASTPAY_MOBILE_RECHARGE_PAY = "mobileRecharge_pay";
	public static final String INTENT_FASTPAY_MOBILE_RECHARGE_PHONE = "mobileRecharge_phone";
	public static final String INTENT_FASTPAY_MOBILE_RECHARGE_AMOUNT = "mobileRecharge_amount";
	
	/**
	 * The mobile-recharge keys above share the "mobileRecharge_" prefix after their first member,
	 * while this one stands alone.
	 */
	public static final String INTENT_ULIMIT = "uLimit";
	
	public static final String INTENT_MASTER_PHONE_NO ="masterPhoneNO";
	
	public static final String INTENT_PAY_TYPE = "payType";
	public static final String INTENT_ACCOUNT_PAY_TYPE = "accountPayType";
	
	public static final String INTENT_BACK_VIEW_ID = "backViewId";
	public static final String INTENT_PHONE_NO="phoneNo";
	
	/**
	 * These two name files rather than Intent extras. "pp" and "yeepay_setting" are distinct
	 * names.
	 */
	public static final String FILE_OPERATOR_PRIVATE_FILE = "pp";
	public static final String FILE_SETTING_FILE = "yeepay_setting";
}
