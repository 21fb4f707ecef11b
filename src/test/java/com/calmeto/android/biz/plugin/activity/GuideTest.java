package com.calmeto.android.biz.plugin.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.calmeto.android.FastPayTestCase;
import com.calmeto.android.plugin.fastpay.template.FastPaySingleActivity;

@RunWith(RobolectricTestRunner.class)
public class GuideTest extends FastPayTestCase {

	@Test
	public void orderOpensPluginAndBackingOutGivesOne() throws Exception {
		FastPaySingleActivity plugin = startPlugin(order());
		assertEquals("6.00", plugin.getIntent().getStringExtra("amount"));
		System.out.println(text(root(plugin)));
		plugin.onBackPressed();
		assertTrue(plugin.isFinishing());
		shadowOf(guide.get()).receiveResult(plugin.getIntent(), android.app.Activity.RESULT_CANCELED, null);
		assertEquals(1, shadowOf(guide.get()).getResultCode());
		assertTrue(guide.get().isFinishing());
	}
}
