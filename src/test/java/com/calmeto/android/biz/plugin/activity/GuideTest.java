package com.calmeto.android.biz.plugin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;

import com.calmeto.android.FastPayTestCase;
import com.calmeto.android.plugin.fastpay.template.FastPaySingleActivity;
import com.calmeto.android.storage.ConfigCache;

@RunWith(RobolectricTestRunner.class)
public class GuideTest extends FastPayTestCase {

	@Test
	public void orderOpensThePluginAndBackingOutGivesOne() throws Exception {
		FastPaySingleActivity plugin = startPlugin(order());
		// The bank list came from the gateway and the order reached the first page.
		assertEquals("DEMO_CREDIT", ConfigCache.loadCreditCards()[0][1]);
		assertTrue(text(root(plugin)).contains("示例银行信用卡"));
		assertEquals("R20261216001", plugin.getIntent().getStringExtra("requestId"));

		plugin.onBackPressed();
		assertTrue(plugin.isFinishing());
		shadowOf(guide.get()).receiveResult(plugin.getIntent(), Activity.RESULT_CANCELED, null);
		guide.pause().resume();
		assertEquals(1, shadowOf(guide.get()).getResultCode());
		assertTrue(guide.get().isFinishing());
	}

	@Test
	public void withoutTheBankListTheGuideBacksOut() throws Exception {
		gateway.stop();
		guide = Robolectric.buildActivity(GuiderActivity.class, order()).setup();
		for (int i = 0; i < 300 && !guide.get().isFinishing(); i++) {
			idle();
		}
		assertEquals(1, shadowOf(guide.get()).getResultCode());
		assertNull(shadowOf(guide.get()).getNextStartedActivity());
	}
}
