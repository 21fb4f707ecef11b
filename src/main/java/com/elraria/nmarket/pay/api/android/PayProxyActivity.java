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
	private static boolean started = false;

	private Map params;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		started = false;
		if (requestCode != 200)
			return;
		if (resultCode == -1) {

			if (data != null) {
				String signValue = data.getStringExtra("signvalue");
				String resultInfo = data.getStringExtra("resultinfo");
				Intent localIntent = new Intent();
				localIntent.putExtra("signvalue", signValue);
				localIntent.putExtra("resultinfo", resultInfo);
				setResult(-1, localIntent);
				finish();
			} else {
				setResult(0);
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
			Map localMap = new HashMap();
			PayUtil.getUrlParamString(mChannel, this);
			SharedPreferences localSharedPreferences = getSharedPreferences("elraria_pay_temp_file", 0);
			TreeMap localTreeMap = new TreeMap(localSharedPreferences.getAll());
			Iterator localIterator = localTreeMap.keySet().iterator();
			while (localIterator.hasNext()) {
				String str = (String) localIterator.next();
				localMap.put(str, "" + localTreeMap.get(str));
			}

			params = localMap;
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
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		if (paramInt == 4) {
			return true;
		}

		return super.onKeyDown(paramInt, paramKeyEvent);
	}

	public void startIntent() {
		Intent localIntent = new Intent(this, PayActivity.class);
		Iterator localIterator = this.params.keySet().iterator();
		while (localIterator.hasNext()) {
			String str1 = (String) localIterator.next();
			String str2 = (String) this.params.get(str1);
			String str3 = "key: " + str1 + " value: " + str2;
			localIntent.putExtra(str1, str2);
		}

		startActivityForResult(localIntent, 200);
	}
}
