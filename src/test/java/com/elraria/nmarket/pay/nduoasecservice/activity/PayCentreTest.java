package com.elraria.nmarket.pay.nduoasecservice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.elraria.nmarket.pay.PayTestSupport;
import com.elraria.nmarket.pay.nduoasecservice.LoadingCallback;
import com.elraria.nmarket.pay.nduoasecservice.download.DownloadTask;
import com.elraria.nmarket.pay.response.PayResponse;
import com.elraria.nmarket.pay.nduoasecservice.activity.data.ChargeTypeItem;

import java.time.Duration;

import org.json.JSONArray;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The pay centre screens, each job opened as the game opens it. */
@RunWith(RobolectricTestRunner.class)
public class PayCentreTest {
	PayCentre pc;

	@Before
	public void start() throws Exception {
		pc = new PayCentre();
	}

	@After
	public void stop() {
		pc.close();
	}

	@Test
	public void purchaseIsPricedAndComesBackUnpaid() throws Exception {
		pc.open(400);
		JSONObject pricing = (JSONObject) pc.server.bodies(0x0201).get(0);
		assertEquals(400, pricing.getInt("price"));
		assertEquals("YOUR_PAY_APP_ID", pc.act.wareId);
		pc.act.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("确定要退出支付吗？", PayCentre.message(PayCentre.alert()));
		pc.clickOk();
		assertEquals(Activity.RESULT_CANCELED, pc.result());
		assertFalse(pc.legal());
	}

	@Test
	public void mainScreenShowsPriceUserAreaFilteredPayTypesAndCpInfo() throws Exception {
		pc.answer(0x0201, "{'Body':{'CPPhone':'010-1234'}}").open(200);
		assertEquals(View.VISIBLE, pc.view("tv_fee").getVisibility());
		assertEquals("2元", pc.text("tv_fee"));
		assertEquals("2元", pc.text("tv_price"));
		assertEquals(View.VISIBLE, pc.view("pay_user_active_btn").getVisibility());
		assertEquals(View.GONE, pc.view("tv_username").getVisibility());
		assertEquals("快速充值", pc.text("quick_charge_tip"));
		// 2 (no card of 2 yuan), 3 (no China Mobile SIM) and 8 (under 5 yuan) are left out
		assertEquals(7, pc.act.payGrid.getAdapter().getCount());
		pc.view("main_arrow").performClick();
		assertEquals(View.VISIBLE, pc.view("main_cp_ly").getVisibility());
		pc.view("main_title").performLongClick();
		pc.idle();
		assertTrue(PayCentre.message(PayCentre.alert()).endsWith("20121108"));
		pc.view("main_menu3").performClick();
		assertEquals(View.VISIBLE, pc.view("main_cpinfo").getVisibility());
		assertEquals("010-1234", pc.text("main_cp_phone_text"));
		pc.idle();
	}

	@Test
	public void aSecondFeeIsPickedFromTheSpinnerAndRepricesThePayTypes() throws Exception {
		pc.answer(0x0201, "{'Body':{'FeeList':[{'FeeID':'f1','FeeType':0,'FeeTip':'单次'},"
				+ "{'FeeID':'f2','FeeType':3,'Price':1000,'FeeTip':'包月10元'}]}}").open(200);
		Spinner fees = (Spinner) pc.view("sp_fee");
		assertEquals(2, fees.getAdapter().getCount());
		fees.getOnItemSelectedListener().onItemSelected(fees, null, 1, 1);
		pc.idle();
		assertEquals("10元", pc.text("tv_price"));
		// at 10 yuan the phone card (2) and the game card (8) are offered, the 2 yuan SMS (4, 5) are not
		assertEquals(7, pc.act.payGrid.getAdapter().getCount());
		pc.pay(8);
	}

	/** pays by phone card, which the server takes, so the pay centre polls for the result */
	void cardPaid() throws Exception {
		pc.answer(0x0109, "{'ResultCode':0}").open(1000);
		pc.pay(2);
		pc.type(pc.act.mainLayout2, "szf_card_no", "12345678901234567");
		pc.type(pc.act.mainLayout2, "szf_card_psd", "123456789012345678");
		pc.press(pc.act.mainLayout2, "submit");
		pc.answered(0x0109, 1);
	}

