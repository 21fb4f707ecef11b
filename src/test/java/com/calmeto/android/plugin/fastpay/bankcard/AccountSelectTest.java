package com.calmeto.android.plugin.fastpay.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.calmeto.android.FastPayTestCase;
import com.calmeto.android.plugin.fastpay.template.FastPaySingleActivity;

@RunWith(RobolectricTestRunner.class)
public class AccountSelectTest extends FastPayTestCase {

	@Test
	public void chooseDeleteAndLogInToAnotherAccount() throws Exception {
		gateway.addAccount("U2", "13700000000", "log123");
		FastPaySingleActivity a = startPlugin(memberOrder("10.00", ""));
		click(root(a), "易宝账户：13800000000");
		assertTrue(text(root(a)).contains("13900000000"));

		// Choose the second account: the gateway's data for it comes back to the cashier.
		click(root(a), "13900000000");
		action(a);
		waitFor(a, "易宝账户：13900000000");
		assertEquals("2002", gateway.requests.get(0).getString("cmd"));

		// The master account has no delete key; the other one has.
		click(root(a), "易宝账户：13900000000");
		List<View> delete = new ArrayList<View>();
		for (View v : views(root(a), ImageView.class)) {
			if (views((View) v.getParent(), RadioButton.class).size() > 0) {
				delete.add(v);
			}
		}
		assertEquals(1, delete.size());
		delete.get(0).performClick();
		waitFor(a, "使用其他帐号");
		for (int i = 0; i < 100 && text(root(a)).contains("13900000000"); i++) {
			idle();
		}
		assertEquals("1007", gateway.requests.get(1).getString("cmd"));
		assertEquals("13900000000", gateway.requests.get(1).getString("account"));
		assertFalse(text(root(a)).contains("13900000000"));

		// Another account: log in, and the cashier shows it.
		click(root(a), "使用其他帐号");
		List<View> fields = views(root(a), EditText.class);
		((EditText) fields.get(0)).setText("13700000000");
		password(a, (EditText) fields.get(1), "l", "o", "g", "数字", "1", "2", "3");
		action(a);
		waitFor(a, "易宝账户：13700000000");
		assertEquals("1003", gateway.requests.get(2).getString("cmd"));
		assertEquals("log123", gateway.requests.get(2).getString("password"));
	}
}
