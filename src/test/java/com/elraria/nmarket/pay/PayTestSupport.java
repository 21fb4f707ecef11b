package com.elraria.nmarket.pay;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.elraria.PayServer;

import org.robolectric.RuntimeEnvironment;

/** Starts the pay server stand-in on a free port and points the manifest settings at it. */
public final class PayTestSupport {
	public interface Cond {
		boolean ok() throws Exception;
	}

	public static PayServer startServer() throws Exception {
		PayServer server = new PayServer(0);
		ApplicationInfo ai = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo;
		String base = "http://127.0.0.1:" + server.getPort();
		ai.metaData.putString("pay_server_url", base + "/pay");
		ai.metaData.putString("stat_server_url", base + "/useractive");
		return server;
	}

	/** runs the main looper until the condition holds (background requests need real time) */
	public static void until(Cond c) throws Exception {
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (c.ok())
				return;
			Thread.sleep(20);
		}
		fail("timed out");
	}
}
