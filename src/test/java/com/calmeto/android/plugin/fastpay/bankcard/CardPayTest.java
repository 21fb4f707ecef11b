package com.calmeto.android.plugin.fastpay.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import com.calmeto.android.FastPayTestCase;
import com.calmeto.android.plugin.fastpay.template.FastPaySingleActivity;

@RunWith(RobolectricTestRunner.class)
public class CardPayTest extends FastPayTestCase {

	@Test
	public void cardPayWithoutAccountIsRefusedAndReportedBack() throws Exception {
		FastPaySingleActivity a = startPlugin(order());
		((ExpandableListView) views(root(a), ExpandableListView.class).get(0)).performItemClick(null, 1, 0);
		View form = root(a);

		click(form, "提交");
		assertTrue(message().contains("银行卡卡号"));
		type(form, "信用卡卡号", "6225880000000000");
		type(form, "姓名", "张三");
		type(form, "证件号码", "110101199001011234");
		type(form, "有效期", "1230");
		type(form, "卡背面后三位数(CVV2)", "123");
		type(form, "银行注册手机号", "12345");
		click(form, "提交");
		String m = message();
		assertTrue(m.contains("手机号码"));
		type(form, "银行注册手机号", "13800000000");
		click(form, "提交");
		waitFor(a, "请在手机(13800000000)");
		assertEquals("8001", gateway.requests.get(0).getString("cmd"));
		assertEquals("6.00", gateway.requests.get(0).getString("amount"));

		// The resend button counts down from 60 once a second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		View send = withText(root(a), "再次获取短信(58)");
		assertFalse(send.isEnabled());

		type(root(a), "输入短信校验码", "12345");
		click(root(a), "下一步");
		assertTrue(message().contains("短信验证码"));
		type(root(a), "输入短信校验码", "123456");
		click(root(a), "下一步");
		waitFor(a, "付款失败！");
		assertTrue(text(root(a)).contains("失败原因：付款未完成"));

		click(root(a), "完成");
		Intent result = backToGuide(a);
		assertEquals(Activity.RESULT_OK, shadowOf(guide.get()).getResultCode());
		assertEquals("814", result.getStringExtra("returnCode"));
		assertEquals("R20261216001", result.getStringExtra("requestId"));
		assertTrue(result.getStringExtra("errMsg").contains("付款未完成"));
	}
}
