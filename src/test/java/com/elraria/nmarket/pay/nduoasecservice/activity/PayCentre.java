package com.elraria.nmarket.pay.nduoasecservice.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elraria.PayServer;
import com.elraria.nmarket.pay.PayTestSupport;
import com.elraria.nmarket.pay.api.android.PayProxyActivity;
import com.elraria.nmarket.pay.api.android.PayRequest;
import com.elraria.nmarket.pay.api.android.PayUtil;
import com.elraria.nmarket.pay.nduoasecservice.utils.PrefsStore;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** A purchase started as Main.requestPayment starts it, through PayProxyActivity, against the pay server stand-in. */
class PayCentre {
	/** what the game passes as the order number, and checks the returned sign against */
	static final String ORDER = "YOUR_PAY_KEY";
	final PayServer server;
	PayProxyActivity proxy;
	Intent request;
	ActivityController<PayActivity> ctl;
	PayActivity act;
	boolean returning;

	PayCentre() throws Exception {
		server = PayTestSupport.startServer();
	}

	/** a server answer for a command: result code, message and body fields (JSON text) */
	PayCentre answer(int cmd, String json) throws Exception {
		server.answers.put(Integer.valueOf(cmd), new JSONObject(json));
		return this;
	}

	/** Main.requestPayment for one item, then the pay centre that the proxy starts, up to the pricing answer */
	PayCentre open(int price) throws Exception {
		if (!returning) {
			// a first session on this device registers it and loads the configuration while it
			// goes on; the purchases under test come after it, as a returning player's
			returning = true;
			Map mine = new HashMap(server.answers);
			server.answers.clear();
			open(price);
			until(new PayTestSupport.Cond() {
				public boolean ok() {
					return "1.1".equals(new PrefsStore(act).getString("CfgVersion", ""));
				}
			});
			act.finish();
			server.answers.putAll(mine);
		}
		start(price);
		until(new PayTestSupport.Cond() {
			public boolean ok() throws Exception {
				return act.userInfo != null || act.isFinishing();
			}
		});
		idle();
		return this;
	}

	/** Main.requestPayment for one item, then the pay centre that the proxy starts */
	PayCentre start(int price) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		PayRequest r = new PayRequest(app);
		r.addParam("waresid", "YOUR_PAY_APP_ID");
		r.addParam("ChargePoint", 1);
		r.addParam("Quantity", 1);
		r.addParam("exOrderNo", ORDER);
		r.addParam("price", price);
		r.addParam("keyFlag", 1);
		Field started = PayProxyActivity.class.getDeclaredField("started");
		started.setAccessible(true);
		started.set(null, Boolean.FALSE);
		proxy = Robolectric.buildActivity(PayProxyActivity.class).setup().get();
		request = shadowOf(proxy).getNextStartedActivityForResult().intent;
		ctl = Robolectric.buildActivity(PayActivity.class, request).setup();
		act = ctl.get();
		return this;
	}

	void until(PayTestSupport.Cond c) throws Exception {
		PayTestSupport.until(c);
	}

	/** waits for the answers to n requests of a command to arrive */
	void answered(final int cmd, final int n) throws Exception {
		until(new PayTestSupport.Cond() {
			public boolean ok() throws Exception {
				return server.bodies(cmd).size() >= n;
			}
		});
		Thread.sleep(100);
		idle();
	}

	void idle() {
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** taps the pay grid's entry of a pay type */
	void pay(int type) {
		for (int i = 0; i < act.visibleItems.size(); i++) {
			if (((com.elraria.nmarket.pay.model.PaymentOption) act.visibleItems.get(i)).getPayAccount() == type) {
				act.payGrid.performItemClick(null, i, i);
				idle();
				return;
			}
		}
		throw new AssertionError("pay type " + type + " not offered");
	}

	View view(String id) {
		return act.findViewById(act.getResources().getIdentifier(id, "id", act.getPackageName()));
	}

	String text(String id) {
		return ((TextView) view(id)).getText().toString();
	}

	String text(View root, String id) {
		return ((TextView) find(root, id)).getText().toString();
	}

	static AlertDialog alert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	void click(AlertDialog d, int which) {
		d.getButton(which).performClick();
		idle();
	}

	void clickOk() {
		click(alert(), DialogInterface.BUTTON_POSITIVE);
	}

	/** hands the pay centre's result to the proxy; returns the proxy's result code to the game */
	int result() {
		assertTrue(act.isFinishing());
		shadowOf(proxy).receiveResult(request, shadowOf(act).getResultCode(), shadowOf(act).getResultIntent());
		assertTrue(proxy.isFinishing());
		return shadowOf(proxy).getResultCode();
	}

	/** the game's check of what came back (Main.onActivityResult) */
	boolean legal() {
		Intent data = shadowOf(proxy).getResultIntent();
		return data != null && PayUtil.isLegalSign(data.getStringExtra("signvalue"), ORDER, proxy);
	}

	View find(View root, String id) {
		return root.findViewById(act.getResources().getIdentifier(id, "id", act.getPackageName()));
	}

	void type(View root, String id, String text) {
		((EditText) find(root, id)).setText(text);
	}

	void press(View root, String id) {
		find(root, id).performClick();
		idle();
	}

	/** registers a pay centre user through the account dialog that is showing, which logs it in */
	void login() throws Exception {
		View d = dialog().getWindow().getDecorView();
		press(d, "user_reg");
		type(find(d, "username"), "EditText", "player1");
		type(find(d, "password"), "EditText", "secret1");
		press(d, "sure");
		answered(0x0017, 1);
	}

	void close() {
		server.stop();
	}
}
