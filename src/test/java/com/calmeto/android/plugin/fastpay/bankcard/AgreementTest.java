package com.calmeto.android.plugin.fastpay.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Bundle;

import com.calmeto.android.FastPayTestCase;
import com.calmeto.android.common.activity.single.ActivityRequest;
import com.calmeto.android.plugin.fastpay.template.FastPaySingleActivity;

@RunWith(RobolectricTestRunner.class)
public class AgreementTest extends FastPayTestCase {

	@Test
	public void agreementLinkShowsTheGatewaysTextAndConfirmGoesBack() throws Exception {
		FastPaySingleActivity a = startPlugin(order());
		// The result page as it offers binding after a card payment.
		Bundle b = a.getIntent().getExtras();
		b.putString("payResult", "paySuccess");
		b.putString("payMode", "no bindcard pay");
		a.showPage(new ActivityRequest(3, b));
		click(root(a), "同意《银行卡快捷支付协议》");
		waitFor(a, "用户协议");
		assertEquals("8007", gateway.requests.get(0).getString("cmd"));
		assertTrue(text(root(a)).contains("    本服务为测试网关，不处理任何付款。"));
		click(root(a), "确认");
		assertTrue(text(root(a)).contains("银行卡绑定到手机"));
	}
}
