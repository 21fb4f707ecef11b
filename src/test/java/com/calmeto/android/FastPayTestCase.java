package com.calmeto.android;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calmeto.GatewayServer;
import com.calmeto.android.biz.plugin.activity.GuiderActivity;
import com.calmeto.android.biz.service.SecureSessionManager;
import com.calmeto.android.common.safe.SafeKeyboardActivity;
import com.calmeto.android.plugin.fastpay.template.FastPaySingleActivity;

/** Starts the gateway stand-in on a free port, points the manifest setting at it, drives the plugin. */
public abstract class FastPayTestCase {
	protected GatewayServer gateway;
	protected ActivityController<GuiderActivity> guide;

	@Before
	public void startGateway() throws Exception {
		gateway = new GatewayServer(0);
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
				.putString("com.calmeto.gateway", "http://127.0.0.1:" + gateway.port() + "/");
		SecureSessionManager.getInstance().clearConsultData();
	}

	@After
	public void stopGateway() {
		gateway.stop();
	}

	/** The extras PaymentLauncher.startPayment sends. */
	protected Intent order() {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), GuiderActivity.class);
		i.putExtra("customerNumber", "10012345678");
		i.putExtra("requestId", "R20261216001");
		i.putExtra("amount", "6.00");
		i.putExtra("productName", "20 magatama");
		i.putExtra("time", "1797379200000");
		i.putExtra("productDesc", "20 magatama");
		i.putExtra("appId", "com.raldario.hero");
		i.putExtra("bizType", " bankCardPaymentPlugin");
		i.putExtra("start activitiy", FastPaySingleActivity.class);
		i.putExtra("hmac", "0123456789abcdef0123456789abcdef");
		return i;
	}

	/** The order of a member whose account data the pay centre hands on with it, as the gateway holds it. */
	protected Intent memberOrder(String balance, String fastPayData) throws Exception {
		gateway.addAccount("U1", "13800000000", "pay123").put("balance", balance).put("fastPayData", fastPayData);
		gateway.addAccount("U1", "13900000000", "pay456");
		Intent i = order();
		i.putExtra("yeepay_account", "13800000000");
		i.putExtra("yeepay_accounts", new String[] { "13800000000", "13900000000" });
		i.putExtra("uid", "U1");
		i.putExtra("balance", balance);
		i.putExtra("limit", "500.00");
		i.putExtra("limitA", "500.00");
		i.putExtra("limitB", "5000.00");
		i.putExtra("daySum", "0.00");
		i.putExtra("uLimit", "5.00");
		i.putExtra("fastPayData", fastPayData);
		i.putExtra("masterPhoneNO", "13800000000");
		return i;
	}

	protected static EditText field(View root, String hint) {
		for (View v : views(root, EditText.class)) {
			CharSequence h = ((EditText) v).getHint();
			if (h != null && h.toString().equals(hint)) {
				return (EditText) v;
			}
		}
		throw new AssertionError("no field " + hint);
	}

	/** Touches a password field; the page opens the secure keyboard. */
	protected static SafeKeyboardActivity openKeyboard(Activity plugin, EditText field) {
		field.requestFocus();
		field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		Intent i = shadowOf(plugin).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(SafeKeyboardActivity.class, i).setup().get();
	}

	/** Hands the keyboard's answer back to the page that opened it. */
	protected static void closeKeyboard(Activity plugin, SafeKeyboardActivity k) {
		click(root(k), "确定");
		shadowOf(plugin).receiveResult(k.getIntent(), shadowOf(k).getResultCode(), shadowOf(k).getResultIntent());
	}

	/** Types a password on the secure keyboard, key by key as labelled. */
	protected static void password(Activity plugin, EditText field, String... keys) {
		SafeKeyboardActivity k = openKeyboard(plugin, field);
		for (String key : keys) {
			click(root(k), key);
		}
		closeKeyboard(plugin, k);
	}

	/** What the guide hands back to the pay centre once the plugin's pages open it again. */
	protected Intent backToGuide(Activity plugin) {
		Intent i = shadowOf(plugin).getNextStartedActivity();
		while (!i.getComponent().getClassName().equals(GuiderActivity.class.getName())) {
			i = shadowOf(plugin).getNextStartedActivity();
		}
		// As on a phone, the page closed by CLEAR_TOP hands back a cancelled result before the intent.
		shadowOf(guide.get()).receiveResult(plugin.getIntent(), Activity.RESULT_CANCELED, null);
		if (guide.get().isFinishing())
			return null;
		guide.newIntent(i);
		return shadowOf(guide.get()).getResultIntent();
	}

	/** Starts the guide with the order and then the plugin activity it asks for. */
	protected FastPaySingleActivity startPlugin(Intent order) throws Exception {
		guide = Robolectric.buildActivity(GuiderActivity.class, order).setup();
		Intent next = null;
		for (int i = 0; i < 500 && next == null; i++) {
			idle();
			next = shadowOf(guide.get()).peekNextStartedActivityForResult() == null ? null
					: shadowOf(guide.get()).getNextStartedActivityForResult().intent;
		}
		return Robolectric.buildActivity(FastPaySingleActivity.class, next).setup().get();
	}

	protected static void idle() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(10);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets the page's network task finish. */
	protected static void settle(int millis) throws InterruptedException {
		for (int i = 0; i < millis / 20; i++) {
			idle();
		}
	}

	protected static List<View> views(View root, Class<?> type) {
		List<View> out = new ArrayList<View>();
		collect(root, type, out);
		return out;
	}

	private static void collect(View v, Class<?> type, List<View> out) {
		if (type.isInstance(v)) {
			out.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), type, out);
			}
		}
	}

	/** Runs the main looper until the activity shows the text, while the gateway answers. */
	protected static void waitFor(Activity a, String s) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end && !text(root(a)).replace(" ", "").contains(s)) {
			idle();
		}
		if (!text(root(a)).replace(" ", "").contains(s)) {
			throw new AssertionError("no " + s + " in:\n" + text(root(a)));
		}
	}

	/** The text of the message box on top, which is then closed. */
	protected static String message() {
		Dialog d = ShadowDialog.getLatestDialog();
		String s = d != null && d.isShowing() ? text(d.getWindow().getDecorView()) : "";
		if (d != null) {
			d.dismiss();
		}
		return s;
	}

	protected static void type(View root, String hint, String value) {
		EditText e = field(root, hint);
		e.requestFocus();
		e.setText(value);
	}

	/** The page's own button, below its form, labelled or not. */
	protected static void action(Activity a) {
		List<View> buttons = views(root(a), Button.class);
		buttons.get(buttons.size() - 1).performClick();
	}

	protected static void click(View root, String s) {
		withText(root, s).performClick();
	}

	protected static View root(Activity a) {
		return a.getWindow().getDecorView();
	}

	protected static String text(View root) {
		StringBuilder sb = new StringBuilder();
		for (View v : views(root, TextView.class)) {
			if (v.isShown()) {
				sb.append(((TextView) v).getText()).append('\n');
			}
		}
		return sb.toString();
	}

	protected static TextView withText(View root, String s) {
		for (View v : views(root, TextView.class)) {
			if (v.isShown() && ((TextView) v).getText().toString().replace(" ", "").equals(s)) {
				return (TextView) v;
			}
		}
		throw new AssertionError("no view shows " + s + " in:\n" + text(root));
	}
}
