package com.elraria.nmarket.pay.nduoasecservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.elraria.PayServer;
import com.elraria.nmarket.pay.PayTestSupport;
import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The recharge panel, each channel's form and its submit. */
@RunWith(RobolectricTestRunner.class)
public class ChargePanelTest {
	PayServer server;
	PayActivity act;
	ChargePanel panel;

	@After
	public void stop() {
		server.stop();
	}

	View find(View parent, String name) {
		return parent.findViewById(act.getResources().getIdentifier(name, "id", act.getPackageName()));
	}

	String string(String name) {
		return act.getString(act.getResources().getIdentifier(name, "string", act.getPackageName()));
	}

	void type(View layer, String field, String text) {
		((EditText) find(layer, field)).setText(text);
	}

	/** picks an entry as the user would; the spinner reports it to its listener */
	static void select(Spinner s, int pos) {
		s.setSelection(pos);
		s.getOnItemSelectedListener().onItemSelected(s, null, pos, pos);
	}

	/** the toast shown by a click that must be refused before anything is sent */
	String refused(View button) throws Exception {
		int sent = server.received.size();
		ShadowToast.reset();
		button.performClick();
		Thread.sleep(100);
		assertEquals(sent, server.received.size());
		return ShadowToast.getTextOfLatestToast();
	}

	/** submits, waits for the charge order and checks that nothing follows its failure */
	JSONObject charged(View button) throws Exception {
		final int before = server.bodies(0x0101).size() + server.bodies(0x0106).size();
		button.performClick();
		PayTestSupport.until(new PayTestSupport.Cond() {
			public boolean ok() throws Exception {
				return server.bodies(0x0101).size() + server.bodies(0x0106).size() == before + 1;
			}
		});
		Thread.sleep(100);
		PayTestSupport.until(new PayTestSupport.Cond() {
			public boolean ok() {
				return true;
			}
		});
		assertNull(panel.channel);
		assertEquals(0, server.bodies(0x0102).size() + server.bodies(0x0103).size() + server.bodies(0x0104).size());
		java.util.List l = server.bodies(0x0101).size() > 0 ? server.bodies(0x0101) : server.bodies(0x0106);
		return (JSONObject) l.get(l.size() - 1);
	}

	View open(GridView grid, int type) {
		for (int i = 0; i < panel.selectedTypes.size(); i++)
			if (((PayItem) panel.selectedTypes.get(i)).type == type)
				grid.performItemClick(null, i, i);
		return type == 1 ? panel.chargeLayer2 : type == 2 ? panel.chargeLayer3 : type == 8 ? panel.chargeLayer4
				: panel.chargeLayer5;
	}

	@Test
	public void channelsFromConfigAndEachFormRefusesBadInputAndEndsUnpaid() throws Exception {
		server = PayTestSupport.startServer();
		server.answers.put(Integer.valueOf(0x0101), new JSONObject("{'ResultCode':1}"));
		server.answers.put(Integer.valueOf(0x0106), new JSONObject("{'ResultCode':1}"));
		act = PayFlowTest.startSession(server);
		// a China Mobile SIM: the SMS channel 3 is offered, 4 and 5 (other carriers) are not
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE)).setSubscriberId("460001234567890");

		FrameLayout container = new FrameLayout(act);
		act.addContentView(container, new FrameLayout.LayoutParams(-1, -1));
		panel = new ChargePanel(act, container, "") {
			public void setTipText(String value) {
			}

			public void prepare() {
			}

			public void showNoChargeType() {
			}
		};
		panel.showChargeTypes();
		GridView grid = (GridView) find(container, "charge_grid");
		assertEquals(7, grid.getAdapter().getCount());
		assertEquals(View.VISIBLE, panel.chargeLayer1.getVisibility());

		// free amount
		View layer = open(grid, 1);
		assertEquals(View.VISIBLE, layer.getVisibility());
		assertEquals(View.GONE, panel.chargeLayer1.getVisibility());
		View submit = find(layer, "submit1");
		type(layer, "amount", "0.001");
		assertEquals(string("appchina_pay_input_amount_small_error"), refused(submit));
		type(layer, "amount", "1.2.3");
		assertEquals(string("appchina_pay_input_amount_format_error"), refused(submit));
		assertEquals("", ((EditText) find(layer, "amount")).getText().toString());
		assertEquals(string("appchina_pay_input_amount_null_error"), refused(submit));
		type(layer, "amount", "1.15");
		assertEquals(115, charged(submit).getInt("amount"));
		type(layer, "amount", "12.5");
		JSONObject order = charged(submit);
		assertEquals(1250, order.getInt("amount"));
		assertEquals(1, order.getInt("payMethod"));

		// phone card (mobile card numbers are 10, 16 or 17 digits with a matching password)
		layer = open(grid, 2);
		select((Spinner) find(layer, "szf_card_type"), 0);
		submit = find(layer, "submit2");
		assertEquals(string("appchina_pay_pleast_input_id"), refused(submit));
		type(layer, "szf_card_no", "123");
		type(layer, "szf_card_psd", "12345678");
		assertEquals(string("appchina_pay_error_cardno"), refused(submit));
		type(layer, "szf_card_no", "1234567890");
		type(layer, "szf_card_psd", "12345678901234567");
		assertEquals(string("appchina_pay_error_pwd_to_cardno"), refused(submit));
		type(layer, "szf_card_no", "12345678ab");
		type(layer, "szf_card_psd", "12345678");
		assertTrue(refused(submit).startsWith(String.format(string("appchina_pay_card_input_error"), "卡号")));
		type(layer, "szf_card_no", "1234567890");
		order = charged(submit);
		assertEquals(1000, order.getInt("amount"));
		assertEquals(2, order.getInt("payType"));

		// fixed amounts by SMS
		layer = open(grid, 3);
		select((Spinner) find(layer, "charge_amount"), 1);
		assertEquals(String.format(string("appchina_pay_chargetotal"), "5N币"),
				((TextView) find(layer, "total")).getText().toString());
		order = charged(find(layer, "submit1"));
		assertEquals(500, order.getInt("amount"));
		assertEquals(3, order.getInt("payType"));

		// game card, with its confirm dialog
		layer = open(grid, 8);
		select((Spinner) find(layer, "Spinner"), 1);
		submit = find(layer, "submit3");
		assertEquals(string("appchina_pay_pleast_input_deno"), refused(submit));
		type(layer, "denomination", "5000");
		type(layer, "cardid", "c1");
		type(layer, "cardpsd", "p1");
		assertEquals(string("appchina_pay_input_correct_deno"), refused(submit));
		type(layer, "denomination", "50");
		submit.performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("盛大一卡通", ((TextView) find(confirm.getWindow().getDecorView(), "type")).getText().toString());
		assertEquals(String.format(string("appchina_pay_chargetotal"), "50N币"),
				((TextView) find(confirm.getWindow().getDecorView(), "total")).getText().toString());
		order = charged(find(confirm.getWindow().getDecorView(), "submit"));
		assertEquals(5000, order.getInt("amount"));
		assertEquals(8, order.getInt("payType"));
	}
}
