/*
 * Builds a carrier-billing confirmation screen and runs its confirm action. The int mode picks
 * both the layout and the action: -3 takes a verification code, 0 sends a charge SMS directly, 1
 * requests a verification code, and 2 takes a phone number. A caller constructs the view, sets
 * billingCallback, and then calls setupView. setupView stores payCode, records the matching pay
 * key in BillingManager and builds a portrait or landscape tree. confirm() later reads the fields
 * and edit boxes that tree created. Network and SMS results come back through callback objects
 * that are given this view, and the progress dialog and button state are shared through
 * showProgress and hideProgress.
 */
package cn.telvebex.gamebilling.dialog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.telvebex.gamebilling.activity.BillingActivity;
import cn.telvebex.gamebilling.constant.SmsConstants;
import cn.telvebex.gamebilling.core.BillingCallback;
import cn.telvebex.gamebilling.core.BillingManager;
import cn.telvebex.gamebilling.request.PayPoint;
import cn.telvebex.gamebilling.request.SmsRequest;
import cn.telvebex.sdk.net.SdkUtils;
import cn.telvebex.sdk.net.StringRes;
import cn.telvebex.sdk.sms.SmsSendCallback;
import cn.telvebex.sdk.sms.SmsSender;

import java.io.IOException;
import java.util.List;

/**
 * A LinearLayout that fills itself with child views only when setupView is called, so it is empty
 * after construction. Its mode field selects one of four screens (-3, 0, 1, 2); any other value
 * gets no children, and confirm() does nothing for it.
 */
public final class SmsVerifyView extends LinearLayout {

	/**
	 * padding, spacing and buttonMargin start as unscaled sizes and are multiplied by
	 * Density.scale once, in the constructor. For example, at scale 1.5 padding becomes (int) 7.5
	 * = 7, spacing becomes 15, and buttonMargin becomes 30.
	 */
	private int padding = 5;
	private int spacing = 10;
	/**
	 * buttonMargin is taken from spacing before spacing is scaled, so it starts at 20 and is then
	 * scaled on its own.
	 */
	private int buttonMargin = spacing * 2;
	/**
	 * Raised by sendVerifyRequest and set back to 0 only by resetVerifyRequestCount. It is
	 * package-private, so other classes in this package can read it.
	 */
	int verifyRequestCount = 0;
	Activity context;
	/**
	 * Read by setupView, confirm and buildSmsInfoView, so a given mode value gets the same screen
	 * and action in all three.
	 */
	int mode;
	/**
	 * Has effect only when BillingManager.hasSpecialFee() is also true; only then is the
	 * special-fee text filled in and shown.
	 */
	boolean showSpecialHint;
	/**
	 * Created only by buildPhoneInputView, which runs in mode 2, so it stays null in the other
	 * modes.
	 */
	EditText phoneEdit;
	/**
	 * Created only by buildVerifyCodeView, which runs in mode -3, and read by confirm() in that
	 * mode.
	 */
	EditText verifyCodeEdit;
	private Button sureButton;
	private Button cancelButton;
	private Button contactsButton;
	BillingCallback billingCallback;
	/**
	 * A short code that findPayPoint compares with the last three characters of each stored pay
	 * point code.
	 */
	String payCode;
	/**
	 * Created once in the constructor and cannot be cancelled, so only hideProgress removes it.
	 */
	private ProgressDialog progressDialog;
	/**
	 * Set to true only when showProgress actually opens the dialog and set to false by
	 * hideProgress; isDialogShowing reports it.
	 */
	private boolean dialogShowing;
	/**
	 * 默认输入的电话号码
	 */
	static String phoneNumber;

	/**
	 * Scales the three sizes exactly once. The progress dialog is built here so that showProgress
	 * and hideProgress can be used before any layout exists.
	 */
	public SmsVerifyView(Activity context, int mode, boolean showSpecialHint) {
		super(context);
		this.context = context;
		this.mode = mode;
		this.showSpecialHint = showSpecialHint;
		spacing = (int) (spacing * Density.scale);
		padding = (int) (padding * Density.scale);
		buttonMargin = (int) (buttonMargin * Density.scale);
		progressDialog = new ProgressDialog(context);
		// The message comes from the SDK string table under a named key.
		progressDialog.setMessage(StringRes.getString("gc_billing_dialog_charging"));
		// The dialog ignores the back key while a request is in flight.
		progressDialog.setCancelable(false);
	}

