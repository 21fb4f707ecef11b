/*
 * Hosts the flow's pages inside one activity. showStartPage picks the first page from the launch
 * intent. createPage turns each numbered request into a newly built page subclass carrying the
 * request's extras, and onActivityResult passes the safe keyboard's result to the page built last.
 * Request types 0 to 10 each map to one page class; types 0, 9 and 10 are built with scrolling off
 * and the rest with it on.
 */
package com.calmeto.android.plugin.fastpay.template;

import android.content.Intent;
import android.text.TextUtils;

import com.calmeto.android.common.activity.single.ActivityRequest;
import com.calmeto.android.common.activity.single.BaseSinglePage;
import com.calmeto.android.common.activity.single.SingleActivity;
import com.calmeto.android.common.safe.Native;
import com.calmeto.android.plugin.fastpay.bankcard.AccountSelectPage;
import com.calmeto.android.plugin.fastpay.bankcard.AgreementPage;
import com.calmeto.android.plugin.fastpay.bankcard.BankCardForm;
import com.calmeto.android.plugin.fastpay.bankcard.BankListPage;
import com.calmeto.android.plugin.fastpay.bankcard.BankListPage2;
import com.calmeto.android.plugin.fastpay.bankcard.BindCardPage;
import com.calmeto.android.plugin.fastpay.bankcard.BindSuccessPage;
import com.calmeto.android.plugin.fastpay.bankcard.FastPayAccountPage;
import com.calmeto.android.plugin.fastpay.bankcard.FastPayPage;
import com.calmeto.android.plugin.fastpay.bankcard.PayResultPage;
import com.calmeto.android.plugin.fastpay.bankcard.SmsVerifyPage;

public class FastPaySingleActivity extends SingleActivity {

	private BankListPage2 creditCardPage = null;
	private BankCardForm bankCardPage = null;
	private SmsVerifyPage phonePayPage = null;
	private PayResultPage smsCodePage = null;
	private AgreementPage idVerifyPage = null;
	private FastPayAccountPage expiryDatePage = null;
	private BindCardPage pinPage = null;
	private BindSuccessPage confirmPage = null;
	private FastPayPage accountLoginPage = null;
	private BankListPage securityCodePage = null;
	private AccountSelectPage resultPage = null;
	/**
	 * Replaced on each createPage call that matches a type, and read by onActivityResult.
	 */
	FastPayBasePage currentPage = null;

	@Override
	protected final void showStartPage() {
		// The whole extras bundle goes with the first request whichever page is chosen.
		// TextUtils.isEmpty treats a missing and an empty account extra alike.
		Intent intent = getIntent();
		// Without a Yeepay account the flow starts at page 0, otherwise at page 8
		if (TextUtils.isEmpty(intent.getStringExtra("yeepay_account"))) {
			showPage(new ActivityRequest(0, intent.getExtras()));
			return;
		} else {
			showPage(new ActivityRequest(8, intent.getExtras()));
			return;
		}
	}

	@Override
	protected final BaseSinglePage createPage(ActivityRequest request) {
		Native.release();
		// Stays null for a type outside 0 to 10, so createPage then returns null.
		FastPayBasePage requestedPage = null;

		// Every request builds a fresh page instance
		switch (request.type) {
		case 0:
			creditCardPage = null;
			if (creditCardPage == null) {
				creditCardPage = new BankListPage2();
				// Scrolling has to be set before the page builds its view, because FastPayBasePage
				// reads scrollEnabled only in onCreateView.
				creditCardPage.setScrollEnabled(false);
			}
			// The request's extras are handed over as given. The page is then recorded both in
			// currentPage and as the return value.
			creditCardPage.setArguments(request.extras);
			currentPage = creditCardPage;
			requestedPage = currentPage;
			break;

		case 1:
			bankCardPage = null;
			if (bankCardPage == null) {
				bankCardPage = new BankCardForm();
				bankCardPage.setScrollEnabled(true);
			}
			bankCardPage.setArguments(request.extras);
			currentPage = bankCardPage;
			requestedPage = currentPage;
			break;

		case 2:
			phonePayPage = null;
			if (phonePayPage == null) {
				phonePayPage = new SmsVerifyPage();
				phonePayPage.setScrollEnabled(true);
			}
			phonePayPage.setArguments(request.extras);
			currentPage = phonePayPage;
			requestedPage = currentPage;
			break;

		case 3:
			smsCodePage = null;
			if (smsCodePage == null) {
				smsCodePage = new PayResultPage();
				smsCodePage.setScrollEnabled(true);
			}
			smsCodePage.setArguments(request.extras);
			currentPage = smsCodePage;
			requestedPage = currentPage;
			break;

		case 4:
			idVerifyPage = null;
			if (idVerifyPage == null) {
				idVerifyPage = new AgreementPage();
				idVerifyPage.setScrollEnabled(true);
			}
			idVerifyPage.setArguments(request.extras);
			currentPage = idVerifyPage;
			requestedPage = currentPage;
			break;

		case 5:
			expiryDatePage = null;
			if (expiryDatePage == null) {
				expiryDatePage = new FastPayAccountPage();
				expiryDatePage.setScrollEnabled(true);
			}
			expiryDatePage.setArguments(request.extras);
			currentPage = expiryDatePage;
			requestedPage = currentPage;
			break;

		case 6:
			pinPage = null;
			if (pinPage == null) {
				pinPage = new BindCardPage();
				pinPage.setScrollEnabled(true);
			}
			pinPage.setArguments(request.extras);
			currentPage = pinPage;
			requestedPage = currentPage;
			break;

		case 7:
			confirmPage = null;
			if (confirmPage == null) {
				confirmPage = new BindSuccessPage();
				confirmPage.setScrollEnabled(true);
			}
			confirmPage.setArguments(request.extras);
			currentPage = confirmPage;
			requestedPage = currentPage;
			break;

		case 8:
			accountLoginPage = null;
			if (accountLoginPage == null) {
				accountLoginPage = new FastPayPage();
				accountLoginPage.setScrollEnabled(true);
			}
			accountLoginPage.setArguments(request.extras);
			currentPage = accountLoginPage;
			requestedPage = currentPage;
			break;

		case 9:
			securityCodePage = null;
			if (securityCodePage == null) {
				securityCodePage = new BankListPage();
				// Like types 0 and 10, this list page keeps its form out of a ScrollView.
				securityCodePage.setScrollEnabled(false);
			}
			securityCodePage.setArguments(request.extras);
			currentPage = securityCodePage;
			requestedPage = currentPage;
			break;

		case 10:
			resultPage = null;
			if (resultPage == null) {
				resultPage = new AccountSelectPage();
				resultPage.setScrollEnabled(false);
			}
			resultPage.setArguments(request.extras);
			currentPage = resultPage;
			requestedPage = currentPage;
			break;
		}

		return requestedPage;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			final Intent intent) {
		// Request code 0 is the one SafeKeyboardTouchListener uses to open the safe keyboard. With
		// result code 99, the pwdLen extra (0 if absent) goes to the current page, so a length of
		// 6 becomes showPasswordMask(6). Other results are ignored here.
		if ((requestCode == 0)
				&& (resultCode == 99)) {
			int passwordLength = intent.getIntExtra("pwdLen", 0);

			currentPage.showPasswordMask(passwordLength);
		}
	}
}
