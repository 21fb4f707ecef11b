/*
 * Base class for the flow's pages. onCreateView builds an outer layout that holds a rounded
 * content panel, and places a form area in it after subclasses have added their views through the
 * onAddContent and onLayoutComplete hooks. The form area is wrapped in a ScrollView unless
 * scrolling was turned off. Helpers let subclasses add an action button or input bar to the panel,
 * send field touches to a separate safe keyboard screen, build a loading dialog, show a network
 * error dialog and cancel a running task. Clicks on the two buttons and on any dialog button go to
 * hooks that subclasses can override.
 */
package com.calmeto.android.plugin.fastpay.template;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.calmeto.android.biz.plugin.activity.GuiderActivity;
import com.calmeto.android.common.activity.single.BaseSinglePage;
import com.calmeto.android.common.drawable.BaseTask;
import com.calmeto.android.common.drawable.DrawableHelper;
import com.calmeto.android.common.drawable.ScreenUtil;
import com.calmeto.android.common.widget.AnimatedAlertDialog;
import com.calmeto.android.common.widget.DialogData;
import com.calmeto.android.common.widget.DialogClickListener;
import com.calmeto.android.common.widget.LogoBarView;
import com.calmeto.android.common.widget.MessageDialog;

import java.security.SecureRandom;

