/*
 * Bridges the host app to PayActivity. On first creation it has PayUtil sign the parameters saved
 * by PayRequest, copies every stored preference as a string extra and starts PayActivity for a
 * result. A returned sign value and result info are passed to the caller with RESULT_OK, a missing
 * data intent becomes RESULT_CANCELED, and other result codes pass through unchanged. A static
 * flag makes a second creation finish at once while a payment is open.
 */
package com.elraria.nmarket.pay.api.android;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;

import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class PayProxyActivity extends Activity {
	public static final String KEY_PAY_URL = "pay_url";
	/**
	 * Shared by all instances: set in onCreate and cleared when any result arrives.
	 */
	private static boolean started = false;

	private Map params;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		started = false;
		if (requestCode != 200)
			return;
		if (resultCode == RESULT_OK) {

			if (data != null) {
				String signValue = data.getStringExtra("signvalue");
				String resultInfo = data.getStringExtra("resultinfo");
				Intent intent = new Intent();
				intent.putExtra("signvalue", signValue);
				intent.putExtra("resultinfo", resultInfo);
				setResult(RESULT_OK, intent);
				finish();
			} else {
				setResult(RESULT_CANCELED);
				finish();
			}
		} else {
			setResult(resultCode);
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (!started) {
			started = true;
			String mChannel = StatictiscManager.mChannel;
			Map map = new HashMap();
			// Must run before the preferences are read, since it writes acid and signvalue into
			// the same file that is read next.
			PayUtil.getUrlParamString(mChannel, this);
			SharedPreferences prefs = getSharedPreferences("elraria_pay_temp_file", 0);
			// Sorting gives a fixed key order, and every value, including ints from PayRequest,
			// becomes a string: 5 becomes "5".
			TreeMap sorted = new TreeMap(prefs.getAll());
			Iterator iterator = sorted.keySet().iterator();
			while (iterator.hasNext()) {
				String key = (String) iterator.next();
				map.put(key, "" + sorted.get(key));
			}

			params = map;
			this.startIntent();
		} else {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed so the flow can only end through the PayActivity result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	public void startIntent() {
		Intent intent = new Intent(this, PayActivity.class);
		Iterator iterator = this.params.keySet().iterator();
		while (iterator.hasNext()) {
			String key = (String) iterator.next();
			String value = (String) this.params.get(key);
			intent.putExtra(key, value);
		}

		// Request code 200 matches the check in onActivityResult.
		startActivityForResult(intent, 200);
	}
}
