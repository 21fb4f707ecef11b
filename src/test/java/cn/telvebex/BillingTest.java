package cn.telvebex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.telephony.SmsManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.telvebex.gamebilling.activity.BillingActivity;
import cn.telvebex.gamebilling.core.BillingCallback;
import cn.telvebex.gamebilling.core.BillingManager;
import cn.telvebex.gamebilling.dialog.SmsVerifyView;
import cn.telvebex.sdk.net.NetworkManager;

/**
 * The SMS billing SDK as the game drives it: BillingManager.init from an activity, doBilling for a
 * pay point, the billing screen in landscape, and the stand-ins answering unpaid.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@Config(qualifiers = "land", shadows = SmsNetwork.class)
public class BillingTest {
	private BillingServer server;
	private Bundle meta;
	private final Result result = new Result();

	/** Records what the SDK reported to the game. */
	static final class Result implements BillingCallback {
		String log = "";

		public void onCancel() {
			log += "cancel;";
		}

		public void onSuccess() {
			log += "success;";
		}

		public void onFailure() {
			log += "failure;";
		}
	}

	@Before
	public void setUp() throws Exception {
		restart();
		server = new BillingServer(0);
		String pkg = RuntimeEnvironment.getApplication().getPackageName();
		meta = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).applicationInfo.metaData;
		meta.putString("cn.telvebex.SERVICE_ADDRESS", "http://127.0.0.1:" + server.getPort() + "/billing");
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Clears the SDK's static state, as a new process would have it. */
	private static void restart() throws Exception {
		Field f = BillingManager.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		f = BillingManager.class.getDeclaredField("purchased");
		f.setAccessible(true);
		((Set<?>) f.get(null)).clear();
		NetworkManager.appContext = null;
	}

	private static Activity game() {
		return Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** The game's way in: init, then doBilling; returns the billing screen it starts. */
	private BillingActivity bill(int mode, String payCode) {
		meta.putInt("cn.telvebex.MODE", mode);
		Activity game = game();
		BillingManager.init(game);
		BillingManager.doBilling(false, payCode, result);
		Intent next = shadowOf(game).getNextStartedActivity();
		return Robolectric.buildActivity(BillingActivity.class, next).setup().get();
	}

	private static SmsVerifyView screen(Activity a) {
		return (SmsVerifyView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void click(Activity a, String text) {
		View v = find(screen(a), text);
		assertNotNull(text, v);
		v.performClick();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits for the billing service's answer to reach the main thread, and handles it. */
	private static void answer() throws InterruptedException {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		for (int i = 0; i < 500 && main.isIdle(); i++) {
			Thread.sleep(10);
		}
		main.idle();
	}

	@Test
	public void initSetsUpTheManagerOnceAndASecondInitKeepsIt() {
		Activity first = game();
		BillingManager.init(first);
		BillingManager manager = BillingManager.getInstance();
		assertSame(first.getApplicationContext(), BillingManager.getAppContext());
		assertEquals(6, manager.getPayPoints().size());
		assertEquals("http://127.0.0.1:" + server.getPort() + "/billing", manager.getChargeInfo().getServiceAddress());

		Activity second = game();
		BillingManager.init(second);
		assertSame(manager, BillingManager.getInstance());
		BillingManager.doBilling(true, "005", result);
		Intent next = shadowOf(second).getNextStartedActivity();
		assertEquals(BillingActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("005", next.getStringExtra("payCode"));
	}

	@Test
	public void smsChargeShowsThePayPointSendsTheBuiltTextAndEndsUnpaid() {
		BillingActivity billing = bill(0, "002");
		assertNotNull(find(screen(billing), "道具：霜之哀伤"));
		assertNotNull(find(screen(billing), "资费：2元（200分）"));

		click(billing, "确 定");
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("1065800000", sms.getDestinationAddress());
		assertEquals("PK0000000000 0 01 TVB000002", sms.getText());
		assertEquals("failure;", result.log);
		assertTrue(billing.isFinishing());
		assertFalse(BillingManager.isPurchased("two"));

		// The failed text is no longer pending, so the same charge can be tried again.
		click(bill(0, "002"), "确 定");
		assertEquals("failure;failure;", result.log);
	}

	@Test
	public void cancelButtonAndBackCancel() {
		BillingActivity billing = bill(0, "000");
		click(billing, "取 消");
		assertEquals("cancel;", result.log);
		assertTrue(billing.isFinishing());
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());

		billing = bill(0, "000");
		billing.onBackPressed();
		assertEquals("cancel;cancel;", result.log);
		assertTrue(billing.isFinishing());
	}

	@Test
	public void phoneNumberThenVerifyCodeIsRefusedByTheService() throws Exception {
		BillingActivity billing = bill(2, "003");
		assertNotNull(find(screen(billing), "道具：吉泰的夺命剃刀"));
		click(billing, "确 定");
		assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
		screen(billing).getPhoneEdit().setText("13012345678");
		click(billing, "确 定");
		assertEquals("请输入中国移动的手机号码", ShadowToast.getTextOfLatestToast());
		click(billing, "联系人");
		assertEquals("联系人中没有电话号码", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.queries.size());

		screen(billing).getPhoneEdit().setText("13812345678");
		click(billing, "确 定");
		answer();
		assertEquals("payKey=TVB000003&phone=13812345678", server.queries.get(0));
		assertNotNull(screen(billing).getVerifyCodeEdit());
		click(billing, "确 定");
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

		screen(billing).getVerifyCodeEdit().setText("4711");
		click(billing, "确 定");
		answer();
		assertEquals("payKey=TVB000003&phone=13812345678&verifyCode=4711", server.queries.get(1));
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		assertEquals("failure;", result.log);
		assertTrue(billing.isFinishing());
	}

	@Test
	public void verifyCodeRequestLeadsToCodeEntryForThePhonesNumber() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.telephony.TelephonyManager.class)).setLine1Number("13912345678");
		BillingActivity billing = bill(1, "001");
		click(billing, "确 定");
		answer();
		assertEquals("payKey=TVB000001", server.queries.get(0));
		screen(billing).getVerifyCodeEdit().setText("0815");
		click(billing, "确 定");
		answer();
		assertEquals("payKey=TVB000001&phone=13912345678&verifyCode=0815", server.queries.get(1));
		assertEquals("failure;", result.log);
	}

	@Test
	public void unreachableServiceEndsInFailureAfterRetries() throws Exception {
		server.stop();
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.telephony.TelephonyManager.class)).setLine1Number("13912345678");
		BillingActivity billing = bill(1, "004");
		click(billing, "确 定");
		for (int i = 0; i < 3 && result.log.isEmpty(); i++) {
			answer();
		}
		assertEquals("多次请求失败，请稍后再试", ShadowToast.getTextOfLatestToast());
		assertEquals("failure;", result.log);
		assertTrue(billing.isFinishing());
	}

	@Test
	public void purchaseRecordSurvivesARestartAndWorksBeforeInit() throws Exception {
		BillingManager.recordPurchase("two");
		assertTrue(BillingManager.isPurchased("two"));

		BillingManager.init(game());
		BillingManager.recordPurchase("one");
		restart();
		BillingManager.init(game());
		assertTrue(BillingManager.isPurchased("one"));
		assertFalse(BillingManager.isPurchased("two"));
		assertFalse(BillingManager.isPurchased("three"));
	}
}
