package com.calmeto.android.plugin.fastpay.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowTelephonyManager;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.calmeto.android.FastPayTestCase;
import com.calmeto.android.common.activity.single.ActivityRequest;
import com.calmeto.android.plugin.fastpay.template.FastPaySingleActivity;

@RunWith(RobolectricTestRunner.class)
public class AccountTest extends FastPayTestCase {

	@Test
	public void phoneAuthenticationThenRegisterAndBind() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		phone.setSubscriberId("460001234567890");
		phone.setDeviceId("860000000000001");

		// Page 5 as the result page opens it to bind the card to the phone.
		FastPaySingleActivity a = startPlugin(order());
		Bundle b = a.getIntent().getExtras();
		b.putString("from", "FastPayPayResultActivity");
		a.showPage(new ActivityRequest(5, b));
		assertTrue(text(root(a)).contains("您的手机将自动发出一条短信"));
		action(a);
		ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("10650001", sms.getDestinationAddress());
		assertTrue(sms.getText().startsWith("860000000000001$460001234567890$"));

		// The gateway is asked after ten seconds whether the phone is known.
		waitFor(a, "账户注册");
		assertEquals("1001", gateway.requests.get(0).getString("cmd"));
		assertEquals("460001234567890", gateway.requests.get(0).getString("imsi"));

		EditText pwd = field(root(a), "交易密码");
		EditText again = field(root(a), "确认交易密码");
		click(root(a), "确定");
		assertTrue(message().contains("6-20位"));
		password(a, pwd, "a", "b", "c", "数字", "1", "2", "3");
		password(a, again, "a", "b", "c", "数字", "1", "2", "4");
		assertEquals("******", again.getText().toString());
		click(root(a), "确定");
		assertTrue(message().contains("交易密码不相符"));
		password(a, pwd, "a", "b", "c", "数字", "1", "2", "3");
		password(a, again, "a", "b", "c", "数字", "1", "2", "3");
		click(root(a), "确定");
		waitFor(a, "恭喜您成功绑定银行卡，下次使用时可以更加简单，便捷。");
		assertEquals("1002", gateway.requests.get(1).getString("cmd"));
		assertEquals("abc123", gateway.requests.get(1).getString("password"));
		assertEquals("8003", gateway.requests.get(2).getString("cmd"));

		a.onBackPressed();
		assertEquals("bindSuccess", backToGuide(a).getStringExtra("bindCardResult"));
	}
}
