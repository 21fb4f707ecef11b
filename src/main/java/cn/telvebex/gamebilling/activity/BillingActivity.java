package cn.telvebex.gamebilling.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.telvebex.gamebilling.core.BillingManager;
import cn.telvebex.gamebilling.dialog.SmsVerifyView;

/**
 * Hosts the billing view for the pay point BillingManager.doBilling asked for; Back cancels.
 */
public class BillingActivity extends Activity {
	private String phoneNumber;
	private String verifyCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		phoneNumber = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
		int mode = getIntent().getIntExtra("mode", 0);
		// A code is asked for the phone's own number: with none known, ask the user for it.
		showView(mode == 1 && TextUtils.isEmpty(phoneNumber) ? 2 : mode);
	}

	/** Shows the billing view in the given mode. */
	public final void showView(int mode) {
		SmsVerifyView view = new SmsVerifyView(this, mode, getIntent().getBooleanExtra("hint", false));
		view.setBillingCallback(BillingManager.getCallback());
		view.setupView(getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE, getIntent().getStringExtra("payCode"));
		setContentView(view);
	}

	public final String getPhoneNumber() {
		return phoneNumber;
	}

	public final void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public final String getVerifyCode() {
		return verifyCode;
	}

	@Override
	public void onBackPressed() {
		BillingManager.getCallback().onCancel();
		finish();
	}
}
