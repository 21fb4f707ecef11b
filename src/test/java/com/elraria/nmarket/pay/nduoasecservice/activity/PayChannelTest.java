package com.elraria.nmarket.pay.nduoasecservice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.telvebex.SmsNetwork;

import com.calmeto.android.biz.plugin.activity.GuiderActivity;
import com.elraria.nmarket.pay.nduoasecservice.payplugin.alipay.AlixDemo;
import com.unionpay.upomp.bypay.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Paying by each channel ends unpaid, with the channel's own message. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SmsNetwork.class)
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
		pc.type(form, "szf_card_no", "12345678901234567");
		pc.type(form, "szf_card_psd", "123456789012345678");
		pc.press(form, "submit");
		pc.answered(0x0109, 1);
		assertTrue(pc.server.bodies(0x0109).get(0).toString().contains("12345678901234567"));
		assertEquals(View.GONE, pc.act.mainLayout2.getVisibility());
		assertFalse(pc.act.isFinishing());
	}

	/** the SMS goes out, and the network reports it not sent */
	void smsNotSent() {
		pc.clickOk();
		assertEquals("短信发送失败", ShadowToast.getTextOfLatestToast());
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
		smsNotSent();
	}

	@Test
	public void huajianSmsIsNotSent() throws Exception {
		pc.answer(0x0104, "{'ResultCode':1}").open(200);
		pc.pay(5);
		pc.answered(0x0104, 1);
		assertFalse(PayCentre.alert() != null && PayCentre.alert().isShowing());
		pc.answer(0x0104, "{'ResultCode':0,'Body':{'Content':'x1'}}");
		pc.pay(4);
		pc.answered(0x0104, 2);
		smsNotSent();
		// the text ends in the user id and session key of the pricing answer
		String text = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText();
		assertTrue(text, text.endsWith("#u1" + PayActivity.payKey));
	}

	@Test
	public void coinBalanceWarnsThenConfirmsAndIsRefused() throws Exception {
		pc.answer(0x0201, "{'Body':{'PayList':[{'PayAccount':7,'PayAccountDesc':'N币','Amount':1000}]}}").open(400);
		pc.pay(7);
		assertEquals("此支付方式需要登录账户，是否现在登录？", PayCentre.message(PayCentre.alert()));
		pc.clickOk();
		pc.login();
		assertEquals(View.VISIBLE, pc.view("tv_username").getVisibility());
		assertEquals("10N币", pc.text("tv_balance"));
		pc.pay(7);
		View confirm = PayCentre.dialog().getWindow().getDecorView();
		assertEquals("本次支付将扣除4N币（1元 = 1N币），是否确认？", pc.text(confirm, "dlg_tip"));
		pc.press(confirm, "dlg_sure");
		pc.answered(0x0202, 1);
		assertEquals("暂不可用", PayCentre.message(PayCentre.alert()));
		assertFalse(pc.act.isFinishing());
	}

	@Test
	public void gameCardIsConfirmedAndRefused() throws Exception {
		pc.open(500);
		pc.pay(8);
		View form = pc.act.mainLayout2;
		pc.type(form, "cardid", "card001");
		pc.type(form, "cardpsd", "pass001");
		pc.press(form, "submit");
		View confirm = PayCentre.dialog().getWindow().getDecorView();
		assertEquals("card001", pc.text(confirm, "id"));
		assertEquals("5元", pc.text(confirm, "price"));
		pc.press(confirm, "submit");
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

	@Test
	public void sampleCheckoutListsGoodsAndStopsWithoutAPartner() throws Exception {
		Activity demo = Robolectric.buildActivity(AlixDemo.class).setup().get();
		assertEquals("需要先安装支付宝安全支付服务，是否安装？", PayCentre.message(PayCentre.alert()));
		ListView list = (ListView) ((ViewGroup) demo.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(20, list.getAdapter().getCount());
		install("com.alipay.android.app");
		list.performItemClick(null, 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(PayCentre.message(PayCentre.alert()).startsWith("缺少partner或者seller"));
		demo.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(demo.isFinishing());
	}
}