public class FastPayBasePage extends BaseSinglePage implements View.OnClickListener,
		DialogClickListener {

	public static boolean debugMode = false;

	/**
	 * Each of the 24 passes draws one random value whose remainder mod 3 picks digit, lowercase or
	 * uppercase, and a second value picks the character in that range. For example, a first draw
	 * of 7 gives 1 (lowercase) and a second draw of 29 gives 29 % 26 = 3, so 'd' is appended.
	 * Because the class is chosen first, each digit is about 1/30 likely per pass, against about
	 * 1/78 for each letter.
	 */
	protected static String randomAlnum() {
		StringBuilder sb = new StringBuilder();
		SecureRandom rnd = new SecureRandom();
		for (int index = 0; index < 24; ++index) {
			switch (Math.abs(rnd.nextInt()) % 3) {
			case 0:
				sb.append((char) ('0' + Math.abs(rnd.nextInt()) % 10));
				break;

			case 1:
				sb.append((char) ('a' + Math.abs(rnd.nextInt()) % 26));
				break;

			case 2:
				sb.append((char) ('A' + Math.abs(rnd.nextInt()) % 26));
				break;
			}
		}
		return sb.toString();
	}

	/**
	 * These params objects belong to this page, so every view given the same object shares it, and
	 * a change to one affects them all.
	 */
	protected final LinearLayout.LayoutParams matchWrapParams = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);

	protected final LinearLayout.LayoutParams matchParams = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);

	protected final LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT);

	/**
	 * Read only inside onCreateView, so it must be set through setScrollEnabled before the view is
	 * built; a later change does not alter the existing layout.
	 */
	protected boolean scrollEnabled = true;
	/**
	 * Stays -1 until addInputField sets it to 1 and records the bar's text.
	 */
	private int inputBarType = -1;
	private String inputBarText = null;

	private LinearLayout contentLayout;
	private LogoBarView inputBar;
	private LinearLayout formLayout;
	private ScrollView scrollView;
	protected Button primaryButton;
	protected Button secondaryButton;
	protected String titleText = null;
	protected String subtitleText = null;
	protected String hintText = null;
	public String cardNumber = null;
	public String expiryDate = null;
	public String cvv = null;
	public String phoneNumber = null;
	public String idNumber = null;
	public String holderName = null;
	public String amount = null;
	public String orderNo = null;
	public String merchantName = null;
	protected String bankName = null;
	protected String cardType = null;
	protected String payAmount = null;
	protected String productName = null;
	protected String productDesc = null;
	protected String appId = null;
	protected String orderTime = null;
	protected String hmac = null;
	protected String callbackUrl = null;
	protected String sessionId = null;
	protected String token = null;
	protected String[] options = null;
	protected String tipText = null;
	protected String errorText = null;
	protected String cancelText = null;
	protected String okText = null;
	protected String errorMessage = null;
	protected String pageTitle = null;
	protected String buttonTitle = null;
	protected String description = null;
	protected boolean isSending = false;
	protected boolean isLoading = false;
	protected BaseTask networkTask = null;
	protected MessageDialog errorDialog = null;
	private LinearLayout outerLayout;
	public String pageTag = null;
	protected boolean isCancelable = false;
	protected boolean useSafeKeyboard = true;
	protected int inputLimit = 0;
	protected String customerNumber, requestId, uid, balance, limit, daySum, uLimit, fastPayData, masterPhoneNo;

	/**
	 * Final, so every page builds the same panel and scroll structure and changes what it shows
	 * only through the hooks.
	 */
	@Override
	public final View onCreateView() {
		outerLayout = new LinearLayout(activity);

		contentLayout = new LinearLayout(activity);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setLayoutParams(matchParams);

		// Weight 1 with wrap-content height lets the form take whatever height is left in the
		// panel, and the 4dp bottom margin separates it from anything added below it.
		formLayout = new LinearLayout(activity);
		android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1.0F);
		layoutParams.setMargins(0, 0, 0, dp(4));
		formLayout.setOrientation(LinearLayout.VERTICAL);
		formLayout.setLayoutParams(layoutParams);

		// ensureBundle runs before onAddContent so subclasses can read the bundle. The form is
		// attached only after onAddContent, so a button or input bar added there sits above the
		// form.
		ensureBundle();
		onAddContent();

		LinearLayout layout = contentLayout;

		DrawableHelper.getInstance();

		// Gives the panel a rounded background, then replaces its match-parent params with
		// weighted ones inset 15dp on every side.
		layout.setBackgroundDrawable(DrawableHelper.createRoundedDrawable());

		layoutParams = new android.widget.LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.FILL_PARENT, 1.0F);
		layoutParams.setMargins(dp(15), dp(15), dp(15), dp(15));
		contentLayout.setLayoutParams(layoutParams);

		// With scrolling off, the form is added directly and cannot scroll. With scrolling on, a
		// ScrollView takes the form's place and weight and holds the form.
		if (!scrollEnabled) {
			contentLayout.addView(formLayout);
		} else if (scrollEnabled) {
			scrollView = new ScrollView(activity);
			android.widget.LinearLayout.LayoutParams layoutParams1 = new android.widget.LinearLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.FILL_PARENT,
					android.view.ViewGroup.LayoutParams.FILL_PARENT, 1.0F);

			scrollView.setLayoutParams(layoutParams1);
			scrollView.addView(formLayout);
			contentLayout.addView(scrollView);
		}

		// Runs after the form is attached, so views a subclass adds to the panel here come after
		// the form.
		onLayoutComplete();

		outerLayout.addView(contentLayout);
		return outerLayout;
	}

	/**
	 * Only the two stored buttons go to onActionButtonClicked. Any other view using this page as
	 * its listener goes to onOtherViewClicked, which does nothing unless overridden.
	 */
	@Override
	public void onClick(View view) {
		if ((view == primaryButton) || (view == secondaryButton)) {
			onActionButtonClicked(view);
		} else {
			onOtherViewClicked(view);
		}
	}

	protected void onOtherViewClicked(View view) {
	}

	/**
	 * Every dialog button reaches onCancelPressed whatever its id, so a subclass that must tell
	 * retry from cancel overrides onCancelPressed and checks which.
	 */
	@Override
	public void onDialogClick(View view, int id) {
		onCancelPressed(view, id);
	}

	/**
	 * A null key listener stops typing from the system keyboard, and the touch listener opens the
	 * safe keyboard screen instead. If the field has a tag, a save flag is passed on.
	 */
	protected final void bindSafeKeyboard(EditText variableEditText) {
		variableEditText.setKeyListener(null);
		variableEditText
				.setOnTouchListener(new SafeKeyboardTouchListener(this));
	}

	/**
	 * Adds the bar to the content panel, which exists only once onCreateView has started, so call
	 * this from onAddContent or later. When called inside onAddContent, the bar appears above the
	 * form.
	 */
	protected final void addInputField(String text) {
		this.inputBarType = 1;
		this.inputBarText = text;
		this.inputBar = new InputFieldView(this, this.activity,
				this.inputBarType, this.inputBarText);

		this.inputBar.setId(-2);
		android.widget.RelativeLayout.LayoutParams layoutParams = new android.widget.RelativeLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(android.widget.RelativeLayout.ALIGN_PARENT_TOP, android.widget.RelativeLayout.TRUE);
		this.inputBar.setLayoutParams(layoutParams);

		this.inputBar.setFocusable(true);
		this.inputBar.setFocusableInTouchMode(true);
		contentLayout.addView(this.inputBar);
	}

	public final void setScrollEnabled(boolean z) {
		scrollEnabled = z;
	}

	/**
	 * Converts a density-independent size to pixels for the hosting activity; for example, dp(15)
	 * gives the panel's margins.
	 */
	public final int dp(int dimensionDP) {
		ScreenUtil.getInstance();
		return ScreenUtil.dipToPx(activity, dimensionDP);
	}

	@Override
	public boolean shouldShowTitle() {
		return true;
	}

	public final int sp(int dimensionSP) {
		DrawableHelper.getInstance();
		return DrawableHelper.getScaledFontSize(activity, dimensionSP);
	}

	protected void onAddContent() {
	}

	/**
	 * Goes into the form area, so it scrolls when scrolling is on, unlike views added by
	 * addActionButton or addInputField.
	 */
	protected final void addContentView(View view) {
		formLayout.addView(view);
	}

	protected void onActionButtonClicked(View view) {
	}

	/**
	 * Default handling for any dialog button: it dismisses the stored error dialog and drops the
	 * reference, and does nothing when no dialog is stored.
	 */
	protected void onCancelPressed(View view, int which) {
		if (this.errorDialog != null) {
			this.errorDialog.cancel();
			this.errorDialog = null;
		}
	}

	/**
	 * Does nothing until addActionButton has created the button.
	 */
	protected final void setButtonText(String text) {
		if (this.primaryButton != null) {
			this.primaryButton.setText(text);
		}
	}

	/**
	 * 添加主按钮
	 */
	protected final void addActionButton(String text) {
		// Height is fixed at 45dp, overriding wrap-content, with 20dp side and 10dp vertical
		// margins. Like addInputField, this needs the content panel, so call it from onAddContent
		// or later.
		this.primaryButton = new Button(this.activity);
		android.widget.LinearLayout.LayoutParams layoutParams = new android.widget.LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(dp(20), dp(10), dp(20), dp(10));
		layoutParams.height = dp(45);
		this.primaryButton.setLayoutParams(layoutParams);
		this.primaryButton.setId(-4);
		this.primaryButton.setText(text);
		// -1 as a colour int is opaque white.
		this.primaryButton.setTextColor(-1);
		this.primaryButton.setTextSize(sp(14));
		// With this page as the listener, onClick sends the button's clicks to
		// onActionButtonClicked.
		this.primaryButton.setOnClickListener(this);

		Button button = this.primaryButton;
		DrawableHelper.getInstance();
		button.setBackgroundDrawable(DrawableHelper
				.createStateDrawableFromAssets(this.activity,
						"button_foot_normal.9.png",
						"button_foot_pressed.9.png",
						"button_foot_pressed.9.png",
						"button_foot_normal.9.png"));
		this.contentLayout.addView(this.primaryButton);
	}

	/**
	 * bundle is inherited; onCreateView calls this so that openGuide can pass it as extras even
	 * when it was null.
	 */
	protected void ensureBundle() {
		if (bundle == null) {
			bundle = new Bundle();
		}
	}

	protected void onLayoutComplete() {
	}

	/**
	 * The host activity calls this with the password length reported by the safe keyboard; it is
	 * empty here, so pages that show a mask override it.
	 */
	public void showPasswordMask(int length) {
	}

	/**
	 * The input bar calls this hook when its action is clicked, and calls onInputCancelled when
	 * its logo is clicked.
	 */
	protected void onInputConfirmed() {
	}

	protected void onInputCancelled() {
	}

	/**
	 * CLEAR_TOP finishes activities above an existing guide activity in the task and delivers the
	 * intent to it rather than stacking another copy.
	 */
	public final void openGuide() {
		Intent intent = new Intent(activity, GuiderActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}

	/**
	 * Empties only the form area; the action button and input bar live in the panel and stay.
	 */
	protected final void clearContent() {
		formLayout.removeAllViews();
	}

	/**
	 * Pivot type 1 is relative to the view itself, so the spinner turns about its centre, one full
	 * turn every 2000 ms at a steady rate, repeating without end. The dialog is returned without
	 * being shown.
	 */
	protected final AnimatedAlertDialog createLoadingView() {
		RotateAnimation rotateAnimation = new RotateAnimation(0.0F,
				360.0F, 1, 0.5F, 1, 0.5F);
		rotateAnimation.setRepeatCount(-1);
		LinearInterpolator interpolator = new LinearInterpolator();
		rotateAnimation.setInterpolator(interpolator);
		rotateAnimation.setDuration(2000L);
		rotateAnimation.setRepeatCount(-1);

		DrawableHelper.getInstance();
		NinePatchDrawable background = DrawableHelper
				.loadNinePatchDrawable(activity, "loading_bg.9.png");

		DrawableHelper.getInstance();
		Drawable spinner = DrawableHelper.loadBitmapDrawable(activity,
				"loading_anim.png");

		return new AnimatedAlertDialog(activity, background,
				spinner, rotateAnimation, "请稍候...");
	}

	/**
	 * With nothing focused there is no window token, so nothing is hidden.
	 */
	public final void hideKeyboard() {
		if (activity.getCurrentFocus() != null) {
			((InputMethodManager) activity
					.getSystemService("input_method"))
					.hideSoftInputFromWindow(activity.getCurrentFocus()
							.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Cancels the task only if it reports itself running, but clears the reference in every case
	 * so the next task can be stored.
	 */
	protected final void cancelNetworkTask() {
		if ((networkTask != null) && (networkTask.isRunning())) {
			networkTask.cancel(true);
		}
		networkTask = null;
	}

	protected final void showNetworkError() {
		DialogData dialogData = new DialogData();
		dialogData.title = "银行卡支付服务";
		dialogData.message = "网络异常，请重试。";
		dialogData.firstText = "重试";
		dialogData.secondText = "取消";

		// The dialog is kept in errorDialog with this page as its listener, so either button ends
		// in onCancelPressed, which by default just dismisses it.
		errorDialog = new MessageDialog(activity, (byte) 0);
		errorDialog.bindData(dialogData, this);
		errorDialog.show();
	}

}
