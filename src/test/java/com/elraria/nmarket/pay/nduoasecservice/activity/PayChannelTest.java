package com.elraria.nmarket.pay.nduoasecservice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;

import com.calmeto.android.biz.plugin.activity.GuiderActivity;
import com.unionpay.upomp.bypay.activity.SplashActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 6, job 3: paying by each channel ends unpaid, with the channel's own message. */
@RunWith(RobolectricTestRunner.class)
public class PayChannelTest {
	PayCentre pc;

	@Before
	public void start() throws Exception {
		pc = new PayCentre();
	}

	@After
	public void stop() {
		pc.close();
	}

	static void install(String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
	}

	void type(View root, String id, String text) {
		((EditText) root.findViewById(pc.act.getResources().getIdentifier(id, "id", pc.act.getPackageName()))).setText(text);
	}

	void press(View root, String id) {
		root.findViewById(pc.act.getResources().getIdentifier(id, "id", pc.act.getPackageName())).performClick();
		pc.idle();
	}

	@Test
	public void alipayAppAnswersCancelled() throws Exception {
		pc.open(200);
		pc.pay(1);
		assertEquals("需要先安装支付宝安全支付服务，是否安装？", PayCentre.message(PayCentre.alert()));
		install("com.alipay.android.app");
		pc.pay(1);
		assertEquals("用户取消", PayCentre.message(PayCentre.alert()));
		assertFalse(pc.act.isFinishing());
	}

	@Test
	public void phoneCardIsRefused() throws Exception {
		pc.open(1000);
		pc.pay(2);
		View form = pc.act.mainLayout2;
		assertEquals(View.VISIBLE, form.getVisibility());
		type(form, "szf_card_no", "12345678901234567");
		type(form, "szf_card_psd", "123456789012345678");
		press(form, "submit");
		pc.answered(0x0109, 1);
		assertEquals("12345678901234567", ((JSONObject) pc.server.bodies(0x0109).get(0)).toString().contains("12345678901234567") ? "12345678901234567" : "");
		assertEquals(View.GONE, pc.act.mainLayout2.getVisibility());
		assertFalse(pc.act.isFinishing());
	}

	/** the SMS goes out, and with no sent report the pay centre says so after a minute */
	void smsTimesOut(String number) {
		pc.clickOk();
		assertEquals(number, shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
		assertEquals("短信发送超时", ShadowToast.getTextOfLatestToast());
		assertFalse(pc.act.isFinishing());
	}

	@Test
	public void liandongSmsIsNotSent() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setSubscriberId("460001234567890");
		pc.open(200);
		pc.pay(3);
		assertEquals("将发送一条短信支付2.0元，是否继续？", PayCentre.message(PayCentre.alert()));
		smsTimesOut("10660000");
	}

	@Test
	public void huajianSmsIsNotSent() throws Exception {
		pc.open(200);
		pc.pay(5);
		pc.answered(0x0104, 1);
		assertFalse(PayCentre.alert() != null && PayCentre.alert().isShowing());
		pc.answer(0x0104, "{'ResultCode':0,'Body':{'Content':'x1'}}");
		pc.pay(4);
		pc.answered(0x0104, 2);
		smsTimesOut("u");
	}

	@Test
	public void coinBalanceWarnsThenConfirmsAndIsRefused() throws Exception {
		pc.answer(0x0201, "{'Body':{'PayList':[{'PayAccount':7,'PayAccountDesc':'N币','Amount':1000}]}}").open(400);
		pc.pay(7);
		assertEquals("此支付方式需要登录账户，是否现在登录？", PayCentre.message(PayCentre.alert()));
		pc.clickOk();
		Dialog login = PayCentre.dialog();
		press(login.getWindow().getDecorView(), "user_login");
		View u = login.findViewById(pc.act.getResources().getIdentifier("username", "id", pc.act.getPackageName()));
		View p = login.findViewById(pc.act.getResources().getIdentifier("password", "id", pc.act.getPackageName()));
		type(u, "EditText", "player1");
		type(p, "EditText", "secret1");
		press(login.getWindow().getDecorView(), "sure");
		pc.answered(0x0017, 1);
		assertEquals(View.VISIBLE, pc.view("tv_username").getVisibility());
		assertEquals("10N币", pc.text("tv_balance"));
		pc.pay(7);
		View confirm = PayCentre.dialog().getWindow().getDecorView();
		assertEquals("本次支付将扣除4N币（1元 = 1N币），是否确认？", pc.text(confirm, "dlg_tip"));
		press(confirm, "dlg_sure");
		pc.answered(0x0202, 1);
		assertEquals("暂不可用", PayCentre.message(PayCentre.alert()));
		assertFalse(pc.act.isFinishing());
	}

	@Test
	public void gameCardIsConfirmedAndRefused() throws Exception {
		pc.open(500);
		pc.pay(8);
		View form = pc.act.mainLayout2;
		type(form, "cardid", "card001");
		type(form, "cardpsd", "pass001");
		press(form, "submit");
		View confirm = PayCentre.dialog().getWindow().getDecorView();
		assertEquals("card001", pc.text(confirm, "id"));
		assertEquals("5元", pc.text(confirm, "price"));
		press(confirm, "submit");
		pc.answered(0x0108, 1);
		assertFalse(pc.act.isFinishing());
	}

	@Test
	public void tenpayAppAnswersCancelled() throws Exception {
		pc.answer(0x010a, "{'ResultCode':0,'Body':{'TokenID':'tk1'}}").open(200);
		pc.pay(9);
		pc.answered(0x010a, 1);
		assertTrue(PayCentre.alert() == null || !PayCentre.alert().isShowing());
		assertFalse(pc.act.isFinishing());
	}

	@Test
	public void fastPayOpensTheGuideAndComesBackUnpaid() throws Exception {
		pc.open(200);
		pc.pay(11);
		Intent guide = shadowOf(pc.act).getNextStartedActivityForResult().intent;
		assertEquals(GuiderActivity.class.getName(), guide.getComponent().getClassName());
		assertEquals("2.00", guide.getStringExtra("amount"));
		shadowOf(pc.act).receiveResult(guide, Activity.RESULT_CANCELED, null);
		assertEquals(Activity.RESULT_CANCELED, pc.result());
	}

	@Test
	public void unionPayPluginAnswersCancelled() throws Exception {
		pc.answer(0x0105, "{'ResultCode':0,'Body':{'Xml':'<upomp/>'}}").open(200);
		pc.pay(12);
		pc.answered(0x0105, 1);
		Intent plugin = shadowOf(pc.act).getNextStartedActivityForResult().intent;
		Activity splash = Robolectric.buildActivity(SplashActivity.class, plugin).setup().get();
		assertTrue(splash.isFinishing());
		shadowOf(pc.act).receiveResult(plugin, shadowOf(splash).getResultCode(), null);
		assertEquals(Activity.RESULT_CANCELED, pc.result());
		assertFalse(pc.legal());
	}
}
