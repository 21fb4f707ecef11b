package com.elraria.nmarket.pay.nduoasecservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.elraria.PayServer;
import com.elraria.nmarket.pay.PayTestSupport;
import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;
import com.elraria.nmarket.pay.nduoasecservice.utils.AppConfig;
import com.elraria.nmarket.pay.nduoasecservice.utils.DeviceInfo;
import com.elraria.nmarket.pay.nduoasecservice.utils.PrefsStore;
import com.elraria.nmarket.pay.response.JsonParser;
import com.elraria.nmarket.pay.response.TerminalLoginResponse;
import com.elraria.nmarket.pay.response.PayResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The pay session start that PayActivity runs through PayFlow. */
@RunWith(RobolectricTestRunner.class)
public class PayFlowTest {
	PayServer server;
	PayActivity act;

	/** a purchase as PayProxyActivity hands it on */
	static Intent purchase() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
		String[] extras = { "waresid", "w1", "chargepoint", "1", "quantity", "1", "exorderno", "e1", "price", "200",
				"keyflag", "0", "acid", "9999", "signvalue", "s1" };
		for (int k = 0; k < extras.length; k += 2)
			i.putExtra(extras[k], extras[k + 1]);
		return i;
	}

	/** starts a purchase and runs it up to the pricing request */
	static PayActivity startSession(final PayServer server) throws Exception {
		final PayActivity act = Robolectric.buildActivity(PayActivity.class, purchase()).setup().get();
		// the configuration loads alongside the rest of the session: wait for both
		PayTestSupport.until(new PayTestSupport.Cond() {
			public boolean ok() throws Exception {
				return server.bodies(0x0201).size() == 1 && new PrefsStore(act).getString("CfgVersion", "").length() > 0;
			}
		});
		return act;
	}

	@Before
	public void start() throws Exception {
		server = PayTestSupport.startServer();
		act = startSession(server);
	}

	@After
	public void stop() {
		server.stop();
	}

	@Test
	public void sessionRegistersLogsInSavesConfigAndReachesPricing() throws Exception {
		assertEquals(1, server.bodies(1025).size());
		JSONObject login = (JSONObject) server.bodies(0x0001).get(0);
		assertEquals(8, login.getInt("type"));
		assertTrue(login.getJSONArray("TerminalInfo").length() > 0);
		assertEquals(1, server.bodies(0x0002).size());
		assertEquals(1, server.bodies(0x0007).size());

		assertEquals("t1", AppConfig.getInstance().getAppKey());
		assertEquals("k1", AppConfig.getInstance().getAppSerial());
		PrefsStore config = new PrefsStore(act);
		assertEquals("1.1", config.getString("CfgVersion"));
		assertTrue(config.getString("charge_type_list").startsWith("1:"));
		assertEquals("u1", new PrefsStore(act, "elraria_pay_tmpkeyfile").getString("user_id"));
	}

	static class Recorder implements LoadingCallback {
		List results = new ArrayList();

		public void onFinished() {
		}

		public void onResult(PayResponse r) {
			results.add(r);
		}
	}

	@Test
	public void declinedOptionalUpdateGoesOnAndForcedUpdateDownloads() throws Exception {
		String apk = "http://127.0.0.1:" + server.getPort() + "/client.apk";
		final Recorder cb = new Recorder();
		PayFlow flow = new PayFlow(act);
		flow.isService = true;
		TerminalLoginResponse res = new TerminalLoginResponse();
		res.parseJson("{\"ResultCode\":0,\"Token\":\"t1\",\"Body\":{\"UserID\":\"u1\",\"UpdateUrl\":\"" + apk
				+ "\",\"UpdateType\":0,\"CfgVersion\":\"1.1\"}}");
		new LoginCallback(flow, true, cb).onResult(res);
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		PayTestSupport.until(new PayTestSupport.Cond() {
			public boolean ok() {
				return cb.results.size() == 1;
			}
		});
		assertEquals(0, ((PayResponse) cb.results.get(0)).getCode());
		assertEquals(2, server.bodies(0x0007).size());
		assertFalse(server.received.contains("GET /client.apk"));

		JsonParser reg = new JsonParser();
		reg.parseJson("{\"ResultCode\":0,\"Token\":\"t2\",\"Body\":{\"UpdateUrl\":\"" + apk + "\"}}");
		new UpdateCheckListener(flow, cb, new DeviceInfo("", "d", "")).onResult(reg);
		AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
		// a forced update offers no way around it
		assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		assertFalse(shadowOf(forced).isCancelable());
		forced.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		PayTestSupport.until(new PayTestSupport.Cond() {
			public boolean ok() {
				synchronized (server) {
					return server.received.contains("GET /client.apk");
				}
			}
		});
	}
}
