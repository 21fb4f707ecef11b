package com.elraria.nmarket.pay.nduoasecservice.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 6: the pay centre screens, each job opened as the game opens it. */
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
}