	/** waits 3 s and for the next n result queries */
	void polled(int n) throws Exception {
		for (int i = 0; i < n; i++) {
			int sent = pc.server.bodies(0x0206).size();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			pc.answered(0x0206, sent + 1);
		}
	}

	@Test
	public void resultIsPolledRetriedAndCancelled() throws Exception {
		pc.answer(0x0206, "{'ResultCode':0,'Body':{'Status':99}}");
		cardPaid();
		polled(6);
		assertEquals("支付结果查询超时，是否继续查询？", PayCentre.message(PayCentre.alert()));
		pc.clickOk();
		polled(6);
		assertEquals(12, pc.server.bodies(0x0206).size());
		pc.click(PayCentre.alert(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Activity.RESULT_CANCELED, pc.result());
	}

	@Test
	public void finalUnpaidStatusIsShownThenFails() throws Exception {
		cardPaid();
		polled(1);
		assertEquals("未支付", PayCentre.message(PayCentre.alert()));
		pc.clickOk();
		assertEquals(Activity.RESULT_CANCELED, pc.result());
	}

	/** recharges by phone card from the charge panel in main_2 */
	void recharge() throws Exception {
		View panel = pc.act.mainLayout2;
		GridView grid = (GridView) pc.find(panel, "charge_grid");
		for (int i = 0; i < grid.getAdapter().getCount(); i++)
			if ("2".equals(((ChargeTypeItem) grid.getAdapter().getItem(i)).id))
				grid.performItemClick(null, i, i);
		Spinner type = (Spinner) pc.find(panel, "szf_card_type");
		type.setSelection(0);
		type.getOnItemSelectedListener().onItemSelected(type, null, 0, 0);
		pc.type(panel, "szf_card_no", "1234567890");
		pc.type(panel, "szf_card_psd", "12345678");
		int sent = pc.server.bodies(0x0205).size();
		pc.press(panel, "submit2");
		pc.answered(0x0205, sent + 1);
	}

	@Test
	public void chargeStatusFailsThenIsInProgressThenSucceeds() throws Exception {
		pc.answer(0x0101, "{'ResultCode':0,'Body':{'TransID':'c1'}}").answer(0x0102, "{'ResultCode':0}").open(400);
		pc.view("pay_user_active_btn").performClick();
		pc.login();
		pc.view("pay_user_charge").performClick();
		pc.idle();
		recharge();
		assertEquals("c1", pc.act.chargeOrderId);
		// a failed query offers the charge panel again
		assertEquals(View.VISIBLE, pc.act.mainLayout2.getVisibility());
		pc.answer(0x0205, "{'ResultCode':309}");
		recharge();
		assertEquals("充值结果暂未确定，是否立即查询？", PayCentre.message(PayCentre.alert()));
		pc.answer(0x0205, "{'ResultCode':0,'Body':{'Balance':2500}}");
		pc.clickOk();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		pc.answered(0x0205, 3);
		assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
		assertEquals("25N币", pc.text("tv_balance"));
	}

	@Test
	public void historyPagesAndEmptyList() throws Exception {
		pc.open(400);
		pc.view("main_menu1").performClick();
		pc.answered(0x0107, 1);
		assertEquals("暂无消费记录", pc.text("pay_list_null"));
		pc.press(pc.act.tab2Layout, "pay_back_btn");
		assertEquals(View.VISIBLE, pc.act.tab1Scroll.getVisibility());

		JSONArray items = new JSONArray();
		for (int i = 0; i < 10; i++)
			items.put(new JSONObject().put("Date", "20121108203000").put("Content", "道具" + i).put("Amount", 200));
		pc.answer(0x0107, new JSONObject().put("ResultCode", 0).put("Body", new JSONObject().put("Items", items)).toString());
		pc.view("main_menu1").performClick();
		pc.answered(0x0107, 2);
		ListView list = (ListView) pc.view("pay_list");
		assertEquals(10, list.getAdapter().getCount() - 1);
		AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(list, "mOnScrollListener");
		scroll.onScroll(list, 1, 10, 11);
		scroll.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		pc.answered(0x0107, 3);
		assertEquals(10, ((JSONObject) pc.server.bodies(0x0107).get(2)).getInt("offset"));
		assertEquals(20, list.getAdapter().getCount() - 1);
	}

	@Test
	public void helpShowsTheTipsAndGoesBack() throws Exception {
		pc.answer(0x0201, "{'Body':{'HubTips':'客服电话 010-1234'}}").open(400);
		pc.view("main_menu2").performClick();
		assertEquals("支付帮助", pc.text("sys_help"));
		assertEquals("客服电话 010-1234", pc.text("cp_help"));
		assertFalse(pc.act.exitEnabled);
		pc.press(pc.act.tab2Layout, "pay_back_btn");
		assertTrue(pc.act.exitEnabled);
		assertEquals(View.VISIBLE, pc.act.tab1Scroll.getVisibility());
	}

	@Test
	public void entitledItemIsConfirmedOnceAndItsSignIsRefused() throws Exception {
		String entitled = "{'Body':{'TipMessage':'','PayStatus':5,'AppRespKey':'r1','AppModKey':'m1'}}";
		pc.answer(0x0201, entitled).open(400);
		Dialog d = PayCentre.dialog();
		assertEquals("您已经买断该业务，本次消费无需再支付！", pc.text(d.getWindow().getDecorView(), "tv_msg"));
		((CheckBox) pc.find(d.getWindow().getDecorView(), "rb_tip")).setChecked(true);
		pc.press(d.getWindow().getDecorView(), "btn_sure");
		assertEquals(Activity.RESULT_OK, pc.result());
		assertFalse(pc.legal());
		// "don't show again": the next purchase of it ends at once
		ShadowDialog.reset();
		pc.open(400);
		assertTrue(pc.act.isFinishing());
		assertFalse(PayCentre.dialog().isShowing());
		assertEquals(Activity.RESULT_OK, pc.result());
		assertFalse(pc.legal());
	}

	@Test
	public void freeItemIsConfirmedThenLeadsToRegistration() throws Exception {
		pc.answer(0x0201, "{'Body':{'FeeList':[{'FeeID':'f9','FeeType':100,'FeeTip':'免费试用'}]}}")
				.answer(0x0203, "{'ResultCode':0}").open(400);
		assertEquals(View.GONE, pc.view("paytype").getVisibility());
		assertEquals("确定", pc.text("pay_btn_text"));
		pc.view("pay_btn_text").performClick();
		pc.act.payButtonLayout.getChildAt(0).performClick();
		pc.answered(0x0203, 1);
		assertEquals("是否注册账号？", PayCentre.message(PayCentre.alert()));
		pc.click(PayCentre.alert(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Activity.RESULT_CANCELED, pc.result());
	}

	@Test
	public void closingReportsTheTransaction() throws Exception {
		pc.open(400);
		pc.view("main_menu5").performClick();
		pc.ctl.pause().stop().destroy();
		pc.until(new PayTestSupport.Cond() {
			public boolean ok() {
				synchronized (pc.server) {
					for (Object s : pc.server.received)
						if (((String) s).startsWith("stat:") && ((String) s).contains("\"msgtype\":3"))
							return true;
				}
				return false;
			}
		});
		assertEquals(Activity.RESULT_CANCELED, pc.result());
	}

	@Test
	public void clientUpdateIsOfferedAndAFailedDownloadSaysSoAndCloses() throws Exception {
		String apk = "http://127.0.0.1:" + pc.server.getPort() + "/client.apk";
		pc.server.regUpdateUrl = apk;
		pc.start(400);
		pc.answered(1025, 1);
		// the game embeds the pay centre, so an update is only announced, and the purchase goes on
		assertEquals("当前版本已过期，请更新", PayCentre.message(PayCentre.alert()));
		pc.clickOk();
		pc.answered(0x0201, 1);
		// the pay centre app itself downloads it (PayFlow's TaskStartListener)
		final boolean[] finished = new boolean[1];
		DownloadTask task = new DownloadTask(pc.act, apk);
		task.setCallback(new LoadingCallback() {
			public void onResult(PayResponse r) {
			}

			public void onFinished() {
				finished[0] = true;
			}
		});
		task.execute();
		pc.until(new PayTestSupport.Cond() {
			public boolean ok() {
				return PayCentre.message(PayCentre.alert()).equals("下载失败");
			}
		});
		assertTrue(pc.server.received.contains("GET /client.apk"));
		pc.clickOk();
		assertTrue(finished[0]);
		assertEquals(Activity.RESULT_CANCELED, pc.result());
	}
}
