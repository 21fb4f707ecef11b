package com.calmeto.android.plugin.fastpay.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.calmeto.android.FastPayTestCase;
import com.calmeto.android.plugin.fastpay.template.FastPaySingleActivity;

@RunWith(RobolectricTestRunner.class)
public class TopUpBankListTest extends FastPayTestCase {

	@Test
	public void boundCardsAndBanksEachLeadOn() throws Exception {
		// One card bound to this account's phone, one to another phone.
		FastPaySingleActivity a = startPlugin(memberOrder("2.00",
				"DEMO_CREDIT-1234-13800000000-FP1-示例银行信用卡|DEMO_DEBIT-5678-13700000000-FP2-示例银行借记卡"));
		// 2.00 of 6.00 in the account: the cashier verifies the password, the rest comes from a card.
		assertTrue(text(root(a)).contains("余额不足，剩余的 4.0 元用银行卡支付"));
		password(a, field(root(a), "输入交易密码"), "p", "a", "y", "数字", "1", "2", "3");
		click(root(a), "确定");
		waitFor(a, "已绑定的银行卡");
		assertEquals("8008", gateway.requests.get(0).getString("cmd"));
		ExpandableListView list = (ExpandableListView) views(root(a), ExpandableListView.class).get(0);
		ExpandableListAdapter groups = list.getExpandableListAdapter();
		assertEquals("已绑定的银行卡", groups.getGroup(0));
		assertEquals("示例银行信用卡-1234", groups.getChild(0, 0));
		assertEquals("示例银行借记卡-5678", groups.getChild(0, 1));
		assertEquals("测试银行信用卡", groups.getChild(1, 1));
		assertEquals("示例银行借记卡", groups.getChild(2, 0));

		// The card of this phone tops up at once: the gateway refuses, the page says why.
		list.performItemClick(null, 1, 0);
		for (int i = 0; i < 300 && gateway.requests.size() < 2; i++) {
			idle();
		}
		settle(400);
		assertEquals("2009", gateway.requests.get(1).getString("cmd"));
		assertEquals("4.0", gateway.requests.get(1).getString("amount"));
		assertTrue(message().contains("付款未完成"));

		// A card bound to another phone is checked by SMS first.
		list.performItemClick(null, 2, 0);
		assertTrue(text(root(a)).contains("请在手机(13700000000) 上查看短信。"));
		a.onBackPressed();

		// A bank opens the card form for it.
		list = (ExpandableListView) views(root(a), ExpandableListView.class).get(0);
		list.performItemClick(null, 7, 0);
		assertTrue(text(root(a)).contains("示例银行借记卡"));
		field(root(a), "储蓄卡卡号");
	}

	@Test
	public void aCardListedWithoutItsBankNameStillShows() throws Exception {
		FastPaySingleActivity a = startPlugin(memberOrder("2.00", "DEMO_CREDIT-1234-13800000000-FP1-"));
		password(a, field(root(a), "输入交易密码"), "p", "a", "y", "数字", "1", "2", "3");
		click(root(a), "确定");
		waitFor(a, "已绑定的银行卡");
		ExpandableListView list = (ExpandableListView) views(root(a), ExpandableListView.class).get(0);
		assertEquals("-1234", list.getExpandableListAdapter().getChild(0, 0));
	}
}