	/**
	 * The text gets a left margin of padding, a caller-chosen top margin, black colour and a size
	 * in sp. isCenter sets the gravity within the parent, not the gravity of the text inside the
	 * view.
	 */
	private TextView createTextView(CharSequence s, int textSize, int topSpacing, boolean isCenter) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(padding, topSpacing, 0, 0);
		if (isCenter) {
			params.gravity = Gravity.CENTER;
		}
		TextView text = new TextView(context);
		text.setLayoutParams(params);
		text.setText(s);
		text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
		text.setTextColor(Color.BLACK);
		return text;
	}

	/**
	 * 设置默认的电话号码
	 */
	public static void setPhoneNumber(String number) {
		// The value is static, so it is shared by every instance. confirm() in mode -3 falls back
		// to it when the host is not a BillingActivity, and buildPhoneInputView sets it back to
		// null.
		phoneNumber = number;
	}
	
	/**
	 * The counter goes up once per call and only returns to 0 through resetVerifyRequestCount(). The
	 * callback is given cacheKey so the request can be matched to its duplicate-request entry.
	 */
	final void sendVerifyRequest(String serviceAddress, String payKey, String cacheKey) {
		// 记录发出的请求数
		verifyRequestCount++;
		// 请求获取验证码
		SmsRequest.send(serviceAddress, payKey, null, null, new VerifyCodeRequestCallback(this, cacheKey, serviceAddress, payKey));
	}

	/**
	 * Both helpers use 18sp text and a top margin of padding; only the centering differs.
	 */
	private TextView createCenteredText(String msg) {
		return createTextView(msg, 18, padding, true);
	}

	private TextView createText(String sequence) {
		return createTextView(sequence, 18, padding, false);
	}

	/**
	 * 确定按钮的处理，按当前界面类型提交验证码、发送计费短信或提交电话号码
	 */
	final void confirm() {
		// Any exception inside the switch is reported to billingCallback when one is set. This
		// includes the RuntimeException thrown for bad SMS content.
		try {
			// Every branch ends with break, so each confirm() call runs at most one action.
			switch (mode) {
				case -3: {// 提交用户输入的验证码
					// Without a SIM card the flow fails at once, before any input is checked.
					if (!SdkUtils.hasSimCard(context)) {
						billingCallback.onFailure();
						break;
					}
					// A BillingActivity host replaces the static default with its own number. If
					// that number is empty, the user gets a toast and the activity is closed.
					String number = phoneNumber;
					if (context instanceof BillingActivity) {
						BillingActivity activity = (BillingActivity) context;
						number = activity.getPhoneNumber();
						if (TextUtils.isEmpty(number)) {
							SdkUtils.showToast(context, StringRes.getId("gc_billing_no_phone_number"));
							activity.finish();
							break;
						}
					}
					// This check matters only for other hosts, where the static phoneNumber may be
					// null or empty.
					if (TextUtils.isEmpty(number)) {
						SdkUtils.showToast(context, StringRes.getId("gc_billing_no_phone_number"));
						break;
					}
					String verifyCode = verifyCodeEdit.getText().toString();
					if (TextUtils.isEmpty(verifyCode)) {
						SdkUtils.showToast(context, StringRes.getId("gc_billing_no_vericode"));
						break;
					}
					// Builds the same key as requestSms. With no matching pay point, payKey is
					// null and the key ends in "_null", for example "addr_null".
					PayPoint payPoint = findPayPoint(this.payCode);
					String serviceAddress = getServiceAddress();
					String payKey = payPoint != null ? payPoint.getPayCode() : null;
					String cacheKey = serviceAddress + "_" + payKey;
					// If an identical request is already pending, the tap does nothing and no
					// progress is shown.
					if (!BillingManager.isDuplicateRequest(cacheKey)) {
						showProgress();
						// The entered number and code go with the request, and the callback gets
						// cacheKey so the pending entry can be matched.
						SmsRequest.send(serviceAddress, payKey, number, verifyCode, new VerifyCodeSubmitCallback(this, cacheKey));
					}
					break;
				}
				case 0: {// 发送计费短信
					// Progress is shown before validation, so an exception thrown below reaches
					// the outer catch while the dialog is still open.
					showProgress();
					String smsNumber = BillingManager.getInstance().getChargeInfo().getSmsNumber();
					String smsContent = BillingManager.getInstance().getChargeInfo().getSmsContent();
					// The content must be longer than payKeyPrefix. Null, empty or too-short
					// content throws, and the outer catch turns that into onFailure.
					if (TextUtils.isEmpty(smsContent) || smsContent.length() <= SmsConstants.payKeyPrefix.length()) {
						throw new RuntimeException("This game is illegal, please confirm that it did not been cracked.");
					}
					// 短信内容以已知前缀开头时，才替换前缀并附加额外信息
					boolean knownPrefix = true;
					// Takes the first N characters, where N is the length of payKeyPrefix, and
					// compares them with both known prefixes.
					String prefix = smsContent.substring(0, SmsConstants.payKeyPrefix.length());
					if (!SmsConstants.defaultPrefix.equals(prefix) && !SmsConstants.payKeyPrefix.equals(prefix)) {
						knownPrefix = false;
					}
					// The base message is the original content, then " 0 ", then the SMS suffix
					// from BillingManager. The pay key, when there is one, is added after that.
					String content = smsContent + " 0 " + BillingManager.getSmsSuffix(true);
					PayPoint payPoint = findPayPoint(this.payCode);
					String payKey = payPoint != null ? payPoint.getPayCode() : "";
					if (!TextUtils.isEmpty(payKey)) {
						content = content + " " + payKey;
					}
					// For known prefixes, the first two characters are swapped for payKeyPrefix
					// when a pay key exists and for defaultPrefix when it does not. For example,
					// content "XYabc 0 S K" with a pay key becomes payKeyPrefix + "abc 0 S K". Any
					// extra text is then added at the end.
					if (knownPrefix) {
						String extra;
						if (!TextUtils.isEmpty(payKey)) {
							extra = BillingManager.getSmsExtra(payKey);
							content = SmsConstants.payKeyPrefix + content.substring(2);
						} else {
							extra = BillingManager.getSmsExtra(null);
							content = SmsConstants.defaultPrefix + content.substring(2);
						}
						if (!TextUtils.isEmpty(extra)) {
							content = content + " " + extra;
						}
					}
					// The finished message text is the duplicate key here, so sending the same
					// content twice quickly sends only one SMS.
					if (BillingManager.isDuplicateRequest(content)) {
						hideProgress();
						break;
					}
					SmsSendCallback callback = new ChargeSmsCallback(this, context, smsNumber, content);
					// A synchronous send error is handled in this block, so the outer catch does
					// not report it again. The callback's onSendFailed is run by hand, progress is
					// hidden, and the failure is reported.
					try {
						SmsSender.send(context, smsNumber, content, callback);
					} catch (Exception e) {
						e.printStackTrace();
						callback.onSendFailed();
						hideProgress();
						if (billingCallback != null) {
							billingCallback.onFailure();
						}
					}
					break;
				}
				case 1:
					requestSms();
					break;
				case 2:// 提交用户输入的电话号码
					// An empty or missing phone box falls through to the "no phone number" toast
					// below.
					if (phoneEdit != null && !TextUtils.isEmpty(phoneEdit.getText().toString())) {
						// The number must pass the China Mobile check before the SIM check, so a
						// bad number only shows a toast.
						if (!SdkUtils.isChinaMobileNumber(phoneEdit.getText().toString())) {
							SdkUtils.showToast(context, StringRes.getId("gc_billing_invalid_china_mobile_card"));
							break;
						}
						if (!SdkUtils.hasSimCard(context)) {
							billingCallback.onFailure();
							break;
						}
						PayPoint payPoint = findPayPoint(this.payCode);
						showProgress();
						String payKey = payPoint != null ? payPoint.getPayCode() : null;
						// The phone number is sent with no verification code, and
						// PhoneNumberRequestCallback handles the reply.
						SmsRequest.send(getServiceAddress(), payKey, phoneEdit.getText().toString(), null, new PhoneNumberRequestCallback(this));
						break;
					}
					SdkUtils.showToast(context, StringRes.getId("gc_billing_no_phone_number"));
					break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (billingCallback != null) {
				billingCallback.onFailure();
			}
		}
	}

	/**
	 * Returns the first pay point, in list order, whose code ends with payCode. Only the last
	 * three characters are compared, so payCode must be exactly three characters to match. For
	 * example, "007" matches "ABCD007", but "0007" matches nothing. An empty or null payCode, and
	 * stored codes shorter than three characters, yield no match.
	 */
	static PayPoint findPayPoint(String payCode) {
		// 按计费点代码的后三位匹配
		if (!TextUtils.isEmpty(payCode)) {
			List<PayPoint> payPoints = BillingManager.getInstance().getPayPoints();
			for (PayPoint payPoint : payPoints) {
				String storedCode = payPoint.getPayCode();
				if (payPoint != null && !TextUtils.isEmpty(storedCode) && storedCode.length() >= 3 && payCode.equals(storedCode.substring(storedCode.length() - 3))) {
					return payPoint;
				}
			}

		}
		return null;
	}

	/**
	 * Used for modes 0 and 1. It stacks the logo header, a weighted container holding the fee
	 * information, and a button bar at the bottom, so the information area takes the leftover
	 * height.
	 */
	private void buildPortraitLayout() {
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setBackgroundColor(Color.WHITE);
		setOrientation(LinearLayout.VERTICAL);
		setPadding(padding, padding, padding, 0);

		LinearLayout container = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		container.setLayoutParams(params);

		container.addView(buildSmsInfoView());

		addView(createLogoHeader());
		addView(container);
		addView(createButtonBar());
	}

	/**
	 * Puts the information on the left with weight 1, so it takes the remaining width, and a right
	 * column on the right. That column's createLogoSide also holds the buttons.
	 */
	private void buildLandscapeLayout() {
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setBackgroundColor(Color.WHITE);
		setPadding(padding, 0, padding, 0);
		setGravity(Gravity.CENTER);

		LinearLayout container = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.weight = 1;
		container.setLayoutParams(params);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setGravity(Gravity.CENTER_VERTICAL);
		container.addView(buildSmsInfoView());

		LinearLayout logoAndButtons = new LinearLayout(context);
		logoAndButtons.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		logoAndButtons.setOrientation(LinearLayout.VERTICAL);
		logoAndButtons.setGravity(Gravity.CENTER_VERTICAL);
		logoAndButtons.addView(createLogoSide());

		addView(container);
		addView(logoAndButtons);
	}

	/**
	 * Used in mode -3. The fee lines appear only when a pay point matches payCode, otherwise the
	 * first line is an empty TextView. The code box is prefilled from a BillingActivity host when
	 * it has a code.
	 */
	private ScrollView buildVerifyCodeView() {
		ScrollView scrollView = new ScrollView(context);

		LinearLayout layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.TOP);

		// Without the special-fee condition, an empty string is put into the message, so the
		// placeholder still gets a value.
		boolean specialFeeMessage = showSpecialHint && BillingManager.hasSpecialFee();
		String specialFee = specialFeeMessage ? BillingManager.getSpecialFee() : "";
		PayPoint pointForCode = findPayPoint(this.payCode);
		String msgContent = "";
		// 找不到计费点时不显示计费提示
		if (pointForCode != null) {
			msgContent = SdkUtils.format(context.getResources().getString(StringRes.getId("gc_billing_info_sms_1")), new String[] { specialFee });
		}
		layout.addView(createText(msgContent));

		if (pointForCode != null) {
			layout.addView(createCenteredText(SdkUtils.format(StringRes.getString("gc_billing_info_sms_6"), new String[] { pointForCode.getName() })));
			// Shows the pay point's price both formatted and raw, using getPrice, whereas
			// buildSmsInfoView uses getFee.
			layout.addView(createText(SdkUtils.format(StringRes.getString("gc_billing_info_sms_7"), new String[] { SdkUtils.formatPrice(pointForCode.getPrice()), pointForCode.getPrice() })));
		}

		layout.addView(createText("\r\n" + context.getResources().getString(StringRes.getId("gc_billing_net_verifycode_1"))));
		verifyCodeEdit = new EditText(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		params.setMargins(padding, 0, spacing, 0);
		verifyCodeEdit.setLayoutParams(params);
		if (context instanceof BillingActivity) {// 默认输入验证码
			String defaultVerifyCode = ((BillingActivity) context).getVerifyCode();
			if (!TextUtils.isEmpty(defaultVerifyCode)) {
				verifyCodeEdit.setText(defaultVerifyCode);
			}
		}

		LinearLayout verifyCodeLayout = new LinearLayout(context);
		params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(0, spacing, 0, spacing);
		verifyCodeLayout.setLayoutParams(params);
		TextView verifyCodeTip = createText(StringRes.getString("gc_billing_net_verifycode"));
		verifyCodeLayout.addView(verifyCodeTip);
		verifyCodeLayout.addView(verifyCodeEdit);
		layout.addView(verifyCodeLayout);
		layout.addView(createText(StringRes.getString("gc_billing_net_verifycode_2")));

		scrollView.addView(layout);
		return scrollView;
	}

	/**
	 * Used in modes 0 and 1. Unlike the other builders, the first message is always shown. The fee
	 * starts at 0, so it shows 0 when no pay point matches.
	 */
	private ScrollView buildSmsInfoView() {
		ScrollView scrollView = new ScrollView(context);

		LinearLayout layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.TOP);
		boolean specialFeeMessage = showSpecialHint && BillingManager.hasSpecialFee();
		String specialFee = specialFeeMessage ? BillingManager.getSpecialFee() : "";
		layout.addView(createText(SdkUtils.format(StringRes.getString("gc_billing_info_sms_1"), new String[] { specialFee })));

		int payFee = 0;
		PayPoint pointForCode = findPayPoint(this.payCode);
		if (pointForCode != null) {
			payFee = payFee + pointForCode.getFee();
			layout.addView(createCenteredText(SdkUtils.format(StringRes.getString("gc_billing_info_sms_6"), new String[] { pointForCode.getName() })));
		}

		layout.addView(createText(SdkUtils.format(StringRes.getString("gc_billing_info_sms_7"), new String[] { SdkUtils.formatFee(payFee), String.valueOf(payFee) })));

		TextView specialFeeTip;
		// Only one tip line is shown: the special-fee text when it applies, otherwise sms_9 in
		// mode 1, otherwise sms_8.
		if (specialFeeMessage) {
			specialFeeTip = createText(SdkUtils.format(StringRes.getString("gc_billing_info_sms_a"), new String[] { specialFee }));
			layout.addView(specialFeeTip);
		} else if (mode == 1) {
			TextView sendSMSTip = createText(StringRes.getString("gc_billing_info_sms_9"));
			layout.addView(sendSMSTip);
		} else {
			TextView sendSMSTip = createText(StringRes.getString("gc_billing_info_sms_8"));
			layout.addView(sendSMSTip);
		}

		// Each service contact (URL, phone, mail) adds a line only when it is non-empty.
		String sUrl = BillingManager.getInstance().getServiceInfo().getUrl();
		if (!TextUtils.isEmpty(sUrl)) {
			TextView moreInfoTip = createText(SdkUtils.format(StringRes.getString("gc_billing_info_sms_2"), new String[] { sUrl }));
			layout.addView(moreInfoTip);
		}

		String sPhone = BillingManager.getInstance().getServiceInfo().getPhone();
		if (!TextUtils.isEmpty(sPhone)) {
			TextView cusPhoneTip = createText(SdkUtils.format(StringRes.getString("gc_billing_info_sms_3"), new String[] { sPhone }));
			layout.addView(cusPhoneTip);
		}

		String sMail = BillingManager.getInstance().getServiceInfo().getMail();
		if (!TextUtils.isEmpty(sMail)) {
			TextView cusMailTip = createText(SdkUtils.format(StringRes.getString("gc_billing_info_sms_4"), new String[] { sMail }));
			layout.addView(cusMailTip);
		}

		scrollView.addView(layout);

		return scrollView;
	}

	/**
	 * Used in mode 2. It builds the same fee lines as the verification-code view, then a
	 * red-highlighted phone prompt, a one-line number box with a contacts button, and the service
	 * contacts.
	 */
	private ScrollView buildPhoneInputView() {
		ScrollView scrollView = new ScrollView(context);

		LinearLayout layout = new LinearLayout(context);
		layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.TOP);
		boolean specialFeeMessage = showSpecialHint && BillingManager.hasSpecialFee();
		String specialFee = specialFeeMessage ? BillingManager.getSpecialFee() : "";

		PayPoint pointForCode = findPayPoint(this.payCode);
		String msgContent = "";
		// 找不到计费点时不显示计费提示
		if (pointForCode != null) {
			msgContent = SdkUtils.format(StringRes.getString("gc_billing_info_sms_1"), new String[] { specialFee });
		}
		layout.addView(createText(msgContent));

		if (pointForCode != null) {
			layout.addView(createCenteredText(SdkUtils.format(StringRes.getString("gc_billing_info_sms_6"), new String[] { pointForCode.getName() })));
			layout.addView(createText(SdkUtils.format(StringRes.getString("gc_billing_info_sms_7"), new String[] { SdkUtils.formatPrice(pointForCode.getPrice()), pointForCode.getPrice() })));
		}

		if (specialFeeMessage) {
			TextView specialFeeTip = createText(SdkUtils.format(StringRes.getString("gc_billing_info_sms_a"), new String[] { specialFee }));
			layout.addView(specialFeeTip);
		}

		StringBuilder sb = new StringBuilder();
		// The highlighted part is wrapped in a font tag, put into the gc_billing_net_phone
		// template, and parsed with Html.fromHtml, so the colour shows in the TextView.
		sb.append("<font color='").append("#E00808").append("'>");
		sb.append(StringRes.getString("gc_billing_net_phone_2"));
		sb.append("</font>");
		CharSequence msgPhoneTip = Html.fromHtml(SdkUtils.format(StringRes.getString("gc_billing_net_phone"), new String[] { sb.toString() }));
		TextView phoneTip = createTextView(msgPhoneTip, 16, spacing, false);
		// The prompt can take focus, both from key navigation and in touch mode.
		phoneTip.setFocusable(true);
		phoneTip.setFocusableInTouchMode(true);
		layout.addView(phoneTip);// 电话号码输入的提示信息

		// Building this screen discards any default set through setPhoneNumber. From then on, mode
		// -3 falls back to null unless the host is a BillingActivity.
		phoneNumber = null;
		LinearLayout phoneRow = new LinearLayout(context);
		phoneRow.setOrientation(HORIZONTAL);
		phoneEdit = new EditText(context);
		LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// With weight 1 for the edit box and 0 for the button, the button keeps its natural width
		// and the edit box fills the rest of the row.
		editParams.weight = 1;
		buttonParams.weight = 0;
		editParams.setMargins(padding, 0, spacing, 0);
		phoneEdit.setLayoutParams(editParams);
		phoneEdit.setSingleLine(true);
		contactsButton = new Button(context);
		contactsButton.setText(StringRes.getString("gc_billing_net_contacts"));
		contactsButton.setLayoutParams(buttonParams);
		phoneRow.addView(phoneEdit);
		phoneRow.addView(contactsButton);
		if (context instanceof BillingActivity) {// 默认输入号码
			String defaultNumber = ((BillingActivity) context).getPhoneNumber();
			if (!TextUtils.isEmpty(defaultNumber)) {
				phoneEdit.setText(defaultNumber);
			}
		}

		// Contacts are read once, when the screen is built, not when the button is pressed.
		// Contacts added later do not appear.
		final List<String> contactNumbers = SdkUtils.getContactNumbers(context);
		contactsButton.setOnClickListener(new ContactPickListener(this, contactNumbers));
		layout.addView(phoneRow);

		TextView serviceTip;
		// One variable is reused for the URL, phone and mail lookups; each adds a line only when
		// non-empty.
		String serviceContact = BillingManager.getInstance().getServiceInfo().getUrl();
		if (!TextUtils.isEmpty(serviceContact)) {
			serviceTip = createText(SdkUtils.format(StringRes.getString("gc_billing_info_sms_2"), new String[] { serviceContact }));
			layout.addView(serviceTip);
		}

		serviceContact = BillingManager.getInstance().getServiceInfo().getPhone();
		if (!TextUtils.isEmpty(serviceContact)) {
			serviceTip = createText(SdkUtils.format(StringRes.getString("gc_billing_info_sms_3"), new String[] { serviceContact }));
			layout.addView(serviceTip);
		}

		serviceContact = BillingManager.getInstance().getServiceInfo().getMail();
		if (!TextUtils.isEmpty(serviceContact)) {
			serviceTip = createText(SdkUtils.format(StringRes.getString("gc_billing_info_sms_4"), new String[] { serviceContact }));
			layout.addView(serviceTip);
		}

		scrollView.addView(layout);
		return scrollView;
	}

	/**
	 * Loads all three images first and adds views only afterwards. If an IOException is thrown in
	 * the try block, the header comes back with no children.
	 */
	private LinearLayout createLogoHeader() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout header = new LinearLayout(context);
		header.setOrientation(LinearLayout.VERTICAL);
		header.setLayoutParams(params);

		LinearLayout titleGroup = new LinearLayout(context);
		// titleGroup and header share one LayoutParams object, so these margins also apply to
		// header.
		params.setMargins(0, padding, 0, padding);
		titleGroup.setLayoutParams(params);
		titleGroup.setGravity(Gravity.CENTER);
		try {
			ImageLoader logoRes = ImageLoader.load(context, "/OpeningAnimation/g_logo_cmcc.png");
			ImageLoader titleRes = ImageLoader.load(context, "/OpeningAnimation/g_cmcc_title.png");
			ImageLoader dividerRes = ImageLoader.load(context, "/OpeningAnimation/g_divider.png");

			ImageView logo = new ImageView(context);
			logo.setImageBitmap(logoRes.getBitmap());
			logo.setOnClickListener(new LogoClickListener(this));

			ImageView title = new ImageView(context);
			title.setImageBitmap(titleRes.getBitmap());
			title.setOnClickListener(new TitleClickListener(this));

			ImageView divider = new ImageView(context);
			divider.setImageBitmap(dividerRes.getBitmap());

			titleGroup.addView(logo);
			titleGroup.addView(title);
			header.addView(titleGroup);
			header.addView(divider);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return header;
	}

	/**
	 * Builds a horizontal row with the vertical divider first, then a column holding the logo, the
	 * title and, in landscape, the button bar.
	 */
	private LinearLayout createLogoSide() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		LinearLayout container = new LinearLayout(context);
		container.setLayoutParams(params);
		container.setGravity(Gravity.CENTER);

		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		LinearLayout titles = new LinearLayout(context);
		titles.setOrientation(LinearLayout.VERTICAL);
		titles.setLayoutParams(titleParams);
		titles.setGravity(Gravity.CENTER);

		try {
			ImageLoader logoRes = ImageLoader.load(context, "/OpeningAnimation/g_logo_cmcc.png");
			ImageLoader titleRes = ImageLoader.load(context, "/OpeningAnimation/g_cmcc_title.png");
			// Landscape uses its own divider image, separate from the portrait header's.
			ImageLoader dividerRes = ImageLoader.load(context, "/OpeningAnimation/g_divider_land.png");

			ImageView logo = new ImageView(context);
			logo.setImageBitmap(logoRes.getBitmap());
			logo.setOnClickListener(new LandLogoClickListener(this));

			ImageView title = new ImageView(context);
			title.setImageBitmap(titleRes.getBitmap());
			title.setOnClickListener(new LandTitleClickListener(this));

			ImageView divider = new ImageView(context);
			divider.setImageBitmap(dividerRes.getBitmap());

			titles.addView(logo);
			titles.addView(title);
			// In landscape the button bar lives inside this block. If an image fails to load, no
			// buttons are created, so sureButton and cancelButton stay null; showProgress and
			// hideProgress check for this.
			titles.addView(createButtonBar());
			container.addView(divider);
			container.addView(titles);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return container;
	}

	/**
	 * The only place verifyRequestCount goes back to 0.
	 */
	final void resetVerifyRequestCount() {
		verifyRequestCount = 0;
	}

	/**
	 * Each call creates new buttons and overwrites sureButton and cancelButton, so showProgress
	 * and hideProgress act on the most recently built pair.
	 */
	private LinearLayout createButtonBar() {
		LinearLayout buttonBar = new LinearLayout(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		params.weight = 0;
		buttonBar.setLayoutParams(params);
		buttonBar.setGravity(Gravity.CENTER);
		buttonBar.setPadding(0, spacing, 0, spacing);

		LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Only the cancel button gets these params, so the left margin of buttonMargin is what
		// separates it from the sure button.
		buttonParams.setMargins(buttonMargin, 0, 0, 0);
		sureButton = new Button(context);
		buttonBar.addView(sureButton);
		// setText is given a resource id, which the TextView resolves to a string.
		sureButton.setText(StringRes.getId("gc_billing_dialog_sure_space"));
		sureButton.setOnClickListener(new SureClickListener(this));

		cancelButton = new Button(context);
		buttonBar.addView(cancelButton);
		cancelButton.setText(StringRes.getId("gc_billing_dialog_clear_space"));
		cancelButton.setLayoutParams(buttonParams);
		cancelButton.setOnClickListener(new CancelClickListener(this));
		return buttonBar;
	}

	/**
	 * Used in mode 1. A missing SIM card reports failure, and a pending duplicate returns with no
	 * progress shown. Otherwise progress is shown and the request goes through sendVerifyRequest,
	 * which raises the request counter.
	 */
	final void requestSms() {
		// 没有sim卡，不再开计费请求
		if (!SdkUtils.hasSimCard(context)) {
			billingCallback.onFailure();
			return;
		}
		// 查询计费点
		PayPoint payPoint = findPayPoint(this.payCode);
		String serviceAddress = getServiceAddress();
		String payKey = payPoint != null ? payPoint.getPayCode() : null;
		// Same key format as the mode -3 submit, so a code request and a code submit for the same
		// address and pay key share one pending entry.
		String cacheKey = serviceAddress + "_" + payKey;
		// 相同的请求已存在时不再发送
		if (BillingManager.isDuplicateRequest(cacheKey)) {
			return;
		}
		showProgress();
		sendVerifyRequest(serviceAddress, payKey, cacheKey);
	}

	/**
	 * 得到通信地址
	 */
	static String getServiceAddress() {
		// Only addresses containing that one host with port 8080 are changed: the port is removed.
		// Any other address is returned as is.
		String serviceAddress = BillingManager.getInstance().getChargeInfo().getServiceAddress();
		if (serviceAddress.contains("sag.billing.example:8080")) {
			serviceAddress = serviceAddress.replace("sag.billing.example:8080", "sag.billing.example");
		}
		return serviceAddress;
	}

	/**
	 * The dialog is opened only if it is not already showing, but both buttons are always
	 * disabled. Calling this twice in a row is harmless.
	 */
	final void showProgress() {
		if (null != progressDialog && !progressDialog.isShowing()) {
			progressDialog.show();
			dialogShowing = true;
		}
		if (sureButton != null) {
			sureButton.setEnabled(false);
		}
		if (cancelButton != null) {
			cancelButton.setEnabled(false);
		}
	}

	/**
	 * Dismisses the dialog and re-enables both buttons, whatever the current state.
	 */
	final void hideProgress() {
		if (null != progressDialog) {
			progressDialog.dismiss();
			dialogShowing = false;
		}
		if (sureButton != null) {
			sureButton.setEnabled(true);
		}
		if (cancelButton != null) {
			cancelButton.setEnabled(true);
		}
	}

	public final EditText getPhoneEdit() {
		return phoneEdit;
	}

	public final void setBillingCallback(BillingCallback billingCallback) {
		this.billingCallback = billingCallback;
	}

	/**
	 * payCode is stored first because every view builder, and confirm(), look up the pay point
	 * through it. Each call adds a new set of children, so it is meant to run once per view.
	 */
	public final void setupView(boolean portrait, String payCode) {
		this.payCode = payCode;
		// 保存当前计费点代码
		if (BillingManager.getInstance() != null && SdkUtils.hasSimCard(context)) {
			// 查询计费点
			PayPoint payPoint = findPayPoint(this.payCode);
			String payKey = payPoint != null ? payPoint.getPayCode() : null;
			if (mode == 0) {
				BillingManager.getInstance().getChargeInfo().setPayKey(payKey);
			}
			BillingManager.getInstance().savePayKey(payKey);
		}
		switch (mode) {
			case 0:
			case 1:
				if (portrait) {
					buildPortraitLayout();
				} else {
					buildLandscapeLayout();
				}
				break;
			case 2:
				if (portrait) {
					// The portrait phone-number and verification-code screens wrap their height
					// and pad all four sides. The portrait mode 0 and 1 screens fill the parent
					// and have no bottom padding.
					setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					setBackgroundColor(Color.WHITE);
					setOrientation(LinearLayout.VERTICAL);
					setPadding(padding, padding, padding, padding);

					addView(createLogoHeader());

					LinearLayout container = new LinearLayout(context);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					params.weight = 1;
					container.setLayoutParams(params);

					container.addView(buildPhoneInputView());

					addView(container);
					addView(createButtonBar());
				} else {
					setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
					setBackgroundColor(Color.WHITE);
					setPadding(padding, 0, padding, 0);
					setGravity(Gravity.CENTER);

					LinearLayout container = new LinearLayout(context);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
					params.weight = 1;
					container.setLayoutParams(params);
					container.setOrientation(LinearLayout.VERTICAL);
					container.setGravity(Gravity.CENTER_VERTICAL);
					container.addView(buildPhoneInputView());

					LinearLayout logoAndButtons = new LinearLayout(context);
					logoAndButtons.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
					logoAndButtons.setOrientation(LinearLayout.VERTICAL);
					logoAndButtons.setGravity(Gravity.CENTER_VERTICAL);
					logoAndButtons.addView(createLogoSide());

					addView(container);
					addView(logoAndButtons);
				}
				break;
			// Mirrors the mode 2 layouts, but puts the verification-code view where the
			// phone-input view was.
			case -3:// 让用户输入验证码
				if (portrait) {
					setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
					setBackgroundColor(Color.WHITE);
					setOrientation(LinearLayout.VERTICAL);
					setPadding(padding, padding, padding, padding);

					addView(createLogoHeader());

					LinearLayout container = new LinearLayout(context);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					params.weight = 1;
					container.setLayoutParams(params);

					container.addView(buildVerifyCodeView());

					addView(container);
					addView(createButtonBar());
				} else {
					setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
					setBackgroundColor(Color.WHITE);
					setPadding(padding, 0, padding, 0);
					setGravity(Gravity.CENTER);

					LinearLayout container = new LinearLayout(context);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
					params.weight = 1;
					container.setLayoutParams(params);
					container.setOrientation(LinearLayout.VERTICAL);
					container.setGravity(Gravity.CENTER_VERTICAL);
					container.addView(buildVerifyCodeView());

					LinearLayout logoAndButtons = new LinearLayout(context);
					logoAndButtons.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
					logoAndButtons.setOrientation(LinearLayout.VERTICAL);
					logoAndButtons.setGravity(Gravity.CENTER_VERTICAL);
					logoAndButtons.addView(createLogoSide());

					addView(container);
					addView(logoAndButtons);
				}
				break;
		}
	}

	public final EditText getVerifyCodeEdit() {
		return verifyCodeEdit;
	}

	public final boolean isDialogShowing() {
		return dialogShowing;
	}
}
