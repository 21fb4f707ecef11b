package com.calmeto.android.biz.plugin.activity;

import java.net.URLEncoder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calmeto.android.biz.service.ApiConstants;
import com.calmeto.android.common.drawable.BaseTask;
import com.calmeto.android.common.http.HttpRequester;
import com.calmeto.android.storage.ConfigCache;

/**
 * Takes the order from the pay centre, brings the bank configuration up to date, opens the plugin
 * activity named in the order and hands its result back; result code 1 when the user backs out.
 */
public class GuiderActivity extends Activity {
	/** the plugin came back with a result other than OK */
	private boolean backedOut;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ApiConstants.init(this);
		ConfigCache.init(this);
		new BaseTask(this, null) {
			protected Object doTask(Object... params) {
				String answer = HttpRequester.sendRequest(ApiConstants.CONFIG_URL,
						"versions=" + URLEncoder.encode(ConfigCache.getVersions()), "POST", null).getContent();
				return answer != null && ConfigCache.getInstance().saveCacheData(answer);
			}

			protected String handleResult(Object result) {
				startPlugin();
				return null;
			}
		}.execute();
	}

	private void startPlugin() {
		// Without the bank list the card pages cannot be shown.
		if (ConfigCache.loadCreditCards() == null) {
			setResult(1);
			finish();
			return;
		}
		Intent intent = new Intent(this, (Class<?>) getIntent().getSerializableExtra("start activitiy"));
		intent.putExtras(getIntent());
		startActivityForResult(intent, 0);
	}

	/**
	 * The plugin's pages come back here by a new intent when the payment is over, with the same
	 * extras as the plugin's result. On a phone the plugin's own result comes first, cancelled, as
	 * CLEAR_TOP closed it; so a result other than OK waits for onResume, and a new intent wins.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		setResult(RESULT_OK, new Intent().putExtras(intent));
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!isFinishing()) {
			setResult(resultCode == RESULT_OK ? RESULT_OK : 1, data);
			backedOut = resultCode != RESULT_OK;
			if (!backedOut)
				finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (backedOut && !isFinishing())
			finish();
	}
}
