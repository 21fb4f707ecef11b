package com.calmeto.android.plugin.fastpay.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.Intent;

import com.calmeto.android.FastPayTestCase;
import com.calmeto.android.plugin.fastpay.template.FastPaySingleActivity;

@RunWith(RobolectricTestRunner.class)
public class MemberCashierTest extends FastPayTestCase {

	@Test
	public void balancePayIsRefusedAndReportedBack() throws Exception {
		FastPaySingleActivity a = startPlugin(memberOrder("10.00", ""));
		String page = text(root(a));
		assertTrue(page, page.contains("应付金额：6.00 元") && page.contains("易宝账户：13800000000")
				&& page.contains("账户余额：10.00 元"));

		click(root(a), "确定");
		assertTrue(message().contains("请输入支付密码"));

		((android.view.View) withText(root(a), "账户余额支付").getParent()).performClick();
		AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(2, chooser.getListView().getAdapter().getCount());
		assertEquals("其他银行卡", chooser.getListView().getAdapter().getItem(1));
		shadowOf(chooser).clickOnItem(0);

		password(a, field(root(a), "输入交易密码"), "p", "a", "y", "数字", "1", "2", "3");
		click(root(a), "确定");
		waitFor(a, "付款失败！");
		assertEquals("2001", gateway.requests.get(gateway.requests.size() - 1).getString("cmd"));
		assertEquals("pay123", gateway.requests.get(gateway.requests.size() - 1).getString("password"));
		assertTrue(text(root(a)).contains("失败原因：付款未完成"));
		click(root(a), "完成");
		Intent back = backToGuide(a);
		assertEquals("537", back.getStringExtra("returnCode"));
	}
}
