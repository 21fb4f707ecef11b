package com.elraria.nmarket.pay.nduoasecservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.elraria.PayServer;
import com.elraria.nmarket.pay.PayTestSupport;
import com.elraria.nmarket.pay.nduoasecservice.activity.PayActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The login and register dialog. */
@RunWith(RobolectricTestRunner.class)
public class AccountDialogTest {
	PayServer server;
	PayActivity act;
	int changes;

	@After
	public void stop() {
		server.stop();
	}

	View find(Dialog d, String name) {
		return d.findViewById(act.getResources().getIdentifier(name, "id", act.getPackageName()));
	}

	EditText field(Dialog d, String row) {
		return (EditText) find(d, row).findViewById(act.getResources().getIdentifier("EditText", "id",
				act.getPackageName()));
	}

	String lastMessage() {
		return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	Dialog open(String mode) {
		new AccountDialog(act, false) {
			public void onLoginStateChanged(boolean hasNewDc) {
				changes++;
			}
		}.showAccountDialog();
		Dialog d = ShadowDialog.getLatestDialog();
		find(d, mode).performClick();
		assertEquals(View.VISIBLE, find(d, "active_ly2").getVisibility());
		return d;
	}

	void submit(Dialog d, String name, String pwd) {
		field(d, "username").setText(name);
		field(d, "password").setText(pwd);
		find(d, "sure").performClick();
	}

	@Test
	public void emptyFieldsAreRefusedAndRegisterAndLoginReachTheServer() throws Exception {
		server = PayTestSupport.startServer();
		act = PayFlowTest.startSession(server);

		Dialog reg = open("user_reg");
		submit(reg, "", "secret1");
		assertEquals(act.getString(act.getResources().getIdentifier("appchina_pay_active_username_not_null", "string",
				act.getPackageName())), lastMessage());
		submit(reg, "player1", "");
		assertEquals(act.getString(act.getResources().getIdentifier("appchina_pay_active_pwd_not_null", "string",
				act.getPackageName())), lastMessage());
		assertEquals(0, server.bodies(0x0017).size());

		submit(reg, "player1", "secret1");
		PayTestSupport.until(new PayTestSupport.Cond() {
			public boolean ok() {
				return changes == 1;
			}
		});
		JSONObject body = (JSONObject) server.bodies(0x0017).get(0);
		assertEquals(0, body.getInt("type"));
		assertTrue(body.getJSONArray("LoginInfo").toString().contains("player1"));
		assertTrue(PayActivity.loggedIn);

		Dialog login = open("user_login");
		submit(login, "player1", "secret1");
		PayTestSupport.until(new PayTestSupport.Cond() {
			public boolean ok() {
				return changes == 2;
			}
		});
		assertEquals(1, ((JSONObject) server.bodies(0x0017).get(1)).getInt("type"));
		assertEquals("player1", PayActivity.userName);
	}
}
