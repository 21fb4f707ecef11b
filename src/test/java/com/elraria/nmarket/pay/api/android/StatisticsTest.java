package com.elraria.nmarket.pay.api.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elraria.PayServer;
import com.elraria.nmarket.pay.PayTestSupport;
import com.elraria.nmarket.pay.api.android.statistics.ToolUtils;

import lib.codec.text.StringCodec;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Start-up statistics and the usage report. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
	PayServer server;

	@After
	public void stop() {
		server.stop();
	}

	int posts(final int msgtype) throws Exception {
		int n = 0;
		synchronized (server) {
			for (Object o : server.received) {
				String s = (String) o;
				if (s.startsWith("stat:") && new JSONObject(s.substring(5)).getInt("msgtype") == msgtype)
					n++;
			}
		}
		return n;
	}

	JSONObject last(int msgtype) throws Exception {
		JSONObject last = null;
		synchronized (server) {
			for (Object o : server.received) {
				String s = (String) o;
				if (s.startsWith("stat:") && new JSONObject(s.substring(5)).getInt("msgtype") == msgtype)
					last = new JSONObject(s.substring(5));
			}
		}
		return last;
	}

	@Test
	public void initReportsFlagsAndStartAndExitReportsUsage() throws Exception {
		server = PayTestSupport.startServer();
		final Activity act = Robolectric.buildActivity(Activity.class).setup().get();

		// a report the server refuses leaves no flag behind, so the next start sends it again
		server.statStatus = 503;
		PayConnect.getInstance(act).init("ch1");
		PayTestSupport.until(new PayTestSupport.Cond() {
			public boolean ok() throws Exception {
				return posts(0) == 1 && posts(1) == 1 && posts(2) == 1;
			}
		});
		Thread.sleep(200);
		assertNull(ToolUtils.readFile(act, "terminal_hard_flag"));
		assertNull(ToolUtils.readFile(act, "terminal_soft_flag"));

		server.statStatus = 200;
		PayConnect.getInstance(act).init("ch1");
		PayTestSupport.until(new PayTestSupport.Cond() {
			public boolean ok() throws Exception {
				return ToolUtils.readFile(act, "terminal_hard_flag") != null
						&& ToolUtils.readFile(act, "terminal_soft_flag") != null && posts(2) == 2;
			}
		});
		assertEquals("terminal_hard_flag", StringCodec.decode(ToolUtils.readFile(act, "terminal_hard_flag")));
		JSONObject start = last(2);
		assertEquals("ch1", start.getString("waresid"));
		assertTrue(start.has("begtime") && start.has("appuseseq"));

		// both flags are fresh now: a third start sends only the app-start report
		PayConnect.getInstance(act).init("ch1");
		PayTestSupport.until(new PayTestSupport.Cond() {
			public boolean ok() throws Exception {
				return posts(2) == 3;
			}
		});
		Thread.sleep(200);
		assertEquals(2, posts(0));
		assertEquals(2, posts(1));
		start = last(2);

		PayConnect.getInstance(act).exit();
		PayTestSupport.until(new PayTestSupport.Cond() {
			public boolean ok() throws Exception {
				return posts(2) == 4;
			}
		});
		JSONObject usage = last(2);
		assertEquals(start.getString("appuseseq"), usage.getString("appuseseq"));
		assertFalse(usage.has("begtime"));
	}
}
